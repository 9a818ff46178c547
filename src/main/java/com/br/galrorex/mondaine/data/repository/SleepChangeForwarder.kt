/*
 * Ignores the received data and only tells the device's listener an update arrived.
 */
package com.br.galrorex.mondaine.data.repository

import com.br.galrorex.mondaine.data.model.CurrentData

internal class SleepChangeForwarder(val device:Device16001M) : (CurrentData) -> Unit{
    override fun invoke(p0: CurrentData) {
        device.onDataReceived?.onUpdateReceived()
    }
}
