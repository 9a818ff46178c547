/*
 * Declares one query returning the stored battery record, or null.
 */
package com.br.galrorex.mondaine.data.usecases

import com.br.galrorex.mondaine.data.model.BatteryData

interface BatteryUseCase {
    fun getBattery() : BatteryData?
}
