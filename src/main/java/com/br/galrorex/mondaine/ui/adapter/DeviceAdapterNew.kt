/*
 * Lists scanned devices as name and MAC rows and sends row taps to
 * SearchActivityViewModel.onItemClick with the row's position and view. The list changes through
 * update, addDevices, addAll or add, which differ in replacing or appending, skipping duplicates
 * and how finely they notify. startProgress, deviceConnected and notConnected mark a row view as
 * connecting, connected or idle.
 */
package com.br.galrorex.mondaine.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.DeviceBean
import com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel

import java.util.ArrayList

class DeviceAdapterNew(
    private var layoutId: Int,
    private var viewModel: SearchActivityViewModel?,
    val activity: Activity
) : RecyclerView.Adapter<DeviceAdapterNew.MViewHolder>() {


    var devices: ArrayList<DeviceBean> = ArrayList<DeviceBean>()
        private set

    /**
     * Keeps the caller's list object itself, so changes the caller makes to it later show up here.
     */
    fun update(devicesAux: ArrayList<DeviceBean>) {
        devices = devicesAux
        notifyDataSetChanged()
    }

    /**
     * These state methods post to the UI thread, so they can be called from any thread; the view
     * must hold custom_progressBar and tick.
     */
    fun startProgress(view: View) {
        activity.runOnUiThread {
            view.findViewById<ProgressBar>(R.id.custom_progressBar).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.tick).visibility = View.GONE
        }
    }

    fun deviceConnected(view: View) {
        activity.runOnUiThread {
            view.findViewById<ProgressBar>(R.id.custom_progressBar).visibility = View.GONE
            view.findViewById<ImageView>(R.id.tick).visibility = View.VISIBLE
        }
    }

    fun notConnected(view: View) {
        activity.runOnUiThread {
            view.findViewById<ProgressBar>(R.id.custom_progressBar).visibility = View.GONE
            view.findViewById<ImageView>(R.id.tick).visibility = View.GONE
        }
    }

    fun addDevices(notifications: ArrayList<DeviceBean>) {
        devices.addAll(notifications)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.devices_item, parent, false)
        return MViewHolder(view)
    }


    override fun onBindViewHolder(holder: MViewHolder, position: Int) {
        val bean = devices[position]
        holder.deviceItemLayout.setOnClickListener {
            // The whole row view is passed so it can be given to the state methods above.
            viewModel?.onItemClick(index = position, viewProgress = holder.itemView)
        }
        holder.device_name.text = bean.deviceName
        holder.device_mac.text = bean.mac
    }

    override fun getItemCount() = devices.size


    fun addAll(devicesAux: ArrayList<DeviceBean>) {
        val size: Int = devices.size
        // With 3 devices and 2 new ones, items 3 and 4 are reported inserted; duplicates are not
        // skipped.
        devices.addAll(size, devicesAux)
        notifyItemRangeInserted(size, devicesAux.size)
    }

    fun add(deviceBean: DeviceBean) {
        // Uses DeviceBean equality; a device already listed is ignored without a notify.
        if (!devices.contains(deviceBean)) {
            val size: Int = devices.size
            devices.add(size, deviceBean)
            notifyItemInserted(size)
        }
    }


    class MViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val device_name = view.findViewById<TextView>(R.id.device_name)
        val device_mac = view.findViewById<TextView>(R.id.device_mac)
        val tick = view.findViewById<ImageView>(R.id.tick)
        val custom_progressBar = view.findViewById<ProgressBar>(R.id.custom_progressBar)
        val deviceItemLayout = view.findViewById<ViewGroup>(R.id.deviceItemLayout)
    }
}
