/*
 * Formats typed text live against a pattern where each '#' takes one input character and other
 * characters are literals. The watcher strips separators with unmask, rebuilds the text from the
 * pattern and writes it back, guarding against its own setText.
 */
package com.br.galrorex.mondaine.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object MaskEditUtil {

    fun mask(ediTxt: EditText, mask: String): TextWatcher {
        return object : TextWatcher {
            var isUpdating: Boolean = false
            var old = ""
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var str = unmask(s.toString())
                var mascara = ""
                // setText re-enters this callback; the flag makes that pass only record the new
                // unmasked text as old.
                if (isUpdating) {
                    old = str
                    isUpdating = false
                    return
                }
                var i = 0
                for (m in mask.toCharArray()) {
                    // Literals are inserted only while the text grows; for mask ##/##, old 12 and
                    // input 123 the result is 12/3. When shrinking, literal positions take input
                    // characters too.
                    if (m != '#' && str.length > old.length) {
                        mascara += m
                        continue
                    }
                    try {
                        mascara += str[i]
                    } catch (e: Exception) {
                        break
                    }
                    i++
                }
                isUpdating = true
                ediTxt.setText(mascara)
                ediTxt.setSelection(mascara.length)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {}
        }
    }

    fun unmask(s: String): String {
        return s.replace("[.]".toRegex(), "").replace("[-]".toRegex(), "")
            .replace("[/]".toRegex(), "").replace("[(]".toRegex(), "")
            .replace("[ ]".toRegex(), "").replace("[:]".toRegex(), "")
            .replace("[)]".toRegex(), "").replace("[@]".toRegex(), "")
            .replace("[#]".toRegex(), "").replace("[$]".toRegex(), "")
            .replace("[_]".toRegex(), "").replace("[&]".toRegex(), "")
            .replace("[+]".toRegex(), "").replace("[*]".toRegex(), "")
            .replace("[;]".toRegex(), "").replace("[!]".toRegex(), "")
            .replace("[?]".toRegex(), "").replace("[=]".toRegex(), "")
    }
}
