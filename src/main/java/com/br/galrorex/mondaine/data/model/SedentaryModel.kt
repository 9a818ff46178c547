/*
 * Immutable snapshot of the sedentary settings: on/off flag, start and end hour and minute, and a
 * lunch flag.
 */
package com.br.galrorex.mondaine.data.model

data class SedentaryModel(
        val isEnabled: Boolean,
        val initialHour: Int,
        val initialMinute: Int,
        val finalHour: Int,
        val finalMinute: Int,
        val lunchIsEnabled: Boolean
)
