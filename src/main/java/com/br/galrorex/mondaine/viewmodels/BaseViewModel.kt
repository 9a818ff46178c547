package com.br.galrorex.mondaine.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models: loading tells the screen whether a request is running.
 */
open class BaseViewModel : ViewModel() {

    val loading: LiveData<Boolean> = MutableLiveData()
}
