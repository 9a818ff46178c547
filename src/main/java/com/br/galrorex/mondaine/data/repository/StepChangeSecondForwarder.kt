/*
 * Passes the received CurrentData as it is to the device's listener, doing nothing if that
 * listener is null.
 */
package com.br.galrorex.mondaine.data.repository

import com.br.galrorex.mondaine.data.model.CurrentData

internal class StepChangeSecondForwarder(val device:Device16001M): (CurrentData) -> Unit {

    override fun invoke(p0: CurrentData) {
        device.onDataReceived?.onDataReceived(p0)
    }
}
