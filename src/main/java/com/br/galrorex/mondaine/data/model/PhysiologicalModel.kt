/*
 * Holds the last menstruation day as text and two period lengths.
 */
package com.br.galrorex.mondaine.data.model

data class PhysiologicalModel(
    var lastDayOfMenstruation: String,
    var menstrualPeriod: Int,
    var physiologicalCyclePeriod: Int,
)
