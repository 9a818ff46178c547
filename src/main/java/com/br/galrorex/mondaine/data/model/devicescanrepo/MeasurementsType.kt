/*
 * Closed set of measurement kinds, where each object carries one fixed integer code exposed
 * through value.
 */
package com.br.galrorex.mondaine.data.model.devicescanrepo

sealed class MeasurementsType(val value: Int) {
    object StepsCaloriesAndSleepDataCurrent: MeasurementsType(8)
    object HeartRateData: MeasurementsType(17)
    object BloodOxygenData: MeasurementsType(18)
    object BloodPressure: MeasurementsType(20)
}
