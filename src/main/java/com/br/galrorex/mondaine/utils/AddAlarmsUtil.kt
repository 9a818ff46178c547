/*
 * Holds one shared pair of alarm option lists: the weekday choices plus an everyday entry, and
 * three physio alarms, all starting unselected. The instance is created lazily through the
 * companion, so the labels come from whichever context is passed first and later contexts are
 * ignored. Callers read the live lists and replace the weekday entries in place, so every holder
 * of the instance sees the same state.
 */
package com.br.galrorex.mondaine.utils

import android.content.Context
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.PhysioAlarmModel
import com.br.galrorex.mondaine.data.model.WeekDayAlarmModel

class AddAlarmsUtil(context: Context) {

    var daysList: ArrayList<WeekDayAlarmModel>
    var listOfPhysioAlarms: ArrayList<PhysioAlarmModel>

    init {

        daysList = arrayListOf(
            WeekDayAlarmModel(context.getString(R.string.monday), false),
            WeekDayAlarmModel(context.getString(R.string.tuesday), false),
            WeekDayAlarmModel(context.getString(R.string.wednesday), false),
            WeekDayAlarmModel(context.getString(R.string.thursday), false),
            WeekDayAlarmModel(context.getString(R.string.friday), false),
            WeekDayAlarmModel(context.getString(R.string.saturday), false),
            WeekDayAlarmModel(context.getString(R.string.sunday), false),
            WeekDayAlarmModel(context.getString(R.string.everyday), false)
        )

        listOfPhysioAlarms = arrayListOf(
            PhysioAlarmModel(context.getString(R.string.menstrual_begin), false),
            PhysioAlarmModel(context.getString(R.string.ovulation_day), false),
            PhysioAlarmModel(context.getString(R.string.ovulation_end), false)
        )
    }

    fun getList(): ArrayList<WeekDayAlarmModel> {
        return daysList
    }

    val physioAlarms: ArrayList<PhysioAlarmModel> get() {
        return listOfPhysioAlarms
    }

    /**
     * Clears and refills the existing list instead of assigning a new one, so references obtained
     * earlier from getList stay current.
     */
    fun updateList(list: ArrayList<WeekDayAlarmModel>) {
        this.daysList.clear()
        this.daysList.addAll(list)
    }

    companion object {
        lateinit var addAlarmsUtil: AddAlarmsUtil

        fun getInstance(context: Context): AddAlarmsUtil {

            if (!::addAlarmsUtil.isInitialized) {
                addAlarmsUtil = AddAlarmsUtil(context)
            }

            return addAlarmsUtil
        }
    }
}
