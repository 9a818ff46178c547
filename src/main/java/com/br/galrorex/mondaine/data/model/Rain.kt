/*
 * Holds one Double in a property whose name needs backticks because it starts with a digit.
 */
package com.br.galrorex.mondaine.data.model

data class Rain(
        val `3h`: Double
)
