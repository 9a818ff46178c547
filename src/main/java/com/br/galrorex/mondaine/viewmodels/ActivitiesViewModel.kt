/*
 * Holds the state of an activity screen: a visualization mode ("daily", "weekly" or "monthly"),
 * the date interval that mode covers, and LiveData lists loaded from the Realm database.
 * calculateCurrentDates must run first, because it sets the interval containing today; advanceDate
 * and backDate then build the next or previous interval from the stored start and replace it. The
 * fetch methods post their results, so they may run off the main thread, while interval updates
 * assign value directly and need the main thread. Interval bounds come from startOfTheDay and
 * finishOfTheDay, at 00:00:01 and 23:59:59.
 */
package com.br.galrorex.mondaine.viewmodels

import androidx.lifecycle.MutableLiveData

import com.br.galrorex.mondaine.data.database.RealmDatabase
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.model.ActivitiesModel
import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.data.model.IntervalDates

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

import org.joda.time.DateTime

class ActivitiesViewModel : BaseViewModel() {

    /**
     * Only "weekly", "daily" and "monthly" match a branch below; null or empty becomes "weekly" in
     * calculateCurrentDates, and any other value stores an interval with no dates.
     */
    var currentVisualizationType: String? = null

    val activitiesList = MutableLiveData<List<ActivitiesModel>>()
    val activityList = MutableLiveData<List<ActivityModel>>()
    val intervalDates = MutableLiveData<IntervalDates>()
    val realmDatabase: RealmDatabase = RealmDatabaseImp()
    /**
     * Set to the start of today on each calculateCurrentDates call.
     */
    var actualDate: DateTime? = null
    var times: Int = 0


    fun fetchActivities(value: Boolean) {
        activitiesList.postValue(realmDatabase.getActivitiesList(value))
    }

    /**
     * A day greater than lastDay means the range wraps past the year end: day 360 with lastDay 5
     * queries 360–366 and 1–5 and joins the two lists, with a null result counted as empty.
     */
    fun fetchActivity(flag: Int, day: Int, lastDay: Int) {
        activityList.postValue(if (day <= lastDay) realmDatabase.getActivity(flag, day, lastDay)
            else realmDatabase.getActivity(flag, day, 366).orEmpty() + realmDatabase.getActivity(flag, 1, lastDay).orEmpty())
    }

