/*
 * Closed set of real-time data kinds, each object fixing one integer code in value.
 */
package com.br.galrorex.mondaine.data.model.devicescanrepo

sealed class DataRealTimeType(val value: Int) {
    object HearthRate: DataRealTimeType(10)
    object BloodOxygen: DataRealTimeType(18)
    object BloodPressure: DataRealTimeType(34)
    object Sports: DataRealTimeType(16)

}
