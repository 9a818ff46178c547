package com.br.galrorex.mondaine.viewmodels

import androidx.lifecycle.MutableLiveData

class ColorPickerViewModel : BaseViewModel() {
    val colorSelected = MutableLiveData<Int>()

    /**
     * postValue delivers on the main thread later, so getColorSelected right after this may still
     * return the old color.
     */
    fun setColorSelected(color: Int) {
        colorSelected.postValue(color)
    }

    // Separate JVM name avoids clashing with the colorSelected property getter
    @JvmName("getColorSelectedValue")
    fun getColorSelected(): Int? {
        return colorSelected.value
    }
}
