package com.br.galrorex.mondaine.data.model

/**
 * One row of a report list (a formatted date and its value); reportsList collects the rows.
 */
class ReportsModel {

    var time: String? = null
    var value: String? = null
    val reportsList: MutableList<ReportsModel> = ArrayList()

    fun addReport(report: ReportsModel) {
        reportsList.add(report)
    }
}
