/*
 * Observes LiveData with a callback that stops when the owner is destroyed.
 */
package com.br.galrorex.mondaine.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T, L : LiveData<T>> LifecycleOwner.observes(liveData: L, callBack: (T) -> Unit) {
    liveData.observe(this) { callBack(it) }
}
