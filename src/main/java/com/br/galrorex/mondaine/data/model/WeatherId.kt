/*
 * Weather condition value: numeric id, label, description and icon code.
 */
package com.br.galrorex.mondaine.data.model

data class WeatherId(
    val description: String,
    val icon: String,
    val id: Int,
    val main: String
)
