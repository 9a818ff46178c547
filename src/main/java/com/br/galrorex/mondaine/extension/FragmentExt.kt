/*
 * Shows a long toast from a fragment, using its current context.
 */
package com.br.galrorex.mondaine.extension

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.toast(message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
