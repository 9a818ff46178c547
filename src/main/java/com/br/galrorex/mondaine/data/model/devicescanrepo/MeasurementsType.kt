package com.br.galrorex.mondaine.data.model.devicescanrepo

/**
 * Objects are singletons, so matching by type and matching by value can disagree when codes
 * repeat.
 */
sealed class MeasurementsType(val value: Int) {
    object StepsCaloriesAndSleepDataCurrent: ScanRepoType(8)
    object HeartRateData: ScanRepoType(17)
    object BloodOxygenData: ScanRepoType(18)
    object BloodPressure: ScanRepoType(20)
}
