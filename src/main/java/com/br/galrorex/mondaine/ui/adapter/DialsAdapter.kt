/*
 * Shows watch-face entries as preview images in a RecyclerView, one row per
 * CRPWatchFaceInfo.WatchFaceBean. Each bound row loads its entry's preview with Picasso. Tapping
 * the image passes the host activity and that same entry to MondaineUtils.showDialogDial.
 */
package com.br.galrorex.mondaine.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.squareup.picasso.Picasso

class DialsAdapter(context: Activity, list: List<CRPWatchFaceInfo.WatchFaceBean>) : RecyclerView.Adapter<DialsAdapter.ViewHolder>() {

    var dialsList: List<CRPWatchFaceInfo.WatchFaceBean>? = list
    var context: Activity? = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dial_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The click listener below captures this bean and is set again on every bind, so a
        // recycled holder opens the entry it now shows.
        val watchFaceBean =dialsList?.get(position)

        // The image view shows black until Picasso has loaded the preview.
        Picasso.get().load(watchFaceBean?.preview).placeholder(R.color.black).into(holder.imgDial)

        holder.imgDial.setOnClickListener {
            context?.let { it1 -> MondaineUtils.showDialogDial(it1, watchFaceBean) }
        }
    }

    override fun getItemCount(): Int {
        return dialsList?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgDial: ImageView = itemView.findViewById<ImageView>(R.id.imgDial)
    }
}
