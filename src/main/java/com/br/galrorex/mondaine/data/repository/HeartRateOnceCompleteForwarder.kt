/*
 * Relays each received CurrentData unchanged to the device's onDataReceived listener, when that
 * listener is set.
 */
package com.br.galrorex.mondaine.data.repository

import com.br.galrorex.mondaine.data.model.CurrentData

internal class HeartRateOnceCompleteForwarder(val device:Device16001M): (CurrentData) -> Unit {

    override fun invoke(p0: CurrentData) {
        device.onDataReceived?.onDataReceived(p0)
    }
}
