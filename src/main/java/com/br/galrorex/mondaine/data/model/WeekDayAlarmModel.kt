/*
 * Alarm weekday choice: label and mutable checked flag, default false.
 */
package com.br.galrorex.mondaine.data.model

data class WeekDayAlarmModel(val name:String? = null, var isChecked:Boolean = false)
