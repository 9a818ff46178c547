package com.br.galrorex.mondaine.ui.adapter

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object CustomViewBindings {

    /**
     * Binding adapter of content_search_bluetooth's device list: a vertical list showing the view
     * model's adapter.
     */
    @JvmStatic
    @BindingAdapter("adapter")
    fun bindRecyclerViewAdapter(recyclerView: RecyclerView, adapter: DeviceAdapterNew?) {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }
}
