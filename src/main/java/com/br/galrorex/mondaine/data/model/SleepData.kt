/*
 * Holds one sleep record's id, sleep time and timestamp in milliseconds. toString formats the
 * timestamp with MondaineUtils.toStrTime so the record is readable in logs.
 */
package com.br.galrorex.mondaine.data.model

import com.br.galrorex.mondaine.utils.MondaineUtils

class SleepData {

    var sleepId: Int = 0
    var sleepTime: Int = 0

    override fun toString(): String {
        return "SleepData{" +
                "sleepId=" + sleepId +
                ", sleepTime=" + sleepTime +
                ", timeInMillis=" + MondaineUtils.toStrTime(timeInMillis) +
                '}'.toString()
    }

    /**
     * Declaring this after toString changes nothing, because toString reads the value each time it
     * is called.
     */
    var timeInMillis: Long = 0
}
