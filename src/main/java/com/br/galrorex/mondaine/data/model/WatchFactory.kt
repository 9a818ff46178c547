/*
 * Hands out one lazily created device object for each supported watch type, chosen by a type
 * string. getDevices compares the string against three constants. On the first request it creates
 * the matching object and stores it in a companion field, then returns that same instance on later
 * calls. The getters and setters expose these cached fields. Setting one to null makes the next
 * getDevices call build a new object.
 */
package com.br.galrorex.mondaine.data.model

import com.br.galrorex.mondaine.data.repository.Device16001M
import com.br.galrorex.mondaine.data.repository.DeviceScanRepo
import com.br.galrorex.mondaine.data.repository.DeviceScanThin

open class WatchFactory {

    companion object {

        private var deviceScanRepo: DeviceScanRepo? = null
        private var device16001M: Device16001M? = null
        private var deviceScanThin: DeviceScanThin? = null
        val THINFIT = "thinfit"

        val WEARFIT = "wearfit"

        val MONDAINE_16001M = "16001M"

        fun getDeviceScanRepo() : DeviceScanRepo? {
            return deviceScanRepo
        }

        fun setDeviceScanRepo(deviceScanRepo: DeviceScanRepo?) {
            this.deviceScanRepo = deviceScanRepo
        }

        fun getDeviceScanThin() : DeviceScanThin? {
            return deviceScanThin
        }

        fun setDeviceScanThin(deviceScanThin: DeviceScanThin?) {
            this.deviceScanThin = deviceScanThin
        }

        fun getDevice16001M() : Device16001M? {
            return device16001M
        }

        fun setDevice16001M(device16001M: Device16001M?) {
            this.device16001M = device16001M
        }

        /**
         * For example, calling getDevices("thinfit") twice returns the same DeviceScanThin both
         * times. A null or unrecognised type creates nothing and returns null.
         */
        fun getDevices(type: String?): Watches? {

            var device: Watches? = null
            // In Kotlin, == on Strings compares content, so any equal string matches, not only the
            // constant object itself.
            if (type == WEARFIT) {
                if (getDeviceScanRepo() == null) {
                    setDeviceScanRepo(DeviceScanRepo())
                }
                device = getDeviceScanRepo()

            } else if (type == THINFIT) {
                if (getDeviceScanThin() == null) {
                    setDeviceScanThin(DeviceScanThin())
                }
                device = getDeviceScanThin()

            } else if(type == MONDAINE_16001M){
                if(getDevice16001M() == null){
                    setDevice16001M(Device16001M())
                }
                device = getDevice16001M()
            }

            return device

        }
    }

}
