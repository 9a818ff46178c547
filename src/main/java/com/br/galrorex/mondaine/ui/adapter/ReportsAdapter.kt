/*
 * Lists ReportsModel entries in a RecyclerView, showing each entry's value and time in the two
 * text views of a reports_item row.
 */
package com.br.galrorex.mondaine.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.ReportsModel

class ReportsAdapter(context: Context, items: List<ReportsModel>) : RecyclerView.Adapter<ReportsAdapter.ViewHolder>() {

    var context: Context? = context
    var reportsItems: List<ReportsModel>? = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.reports_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is not called and its !! on the list is
        // not reached.
        return if (reportsItems == null) 0 else reportsItems!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: ReportsModel = reportsItems!![position]

        // Both value and time must be non-null here; the !! makes a missing one throw a
        // NullPointerException during binding.
        holder.textValue.text = model.value!!
        holder.timeValue.text = model.time!!

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        var textValue : TextView = itemView.findViewById(R.id.valueActivity)
        var timeValue : TextView = itemView.findViewById(R.id.time)
    }
}
