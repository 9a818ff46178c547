package com.br.galrorex.mondaine.utils

/**
 * Turns the raw bytes the wearfit band notifies into forms for logging and for DataParse.
 */
object DataHandlerUtils {

    /** Space-separated upper-case hex, e.g. "AB 00 05"; null gives "". */
    @JvmStatic
    fun bytesToHexStr(bytes: ByteArray?): String =
        bytes?.joinToString(" ") { String.format("%02X", it.toInt() and 0xFF) } ?: ""

    /** Each byte as an unsigned Int 0..255; null gives an empty list. */
    @JvmStatic
    fun bytesToArrayList(bytes: ByteArray?): List<Int> =
        bytes?.map { it.toInt() and 0xFF } ?: emptyList()
}
