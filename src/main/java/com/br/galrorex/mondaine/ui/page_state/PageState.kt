/*
 * Wraps a UI response: success with data, success or error with optional data and message, or
 * loading with neither.
 */
package com.br.galrorex.mondaine.ui.page_state

/**
 * Classes para armazenar o estado das respostas
 */

sealed class PageState<out T>(val data: T? = null, val message: String? = null){
    class Success<out T>(data: T): PageState<T>(data)
    class SuccessWithNoData<out T>(data: T? = null, message: String?): PageState<T>(data, message)
    class Error<out T>(data: T? = null, message: String?): PageState<T>(data, message)
    class Loading<out T>(): PageState<T>()
}
