/*
 * Shorthand extensions for view visibility, enabled state, click listeners and colour tinting from
 * resources.
 */
package com.br.galrorex.mondaine.extension

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.disable() {
    this.isEnabled = false
}

fun View.enable() {
    this.isEnabled = true
}

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.onClick(callBack: Runnable) {
    this.setOnClickListener { callBack.run() }
}

/**
 * The callback receives the receiver view itself, which is the clicked view.
 */
fun View.onClick(callBack: (View) -> Unit) {
    this.setOnClickListener { callBack(this) }
}

fun TextView.setColor(context: Context, colorResource: Int) {
    this.setTextColor(ContextCompat.getColor(context, colorResource))
}

/**
 * Only isClickable changes, not isEnabled; a later setOnClickListener or onClick call makes the
 * view clickable again.
 */
fun ImageView.setDisabledWithColor(context: Context, colorResource: Int) {
    this.setColorFilter(ContextCompat.getColor(context, colorResource))
    this.isClickable = false
}

fun ImageView.setEnabledWithColor(context: Context, colorResource: Int) {
    this.setColorFilter(ContextCompat.getColor(context, colorResource))
    this.isClickable = true
}
