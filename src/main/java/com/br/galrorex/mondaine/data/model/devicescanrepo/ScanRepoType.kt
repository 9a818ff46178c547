/*
 * Top-level command categories, each sealed object pinning one integer code; all six listed codes
 * are distinct.
 */
package com.br.galrorex.mondaine.data.model.devicescanrepo

sealed class ScanRepoType(val value: Int) {
    object SportsRunning: ScanRepoType(41)
    object Measurements: ScanRepoType(81)
    object RemainingBattery: ScanRepoType(145)
    object DataRealTime: ScanRepoType(49)
    object TakePhoto: ScanRepoType(121)
    object FindPhone: ScanRepoType(125)

}
