/*
 * Gives the device's listener the CurrentData captured at construction, not the invoked argument;
 * skipped when no listener exists.
 */
package com.br.galrorex.mondaine.data.repository

import com.br.galrorex.mondaine.data.model.CurrentData

internal class HeartRateOnceCompleteCurrentDataForwarder(val device:Device16001M, val currentData: CurrentData): (CurrentData) -> Unit {

    override fun invoke(data: CurrentData) {
        device.onDataReceived?.onDataReceived(currentData)
    }
}
