/*
 * Discards the CurrentData and signals onUpdateReceived on the device's listener, when one is set.
 */
package com.br.galrorex.mondaine.data.repository

import com.br.galrorex.mondaine.data.model.CurrentData

internal class SleepChangeSecondForwarder(val device:Device16001M) :(CurrentData) -> Unit{
    override fun invoke(p0: CurrentData) {
        device.onDataReceived?.onUpdateReceived()
    }
}
