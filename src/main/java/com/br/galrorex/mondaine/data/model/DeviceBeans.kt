package com.br.galrorex.mondaine.data.model

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData

class DeviceBeans : BaseObservable() {
    private val deviceBeanList: MutableList<DeviceBean> = ArrayList()
    val devices = MutableLiveData<List<DeviceBean>>()
    val macs = ArrayList<String?>()

    fun addDevice(deviceBean: DeviceBean?) {
        // Dedup is by MAC, including a null MAC; a null bean still records its MAC, so later beans
        // with a null MAC are dropped.
        if (!macs.contains(deviceBean?.mac)) {
            deviceBean?.let { deviceBeanList.add(it) }
            macs.add(deviceBean?.mac)
            sort()
        }
    }

    // Orders the devices by signal strength, strongest first
    private fun sort() {
        // Re-sorts the whole list on every insertion, strongest RSSI first; cost grows
        // quadratically with list size.
        for (i in deviceBeanList.indices) {
            for (j in i + 1 until deviceBeanList.size) {
                if (deviceBeanList[i].rssi < deviceBeanList[j].rssi) {
                    val temp = deviceBeanList[i]
                    deviceBeanList[i] = deviceBeanList[j]
                    deviceBeanList[j] = temp
                }
            }
        }
    }

    fun fetchList() {
        // Publishes the same mutable list instance, so observers see later additions without a new
        // emission.
        devices.value = deviceBeanList
    }

    fun clear(){
        // The MAC set is cleared too, so devices seen before can be added again after clearing.
        deviceBeanList.clear()
        macs.clear()
    }
}
