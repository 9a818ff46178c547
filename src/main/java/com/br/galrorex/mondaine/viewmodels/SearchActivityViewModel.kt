/*
 * Keeps the state of a device search screen: a DeviceBeans list of found devices, the list
 * adapter, the selected device as LiveData, and the row view tapped last. init must run first,
 * because until then every field is null and every other method does nothing. A tap resets the
 * previous row, publishes the chosen device and starts progress on the new row. deviceConnected,
 * notConnect and tryAgainProgress then update only that stored row.
 */
package com.br.galrorex.mondaine.viewmodels

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.DeviceBean
import com.br.galrorex.mondaine.data.model.DeviceBeans
import com.br.galrorex.mondaine.ui.adapter.DeviceAdapterNew

class SearchActivityViewModel : ViewModel(){
    var deviceBeans: DeviceBeans? = null
    var adapter: DeviceAdapterNew? = null
    var selected: MutableLiveData<DeviceBean>? = null
    var currentView:View? = null

    /**
     * Each call makes new instances, so observers of an earlier selected LiveData no longer get
     * updates.
     */
    fun init(activity: Activity){
        deviceBeans = DeviceBeans()
        selected = MutableLiveData()
        adapter = DeviceAdapterNew(R.layout.content_search_bluetooth, this, activity)
    }

    fun getDevices(): MutableLiveData<List<DeviceBean>>? {
        return deviceBeans?.devices
    }

    fun fetchList() {
        deviceBeans?.fetchList()
    }

    fun setDevicesInAdapter(devices: ArrayList<DeviceBean>) {
        adapter?.update(devices)
        adapter?.notifyDataSetChanged()
    }

    fun addDevice(deviceBean: DeviceBean?) {
        // A null bean also fails this check, so only devices with a name reach the list.
        if(deviceBean?.name != null){
            deviceBeans?.addDevice(deviceBean)
        }
    }

    fun onItemClick(index: Int?, viewProgress: View) {
        val device = getDeviceBeanAt(index)
        // Resetting the old row first means only one row shows progress at a time.
        currentView?.let { adapter?.notConnected(it) }
        // This can be null when the index is out of range, and the null is still published as the
        // selection.
        selected?.value = device
        currentView = viewProgress
        adapter?.startProgress(viewProgress)
    }

    fun getDeviceBeanAt(index: Int?): DeviceBean? {
        // Returns null if the list is not loaded, the index is null, or the index is not below the
        // size; for example, with size 3, index 3 gives null.
        return if (deviceBeans?.devices?.value != null && index != null && deviceBeans?.devices?.value!!.size > index) deviceBeans?.devices?.value!![index] else null
    }

    fun deviceConnected() {
        currentView?.let { adapter?.deviceConnected(it) }
    }

    fun notConnect() {
        currentView?.let { adapter?.notConnected(it) }
    }

    fun tryAgainProgress(){
        currentView?.let { adapter?.startProgress(it) }
    }

}
