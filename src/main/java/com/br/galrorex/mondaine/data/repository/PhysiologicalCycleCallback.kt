/*
 * Turns the watch's physiological period report into a PhysiologicalModel and passes it to
 * callBack with a success flag. A null report gives failure, a localized message from context and
 * no model.
 */
package com.br.galrorex.mondaine.data.repository

import android.content.Context

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.PhysiologicalModel
import com.caltenex.ble.conn.bean.CRPPhysiologcalPeriodInfo
import com.caltenex.ble.conn.callback.CRPDevicePhysiologcalPeriodCallback

class PhysiologicalCycleCallback(val callBack: (status: Boolean, message: String, content: PhysiologicalModel?) -> Unit, val context: Context): CRPDevicePhysiologcalPeriodCallback {
    override fun onPhysiologcalPeriod(info: CRPPhysiologcalPeriodInfo?) {
        info?.let {
            // startDate is kept as its toString text; the two period fields are copied unchanged.
            val physiologcalPeriod = PhysiologicalModel(
                it.startDate.toString(),
                it.menstrualPeriod,
                it.physiologcalPeriod
            )

            // Success always carries an empty message.
            callBack(true,"", physiologcalPeriod)
        } ?: run {
            callBack(false,context.getString(R.string.recovering_data_was_not_possible), null)
        }
    }

}
