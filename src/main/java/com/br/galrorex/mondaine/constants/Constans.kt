/*
 * Holds shared string keys and alarm bit masks as compile-time constants in a companion object.
 */
package com.br.galrorex.mondaine.constants

class Constans {
    companion object{
        const val EXTRA_SEND_DATA_TO_BLE: String = "EXTRA_SEND_DATA_TO_BLE"
        const val CONFIGURATION: String = "CONFIGURATION"
        const val FROM: String = "FROM"

        /**
         * The one-time value sets only the top bit, while the repeat masks set the low five or low
         * seven bits.
         */
        const val ALARM_CLOCK_ONE_TIME: Int = 0b10000000
        const val ALARM_CLOCK_MON_FRI: Int = 0b00011111
        const val ALARM_CLOCK_EVERY_DAY: Int = 0b01111111

        const val NAME: String = "name"
        const val ADDRESS: String = "address"
    }
}
