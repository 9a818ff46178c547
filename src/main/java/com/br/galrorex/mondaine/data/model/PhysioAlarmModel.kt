/*
 * Pairs a name with a checked flag that defaults to false.
 */
package com.br.galrorex.mondaine.data.model

data class PhysioAlarmModel(
    val name: String,
    var isChecked: Boolean = false,
)
