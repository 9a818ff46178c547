/*
 * One-way conversion contract from a source type S to a target type T.
 */
package com.br.galrorex.mondaine.data.mapper

interface Mapper<S, T> {

    fun map(from: S) : T
}
