/*
 * Holds a single immutable string field, pod.
 */
package com.br.galrorex.mondaine.data.model

data class Sys(
        val pod: String
)
