/*
 * Backs a spinner whose item at position 0 is a prompt, not a real choice. The closed view and the
 * drop-down rows both use spinner_item. The drop-down greys out the first row, and isEnabled stops
 * it being picked.
 */
package com.br.galrorex.mondaine.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.br.galrorex.mondaine.R

class SpinnerAdapter(context: Context, data: ArrayList<String>) : ArrayAdapter<String>(context, R.layout.spinner_item, R.id.text_item, data) {

    init {
            setDropDownViewResource(R.layout.spinner_item)
        }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val mView = super.getDropDownView(position, convertView, parent)
        val mTextView = mView.findViewById<TextView>(R.id.text_item)

        // Both branches set a colour because convertView may be a recycled row, and a reused hint
        // row would otherwise stay grey.
        if (position == 0) {
            mTextView.setTextColor(ContextCompat.getColor(context, R.color.next_disabled))
        } else {
            mTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        return mView
        }

    //O primeiro item funciona como dica e não pode ser escolhido.
    override fun isEnabled(position: Int): Boolean {
        return !(position == 0)
    }
}
