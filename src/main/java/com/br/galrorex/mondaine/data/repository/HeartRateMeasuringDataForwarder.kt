/*
 * Passes each received CurrentData straight to the device's onDataReceived listener, if one is
 * set.
 */
package com.br.galrorex.mondaine.data.repository

import com.br.galrorex.mondaine.data.model.CurrentData

internal class HeartRateMeasuringDataForwarder(val device:Device16001M): (CurrentData) -> Unit {

    override fun invoke(p0: CurrentData) {
        device.onDataReceived?.onDataReceived(p0)
    }
}
