/*
 * Relays each CurrentData unchanged to the device's onDataReceived listener; skipped when none is
 * set.
 */
package com.br.galrorex.mondaine.data.repository

import com.br.galrorex.mondaine.data.model.CurrentData

internal class StepChangeForwarder(val device:Device16001M): (CurrentData) -> Unit {

    override fun invoke(p0: CurrentData) {
        device.onDataReceived?.onDataReceived(p0)
    }
}
