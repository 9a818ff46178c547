/*
 * Declares one query returning the stored user record, or null.
 */
package com.br.galrorex.mondaine.data.usecases

import com.br.galrorex.mondaine.data.model.UserModel

interface UserUseCase {
    fun getUserInfo(): UserModel?
}
