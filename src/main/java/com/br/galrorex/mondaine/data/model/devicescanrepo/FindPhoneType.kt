/*
 * Single-member sealed set giving the start-find-phone action its integer code.
 */
package com.br.galrorex.mondaine.data.model.devicescanrepo

sealed class FindPhoneType(val value: Int) {
    object StartFindPhone: FindPhoneType(128)
}
