package com.br.galrorex.mondaine.data.repository

import android.text.TextUtils

import com.br.galrorex.mondaine.data.model.DeviceBean
import com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel
import com.caltenex.ble.scan.bean.CRPScanDevice
import com.caltenex.ble.scan.callback.CRPScanCallback

/**
 * Feeds scan results into the search view model one device at a time as they appear; a scan that
 * ends with none listed calls deviceNotFound.
 */
class DeviceScanCallback(private val searchActivityViewModel: SearchActivityViewModel, private val deviceNotFound: () -> Unit) : CRPScanCallback {
    override fun onScanComplete(results: MutableList<out CRPScanDevice>) {
        if (searchActivityViewModel.getDevices()?.value.isNullOrEmpty()) deviceNotFound()
    }

    /**
     * Called for every advertisement, so the same device can be handed to addDevice more than
     * once.
     */
    override fun onScanning(crpScanDevice: CRPScanDevice) {
        // Devices without a name are not listed
        if (TextUtils.isEmpty(crpScanDevice.device.name)) {
            return
        }

        // The address, name and signal strength are copied into a new bean for each report.
        val device = DeviceBean()
        device.address = crpScanDevice.device.address
        device.name = crpScanDevice.device.name
        device.rssi = crpScanDevice.rssi

        searchActivityViewModel.addDevice(device)
        // The adapter may be null, in which case only the list fetch runs.
        searchActivityViewModel.adapter?.notifyDataSetChanged()
        searchActivityViewModel.fetchList()
    }

}
