/*
 * Immutable water reminder settings, the parameter type taken by saveWaterReminder.
 */
package com.br.galrorex.mondaine.data.model

data class WaterRememberingModel(
        val isEnabled: Boolean,
        val initialHour: Int,
        val finalHour: Int,
        val initialMinute: Int,
        val finalMinute: Int,
        val interval: Int
)
