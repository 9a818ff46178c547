package com.br.galrorex.mondaine.data.model.devicescanrepo

/**
 * Each object carries its own fixed code in value; codes are not checked for uniqueness.
 */
sealed class DataRealTimeType(val value: Int) {
    object HearthRate: ScanRepoType(10)
    object BloodOxygen: ScanRepoType(18)
    object BloodPressure: ScanRepoType(34)
    object Sports: ScanRepoType(16)

}
