/*
 * Hands the device's listener the CurrentData fixed at construction, ignoring the argument; does
 * nothing without a listener.
 */
package com.br.galrorex.mondaine.data.repository

import com.br.galrorex.mondaine.data.model.CurrentData

internal class HeartRateMeasuringCurrentDataForwarder(val device:Device16001M, val currentData: CurrentData): (CurrentData) -> Unit {

    override fun invoke(data: CurrentData) {
        device.onDataReceived?.onDataReceived(currentData)
    }
}
