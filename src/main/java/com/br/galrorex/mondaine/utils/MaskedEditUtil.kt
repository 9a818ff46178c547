package com.br.galrorex.mondaine.utils

import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText

object MaskedEditUtil {

    /**
     * MaskEditUtil's watcher for [mask], which also swaps [disabledBtn] for [enabledBtn] once the
     * text fills the whole mask (e.g. "72.5" for "##.#") and back while it doesn't.
     */
    fun mask(edit: EditText, mask: String, disabledBtn: Button, enabledBtn: Button): TextWatcher {
        val masking = MaskEditUtil.mask(edit, mask)
        return object : TextWatcher by masking {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                masking.onTextChanged(s, start, before, count)
                val complete = edit.text.length == mask.length
                disabledBtn.visibility = if (complete) View.GONE else View.VISIBLE
                enabledBtn.visibility = if (complete) View.VISIBLE else View.GONE
            }
        }
    }
}