    fun calculateCurrentDates() {
        val calendar = Calendar.getInstance()
        val intervalDates = IntervalDates()
        // Kotlin's equals on String? accepts a null receiver, so this empty check cannot throw
        // before the null check runs.
        if (currentVisualizationType.equals("") || currentVisualizationType == null) {
            currentVisualizationType = "weekly"
        }
        this.actualDate = DateTime(startOfTheDay(calendar.time))
        when (this.currentVisualizationType) {
            "weekly" -> {
                // With Sunday as the week's first day, setting DAY_OF_WEEK to Sunday moves to the
                // Sunday on or before today.
                calendar.firstDayOfWeek = Calendar.SUNDAY
                calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY

                intervalDates.startDate = DateTime(startOfTheDay(calendar.time))
                // The start is at 00:00:01, so adding 6 days and 23:59:58 ends the week on
                // Saturday at 23:59:59.
                intervalDates.endDate =
                    intervalDates.startDate?.plusDays(6)?.plusHours(23)
                        ?.plusMinutes(59)?.plusSeconds(58)
            }
            "daily" -> {
                intervalDates.startDate = DateTime(startOfTheDay(calendar.time))
                intervalDates.endDate = DateTime(finishOfTheDay(calendar.time))
            }
            "monthly" -> {
                // Sets the day of month to 1 and keeps the current year and month.
                calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH]] = 1
                val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                intervalDates.startDate = DateTime(startOfTheDay(calendar.time))
                // Adds the month length less one day, so the end lands on its last day at 23:59:59.
                intervalDates.endDate =
                    intervalDates.startDate?.plusDays(days - 1)?.plusHours(23)?.plusMinutes(59)
                        ?.plusSeconds(58)
            }
            else -> {

            }
        }

        // If the mode matched no branch, the IntervalDates stored here has no start or end date.
        this.intervalDates.value = intervalDates
    }

    fun advanceDate() {
        val intervalDates = IntervalDates()
        // Each branch starts from the stored interval's start; if none is stored, the new interval
        // is left without dates.
        when (this.currentVisualizationType) {
            "weekly" -> {
                intervalDates.startDate = this.intervalDates.value?.startDate?.plusDays(7)
                intervalDates.endDate = intervalDates.startDate?.plusDays(6)
            }
            "daily" -> {
                intervalDates.startDate = this.intervalDates.value?.startDate?.plusDays(1)
                intervalDates.endDate = intervalDates.startDate
            }
            "monthly" -> {
                val calendar = Calendar.getInstance()
                this.intervalDates.value?.startDate?.let { date ->
                    calendar[date.year, date.monthOfYear - 1] = date.dayOfMonth
                    calendar.add(Calendar.MONTH, 1)
                    // The new month starts one month after the previous interval's start.
                    intervalDates.startDate = DateTime(startOfTheDay(calendar.time))
                    // calendar now holds the new month, so getActualMaximum returns that month's
                    // length, such as 28 or 29 for February.
                    intervalDates.endDate =
                        intervalDates.startDate?.plusDays(calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1)
                            ?.plusHours(23)?.plusMinutes(59)?.plusSeconds(58)
                }
            }
        }
        this.intervalDates.value = intervalDates
    }

    fun backDate() {
        val intervalDates = IntervalDates()
        when (this.currentVisualizationType) {
            "weekly" -> {
                intervalDates.startDate = this.intervalDates.value?.startDate?.minusDays(7)
                intervalDates.endDate = intervalDates.startDate?.plusDays(6)
            }
            "daily" -> {
                intervalDates.startDate = this.intervalDates.value?.startDate?.minusDays(1)
                intervalDates.endDate = intervalDates.startDate
            }
            "monthly" -> {
                val calendar = Calendar.getInstance()
                // The new interval ends where the current one starts; the !! calls below throw if
                // no interval has been stored yet.
                intervalDates.endDate = this.intervalDates.value?.startDate
                // January takes this branch: the start moves to December of the year before and
                // keeps the day of month.
                if (intervalDates.endDate!!.monthOfYear.minus(1) == 0 || intervalDates.endDate!!.monthOfYear.minus(1) == 12) {
                    intervalDates.startDate = intervalDates.endDate?.withDate(intervalDates.endDate!!.year.minus(1), 12, intervalDates.endDate!!.dayOfMonth)
                } else {
                    // minusMonths keeps the day where it exists, else takes the earlier month's last day.
                    intervalDates.startDate = intervalDates.endDate?.minusMonths(1)
                }
            }
        }
        this.intervalDates.value = intervalDates
    }

    fun dateFormat(startDate: DateTime, endDate: DateTime): String {
        val decimalFormat = DecimalFormat("00")
        // A start of 3 September and an end of 9 September give "03/09 à 09/09"; the "00" pattern
        // pads single digits with a zero.
        return "${decimalFormat.format(startDate.dayOfMonth)}/${decimalFormat.format(startDate.monthOfYear)} " +
                "à ${decimalFormat.format(endDate.dayOfMonth)}/${decimalFormat.format(endDate.monthOfYear)}"
    }

    fun startOfTheDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.MILLISECOND] = 0
        // Second 1 rather than 0, so adding 23:59:58 elsewhere produces an end time of 23:59:59.
        calendar[Calendar.SECOND] = 1
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.HOUR] = 0
        // HOUR_OF_DAY is set after HOUR, so Calendar uses it to resolve the hour of day to
        // midnight.
        calendar[Calendar.HOUR_OF_DAY] = 0
        return calendar.time
    }

    /**
     * Returns the same date at 23:59:59.000, the inclusive end that the daily interval uses.
     */
    fun finishOfTheDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.HOUR] = 23
        calendar[Calendar.HOUR_OF_DAY] = 23
        return calendar.time
    }
}
