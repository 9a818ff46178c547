/*
 * Turns a Date.toString() style string into day/month/year with a two-digit month.
 */
package com.br.galrorex.mondaine.extension

// Expects the Date.toString() layout: "EEE MMM dd HH:mm:ss zzz yyyy"
fun String.convertToDefaultDataFormat(): String {
    val list = this.split(" ")
    // Tokens 2, 1 and 5 are day, month name and year; fewer than six tokens throws
    // IndexOutOfBoundsException.
    return list[2] + "/" + convertToNumber(list[1]) + "/" + list[5]

}

/**
 * Unknown month names give an empty month.
 */
fun convertToNumber(string: String): String {
    return when (string) {
        "Jan" -> "01"
        "Feb" -> "02"
        "Mar" -> "03"
        "Apr" -> "04"
        "May" -> "05"
        "Jun" -> "06"
        "Jul" -> "07"
        "Aug" -> "08"
        "Sep", "Sept" -> "09"
        "Oct" -> "10"
        "Nov" -> "11"
        "Dec" -> "12"
        else -> {
            ""
        }
    }
}
