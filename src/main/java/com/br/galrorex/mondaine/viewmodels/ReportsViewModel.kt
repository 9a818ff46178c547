/*
 * Backs the reports screens: it reads stored readings, weight, battery, activity and user data
 * through the use cases in useCaseProvider, turns them into report rows, totals, averages, maxima
 * and percentages, and publishes results through MutableLiveData fields. Weather comes from a
 * Realm copy when that copy was stored in the current hour; otherwise it comes from the API via
 * getLocation and verifyWeather, and is then saved and posted. Report rows collect in reportsModel
 * through addReport, so init must run before any rows are built. The shown period lives in
 * currentVisualizationType, intervalDates and times: calculateCurrentDates sets it, advanceDate
 * and backDate move it, and the range totals and averages map their day numbers through dayOf and
 * lastDayPassYear against its start year. getMaxByHour keeps the previous cumulative reading in
 * shared preferences, so hourly reports depend on call order.
 */
package com.br.galrorex.mondaine.viewmodels

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData

import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.BatteryData
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.IntervalDates
import com.br.galrorex.mondaine.data.model.LocalCurrentData
import com.br.galrorex.mondaine.data.model.ReportsModel
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WeatherDailyRealm
import com.br.galrorex.mondaine.data.model.WeatherFiveDaysRealm
import com.br.galrorex.mondaine.data.model.WeightModel
import com.br.galrorex.mondaine.data.provider.UseCaseProvider
import com.br.galrorex.mondaine.data.repository.WeatherRepository
import com.br.galrorex.mondaine.ui.modules.main.model.ActivityView
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.br.galrorex.mondaine.utils.getCurrentDate
import com.br.galrorex.mondaine.utils.getCurrentHour

import io.realm.RealmList

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

import org.joda.time.DateTime

/**
 * weatherRepository serves only the weather methods; every other read goes through a use case of
 * useCaseProvider, each dereferenced with !!, so a missing use case throws NullPointerException on
 * first use.
 */
class ReportsViewModel(private val weatherRepository: WeatherRepository, private val useCaseProvider: UseCaseProvider) : BaseViewModel() {

    /**
     * Null until init; addReport does nothing while it is null, and items throws
     * NullPointerException then.
     */
    var reportsModel: ReportsModel? = null
    /**
     * Set by calculateCurrentDates to 00:00:01 of the current day.
     */
    var actualDate: DateTime? = null
    /**
     * One of "daily", "weekly" or "monthly", and calculateCurrentDates turns null or empty into
     * "weekly". It picks the step of advanceDate and backDate and the comparison window of
     * getPercentByType; any other value makes advanceDate and backDate post an IntervalDates with
     * no dates set.
     */
    var currentVisualizationType: String? = null

    val reports: MutableLiveData<ReportsModel> = MutableLiveData()
    /**
     * These are filled by the fetch methods with postValue, which may be called off the main
     * thread; if several posts arrive before the main thread runs, observers get only the last
     * one.
     */
    val userInfo: MutableLiveData<UserModel> = MutableLiveData()
    val currentData: MutableLiveData<List<CurrentData>> = MutableLiveData()
    val batteryData: MutableLiveData<BatteryData> = MutableLiveData()
    val weightData: MutableLiveData<List<WeightModel>> = MutableLiveData()
    val activity: MutableLiveData<ActivityView> = MutableLiveData()
    var lastCurrentData = MutableLiveData<LocalCurrentData>()

    /**
     * Posted by successGetWeather with either the cached forecast or the one just checked by
     * verifyWeather.
     */
    var weatherResult: MutableLiveData<WeatherFiveDaysRealm> = MutableLiveData()

    /**
     * Reads reportsModel with !!, so it throws NullPointerException before init.
     */
    val items: MutableList<ReportsModel>
        get() = reportsModel!!.reportsList

    /**
     * The period on screen. Its startDate anchors dayOf, lastDayPassYear and the monthly window of
     * getPercentByType, which fall back to now when it is unset. It is written with value, so the
     * date methods must run on the main thread.
     */
    val intervalDates = MutableLiveData<IntervalDates>()

    /**
     * Multiplies the weekly comparison window of getPercentByType: 1 compares with the 7 days
     * before day, 2 with the 14 days before.
     */
    var times = 1

    fun init() {
        // Replaces any earlier model, so rows added before this call are no longer reachable
        // through items.
        reportsModel = ReportsModel()
    }

    fun addReport(reports: ReportsModel) {
        reportsModel?.addReport(reports)
    }

    fun fetchUserInfo() {
        userInfo.postValue(useCaseProvider.userUseCase!!.getUserInfo())
    }

    fun fetchCurrentData() {
        currentData.postValue(useCaseProvider.currentDataUseCase!!.getCurrentData())
    }

    fun fetchWeightData() {
        weightData.postValue(useCaseProvider.weightUseCase!!.getWeight())
    }

    fun fetchBattery() {
        batteryData.postValue(useCaseProvider.batteryUseCase!!.getBattery())
    }

    fun fetchActivity() {
        val activityView = useCaseProvider.sportsUseCase!!.getLastSport()

        activity.postValue(activityView)
    }

    private fun getWeatherApi(context: Context, currentDate: String) {
        // The coordinates are (0, 0) when no network fix is available, and the request is still
        // sent.
        val dataLatLng = getLocation(context)
        // The callback continues in verifyWeather with the date taken when getWeather started.
        weatherRepository.fetchWeatherApi(dataLatLng.first, dataLatLng.second) { weatherResult ->
            verifyWeather(weatherResult, currentDate, context)
        }
    }

    fun getWeather(context: Context) {
        // Read once, before any callback, so the API path filters by the date at request time.
        val currentDate = getCurrentDate()
        val currentHour = getCurrentHour()

        weatherRepository.fetchWeatherRealm({ weatherResult ->
            if (weatherResult.currentHour == currentHour) {
                successGetWeather(weatherResult)
            } else {
                getWeatherApi(context, currentDate)
            }
        }, {
            // This second callback takes the same API path as a stale cache.
            getWeatherApi(context, currentDate)
        })
    }

    private fun successGetWeather(weatherResultAux: WeatherFiveDaysRealm) {
        weatherResult.postValue(weatherResultAux)
    }

    /**
     * Makes sure the forecast has an entry for currentDate before it is saved and posted. If no
     * entry has that date, the current weather is fetched for the device location and placed
     * first; for example, entries for the next five days become today followed by those five.
     * Either way, the forecast is saved to Realm and then posted.
     */
    private fun verifyWeather(weatherResult: WeatherFiveDaysRealm, currentDate: String, context: Context) {

        val result = weatherResult.list.filter { it.date == currentDate }

        if (result.isEmpty()) {
            val dataLatLng = getLocation(context)
            weatherRepository.fetchCurrentWeatherApi(dataLatLng.first, dataLatLng.second, currentDate) { weatherCurrent ->
                val newList = RealmList<WeatherDailyRealm>()
                newList.add(weatherCurrent)
                newList.addAll(weatherResult.list)

                weatherResult.list.clear()
                weatherResult.list.addAll(newList)

                // Saved only after the new entry is in place, so the stored copy contains it.
                weatherRepository.saveWeatherRealm(weatherResult)

                successGetWeather(weatherResult)
            }
        } else {
            weatherRepository.saveWeatherRealm(weatherResult)
            successGetWeather(weatherResult)
        }
    }

    /**
     * Returns (latitude, longitude) from the network provider's last known fix and requests no new
     * fix; either location permission is enough. With no LocationManager, neither permission, or
     * no cached fix, the pair stays (0, 0).
     */
    private fun getLocation(context: Context): Pair<Float, Float> {
        var lat = 0f
        var lon = 0f

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        var location: Location? = null
        if (locationManager != null) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }
        }
        if (location != null) {
            lon = location.longitude.toFloat()
            lat = location.latitude.toFloat()
        }
        return Pair(lat, lon)
    }

    fun fetchActivityInfo(id: Int): ActivityView? {
        return useCaseProvider.sportsUseCase!!.getActivityInfo(id)
    }


    /**
     * Adds one row for the activity with the given id: its hour as time, and the value chosen by
     * flag with its unit. Nothing is added when the activity is not found, and any other flag adds
     * a row with only the time.
     */
    fun fetchSportsReport(id: Int, flag: String) {
        val reportItem = ReportsModel()
        val currentDataLocal = useCaseProvider.sportsUseCase!!.getActivityInfo(id)
        if (currentDataLocal != null) {
            reportItem.time = currentDataLocal.hour.toString() + " h"
            when (flag) {
                "calories" -> reportItem.value = currentDataLocal.calories.toString() + " kcal"
                "steps" -> reportItem.value = currentDataLocal.steps.toString() + " passos"
                "distance" -> reportItem.value = MondaineUtils.formatNumber(currentDataLocal.distance.toString()) + " km"
            }
            addReport(reportItem)
        }
    }

    /**
     * day goes to the use case as given, not through dayOf.
     */
    fun getCurrentDataByDate(day: Int, flag: String): Float {
        return useCaseProvider.currentDataUseCase!!.getCurrentDataByDateMax(day, flag)
    }

    /**
     * Adds one row for the given hour when its value is not 0. Values come from getMaxByHour,
     * which also updates the stored previous reading, so for one flag the hours must be requested
     * in rising order starting at 0. Unknown flags add nothing.
     */
    fun fetchReports(flag: String, day: Int, hour: Int) {
        when (flag) {
            "calories" -> {
                val reportItem = ReportsModel()
                val data = getMaxByHour(hour, flag, day)
                reportItem.time = hour.toString() + " h"
                reportItem.value = data.toString() + " kcal"
                if (data != 0f) {
                    addReport(reportItem)
                }
            }
            "sleep" -> {
                val reportItem = ReportsModel()

                val data = getMaxByHour(hour, flag, day)
                reportItem.time = hour.toString() + " h"
                // The fractional part is dropped before getHourFormatted formats the value.
                reportItem.value = MondaineUtils.getHourFormatted(data.toInt())
                if (data != 0f) {
                    addReport(reportItem)
                }
            }
            "steps" -> {
                val reportItem = ReportsModel()

                val data = getMaxByHour(hour, flag, day)
                reportItem.time = hour.toString() + " h"
                reportItem.value = data.toString() + " passos"
                if (data != 0f) {
                    addReport(reportItem)
                }
            }

            "heartRate" -> {
                val reportItem = ReportsModel()
                val data = getMaxByHour(hour, flag, day)
                reportItem.time = hour.toString() + " h"
                reportItem.value = data.toString() + " BPM"
                // Heart rate rows are also dropped when they equal the last added one, kept under
                // "hrValue"; for example, 72 at 9 h and 72 at 10 h give only the 9 h row. The
                // stored value outlives the call, so a first reading equal to one from an earlier
                // report is dropped as well.
                val sharedPref = MondaineApplication.appContext!!.getSharedPreferences("heartRate_value", Context.MODE_PRIVATE)
                if (data != 0f && data != sharedPref.getFloat("hrValue", 0f)) {
                    val editor = sharedPref.edit()
                    editor.putFloat("hrValue", data)
                    editor.apply()
                    addReport(reportItem)
                }
            }

            "distance" -> {
                val reportItem = ReportsModel()
                val data = getMaxByHour(hour, flag, day)
                reportItem.time = hour.toString() + " h"
                reportItem.value = MondaineUtils.formatNumber(data.toString()) + " km"
                if (data != 0f) {
                    addReport(reportItem)
                }
            }
        }


    }

    /**
     * Adds one row per weight record of the days from day to lastDay, labelled with its
     * dateFormated and suffixed " Kg". "week" and "month" read the same range; any other type
     * leaves resultsWeight unset, and the loop throws UninitializedPropertyAccessException.
     */
    fun fetchWeightReport(type: String, day: Int, lastDay: Int) {
        val lastDayPassYear = lastDayPassYear(day, lastDay)
        lateinit var resultsWeight: List<WeightModel>
        when (type) {
            "week" -> resultsWeight = (day..lastDayPassYear).flatMap { useCaseProvider.weightUseCase!!.getWeightAccordingDay(dayOf(it)) }
            "month" -> resultsWeight = (day..lastDayPassYear).flatMap { useCaseProvider.weightUseCase!!.getWeightAccordingDay(dayOf(it)) }
        }

        for (i in resultsWeight.indices) {
            val weight = resultsWeight[i].value

            val itemReport = ReportsModel()
            itemReport.time = resultsWeight[i].dateFormated
            itemReport.value = weight.toString() + " Kg"
            addReport(itemReport)
        }
    }


    /**
     * Plain mean of the field over every row, zeros included; for example, calories 100, 200 and 0
     * give 100. "sleep", "steps" and unknown flags return 0, and an empty list gives NaN for the
     * three handled flags because 0 / 0 is NaN in Float arithmetic.
     */
    fun getAverageData(type: String, currentData: List<CurrentData>): Float {
        var average = 0F
        when (type) {
            "calories" -> {
                for (data in currentData) {
                    average += data.calories
                }
                average /= currentData.size.toFloat()
            }
            "sleep" -> {
            }
            "steps" -> {
            }
            "heartRate" -> {
                for (data in currentData) {
                    average += data.heartRate
                }
                average /= currentData.size.toFloat()
            }
            "distance" -> {
                for (data in currentData) {
                    average += data.distance2
                }
                average /= currentData.size.toFloat()
            }
        }
        return average
    }

    /**
     * Sums each day's maximum distance over the range as a Float, so the decimals stay; for
     * example, 2.5, 0 and 3.25 give 5.75. getPercentByType uses it for "distance".
     */
    fun getMainDataDistance(day: Int, lastDay: Int): Float {
        val lastDayPassYear = lastDayPassYear(day, lastDay)
        var sum = 0.0f
        if (day <= lastDayPassYear) {
            for (i in day..lastDayPassYear) {
                sum += useCaseProvider.currentDataUseCase!!.getMaxDistancePerDate(dayOf(i))
            }
        }
        return sum
    }

    /**
     * Averages the daily maximum distance over the days of the range that have one, in km.
     */
    fun getAverageDistance(day: Int, lastDay: Int): Float {
        // For example, daily maxima of 4, 0 and 2 give 6 / 2 = 3.
        val days = (day..lastDayPassYear(day, lastDay)).map { useCaseProvider.currentDataUseCase!!.getMaxDistancePerDate(dayOf(it)) }.filter { it != 0f }
        return if (days.isEmpty()) 0f else days.sum() / days.size
    }

    /**
     * Sums each day's maximum of the field named for the flag over the range; for example, daily
     * maximum steps of 3000, 0 and 5000 give 8000. The sum is an Int, while getMainDataDistance
     * sums Floats. Unknown flags give 0.
     */
    fun getMainData(flag: String, day: Int, lastDay: Int): Int {
        val lastDayPassYear = lastDayPassYear(day, lastDay)
        var sum = 0
        when (flag) {
            "calories" -> if (day <= lastDayPassYear) {
                for (i in day..lastDayPassYear) {
                    sum += useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "calories")
                }
            }
            "sleep" -> if (day <= lastDayPassYear) {
                for (i in day..lastDayPassYear) {
                    sum += useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "sleepTime")
                }
            }
            "steps" -> if (day <= lastDayPassYear) {
                for (i in day..lastDayPassYear) {
                    sum += useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "stepCount")
                }
            }
            "heartRate" -> if (day <= lastDayPassYear) {
                for (i in day..lastDayPassYear) {
                    sum += useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "heartRate")
                }
            }
            "distance" -> if (day <= lastDayPassYear) {
                for (i in day..lastDayPassYear) {
                    sum += useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "distance2")
                }
            }
        }
        return sum
    }

    /**
     * Compares the current range with the period before it: the 7 * times days before a week, the
     * calendar month before a month. Example: current 500, earlier 400 gives "+ 25%"; integer
     * division truncates. Distances are compared in km with their decimals.
     */
    fun getPercentByType(flag: String, day: Int, lastDay: Int): String {
        var percentValue = 0
        var total = 0f
        // For a monthly view, the window has as many days as the month before the start. A period
        // starting on 1 March of a leap year gives 29, so days day - 29 to day - 1 are summed; in
        // other years it gives 28.
        val shift = if (currentVisualizationType == "monthly") (intervalDates.value?.startDate ?: DateTime.now()).minusMonths(1).dayOfMonth().maximumValue else 7 * times
        when (flag) {
            "calories" -> {
                var i = day - shift
                val j = day - 1
                if (i <= j) {
                    while (i <= j) {
                        total += useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "calories")
                        i++
                    }
                }
            }
            "sleep" -> {
                var i = day - shift
                val j = day - 1
                if (i <= j) {
                    while (i <= j) {
                        total += useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "sleepTime")
                        i++
                    }
                }
            }
            "steps" -> {
                var i = day - shift
                val j = day - 1
                if (i <= j) {
                    while (i <= j) {
                        total += useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "stepCount")
                        i++
                    }
                }
            }
            "heartRate" -> {
                var i = day - shift
                val j = day - 1
                while (i <= j) {
                    total += useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "heartRate")
                    i++
                }
            }
            "distance" -> {
                var i = day - shift
                val j = day - 1
                if (i <= j) {
                    while (i <= j) {
                        total += useCaseProvider.currentDataUseCase!!.getMaxDistancePerDate(dayOf(i))
                        i++
                    }
                }
            }
        }

        // The current period's side: the Float sum of daily maxima for distance, otherwise the Int
        // sum from getMainData.
        val mainData = if (flag == "distance") getMainDataDistance(day, lastDay) else getMainData(flag, day, lastDay).toFloat()
        // When either side is 0, the result stays "0%". A fall shows no plus sign; for example,
        // 300 against 400 gives "-25%".
        if (mainData != 0f && total != 0f) {
            // toInt truncates toward zero: 450 against 400 gives 12 from 12.5, and -12.5 gives
            // -12.
            percentValue = ((mainData - total) * 100 / total).toInt()
        }


        return if (percentValue > 0) {
            "+ $percentValue%"
        } else {
            "$percentValue%"
        }
    }

    /**
     * Returns getMainData over the range, showing anything not above 0 as 0.
     */
    fun getQuantityByType(flag: String, day: Int, lastDay: Int): Int {
        val lastDayPassYear = lastDayPassYear(day, lastDay)
        when (flag) {
            "calories" -> if (day <= lastDayPassYear) {
                for (i in day..lastDayPassYear) {
                    useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(i, "calories")
                }
            }
            "sleep" -> if (day <= lastDayPassYear) {
                for (i in day..lastDayPassYear) {
                    useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(i, "sleepTime")
                }
            }
            "steps" -> if (day <= lastDayPassYear) {
                for (i in day..lastDayPassYear) {
                    useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(i, "stepCount")
                }
            }
            "distance" -> if (day <= lastDayPassYear) {
                for (i in day..lastDayPassYear) {
                    useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(i, "distance2")
                }
            }
        }
        // lastDayPassYear is already at least day here, so getMainData uses it unchanged; a range
        // from day 360 to 5 stays 360..370 and is not extended again.
        val shownValue = getMainData(flag, day, lastDayPassYear)

        return if (shownValue > 0) {
            shownValue
        } else {
            0
        }
    }

    /**
     * Average per day with data: the sum covers all days, but the divisor counts only days whose
     * maximum is not 0, using integer division. For example, 3000, 0 and 5001 give 8001 / 2 =
     * 4000. "heartRate", unknown flags and a range with no data return 0.
     */
    fun getAverageDataByType(flag: String, day: Int, lastDay: Int): Int {
        val lastDayPassYear = lastDayPassYear(day, lastDay)
        var average = 0
        when (flag) {
            "calories" -> {
                var sum = 0
                var days = 0

                if (day <= lastDayPassYear) {
                    for (i in day..lastDayPassYear) {
                        val value = useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "calories")
                        if (value != 0) {
                            days++
                        }
                        sum += value
                    }
                }
                if (days != 0) {
                    average = sum / days
                }
            }
            "sleep" -> {
                var sum = 0
                var days = 0

                if (day <= lastDayPassYear) {
                    for (i in day..lastDayPassYear) {
                        val value = useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "sleepTime")
                        if (value != 0) {
                            days++
                        }
                        sum += value
                    }
                }
                if (days != 0) {
                    average = sum / days
                }
            }
            "steps" -> {
                var sum = 0
                var days = 0

                if (day <= lastDayPassYear) {
                    for (i in day..lastDayPassYear) {
                        val value = useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "stepCount")
                        if (value != 0) {
                            days++
                        }
                        sum += value
                    }
                }
                if (days != 0) {
                    average = sum / days
                }
            }
            "distance" -> {
                var sum = 0
                var days = 0

                if (day <= lastDayPassYear) {
                    for (i in day..lastDayPassYear) {
                        val value = useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(dayOf(i), "distance2")
                        if (value != 0) {
                            days++
                        }
                        sum += value
                    }
                }
                if (days != 0) {
                    average = sum / days
                }
            }
        }
        return average
    }


    /**
     * Gives the largest single reading of the range across all its rows, as text: distance with
     * two decimals, calories as a whole number. Other flags and empty ranges give an empty string.
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    fun getTypeMax(flag: String, day: Int, lastDay: Int): String {
        val lastDayPassYear = lastDayPassYear(day, lastDay)
        val listMax: List<CurrentData> = dataOf(day, lastDayPassYear)

        var details = ""
        var max = 0f
        if (listMax.isNotEmpty()) {
            when (flag) {
                "distance" -> {
                    max = listMax.maxOf { it.distance2 }
                    details = String.format("%.2f", max)
                }
                "calories" -> {
                    details = listMax.maxOf { it.calories }.toString()
                }
            }
        }
        return details
    }

    /**
     * A day without current data gives 0 for every flag but weight, which is read on its own.
     */
    fun getMaxDayByType(day: Int, flag: String): Float {
        // day goes through dayOf, like the range methods.
        val currentDataMax: List<CurrentData> = useCaseProvider.currentDataUseCase!!.getCurrentDataByDate(dayOf(day))
        val weightMax: List<WeightModel> = useCaseProvider.weightUseCase!!.getWeightAccordingDay(dayOf(day))
        var max = 0f

        // Without this check, maxOf would throw NoSuchElementException on a day with no rows.
        // Unknown flags return 0.
        if (currentDataMax.isNotEmpty() || flag == "weight") {
            when (flag) {
                "calories" -> max = currentDataMax.maxOf { it.calories }.toFloat()
                "sleep" -> max = currentDataMax.maxOf { it.sleepTime }.toFloat()
                "steps" -> max = currentDataMax.maxOf { it.stepCount }.toFloat()
                "heartRate" -> max = currentDataMax.maxOf { it.heartRate }.toFloat()
                "distance" -> max = currentDataMax.maxOf { it.distance2 }
                "weight" -> {
                    if (weightMax.isNotEmpty()) {
                        max = weightMax.maxOf { it.value }
                    } else {
                        return 0f
                    }
                }
            }
        }
        return max
    }

    // Readings are cumulative; the previous reading is kept in preferences to get the hourly difference
    fun getMaxByHour(hour: Int, flag: String, day: Int): Float {
        // Calories, sleep and steps share the "value" key, while distance uses "valueDistance".
        // The hours of one of the first three flags must therefore be finished before another
        // starts, or it subtracts the other flag's reading. Hour 0 stores 0 and returns 0, which
        // resets the chain for a new day.
        val sharedPref = MondaineApplication.appContext!!.getSharedPreferences("max_value", Context.MODE_PRIVATE)

        val lastCurrentData = useCaseProvider.currentDataUseCase!!.getCurrentDataAccordingTimeAndDay(day, hour)

        var value = 0f
        when (flag) {
            "calories" -> {
                // For example, a stored 250 and a reading of 300 kcal at 9 h give 50, and 300 is
                // stored for 10 h. A missing row counts as 0: it returns 0 and stores 0, so the
                // next hour returns its whole cumulative value.
                val valueReal = (if (hour == 0 || lastCurrentData == null) 0 else lastCurrentData.calories) - sharedPref.getInt("value", 0)
                value = (if (valueReal < 0f) 0 else valueReal).toFloat()
                val editor = sharedPref.edit()
                editor.putInt("value", if (hour == 0 || lastCurrentData == null) 0 else lastCurrentData.calories)
                editor.apply()
            }
            "sleep" -> {
                val valueReal = (if (hour == 0 || lastCurrentData == null) 0 else lastCurrentData.sleepTime) - sharedPref.getInt("value", 0)
                value = (if (valueReal < 0f) 0 else valueReal).toFloat()
                val editor = sharedPref.edit()
                editor.putInt("value", if (hour == 0 || lastCurrentData == null) 0 else lastCurrentData.sleepTime)
                editor.apply()
            }

            "steps" -> {
                val valueReal = (if (hour == 0 || lastCurrentData == null) 0 else lastCurrentData.stepCount) - sharedPref.getInt("value", 0)
                value = (if (valueReal < 0f) 0 else valueReal).toFloat()
                val editor = sharedPref.edit()

                // Unlike calories, steps keep the old baseline when the hour has no row or a 0
                // count. For example, 1000 at 10 h, nothing at 11 h and 1500 at 12 h give 0 and
                // then 500.
                if (hour == 0) {
                    editor.putInt("value", 0)
                } else if (lastCurrentData != null && lastCurrentData.stepCount != 0) {
                    editor.putInt("value", lastCurrentData.stepCount)
                }

                editor.apply()
            }

            "heartRate" -> {
                // Heart rate is not cumulative, so the hour's reading is returned as is. A missing
                // row raises NullPointerException at !!, which the catch turns into 0, and the
                // stored values are left untouched.
                var valuesHeartRate = 0
                try {
                    valuesHeartRate = lastCurrentData!!.heartRate
                } catch (e: Exception) {
                }

                value = valuesHeartRate.toFloat()
            }


            "distance" -> {
                // Same difference rule in km as a Float; for example, 3.5 stored and 4.25 read
                // give 0.75.
                val valueReal = (if (hour == 0 || lastCurrentData == null) 0f else lastCurrentData.distance2) - sharedPref.getFloat("valueDistance", 0f)
                value = if (valueReal < 0f) 0f else valueReal
                val editor = sharedPref.edit()
                editor.putFloat("valueDistance", if (hour == 0 || lastCurrentData == null) 0f else lastCurrentData.distance2)
                editor.apply()
            }
        }

        sharedPref.edit().clear()

        return value
    }

    /**
     * day goes to the use case as given; flags other than calories and distance give 0.
     */
    fun getMaxData(flag: String, day: Int): Float {
        var maxValue = 0f
        when (flag) {
            "calories" -> {
                maxValue = useCaseProvider.currentDataUseCase!!.getMaxFieldPerDate(day, "calories").toFloat()
            }

            "distance" -> {
                maxValue = useCaseProvider.currentDataUseCase!!.getMaxDistancePerDate(day)
            }
        }
        return maxValue
    }

    /**
     * Percent share of shallow or deep sleep in the day's maxima, truncated; for example, maxima
     * of 300 shallow and 100 deep give 75 for "shallow" and 25 for "deep". Each maximum is taken
     * over all rows separately, so the two can come from different rows. No rows or any other flag
     * give 0, and day is used as given.
     */
    fun getSleepPercent(flag: String, day: Int): Int {
        var percentSleep = 0
        var maxShallow = 0
        var maxDeep = 0
        val currentData = useCaseProvider.currentDataUseCase!!.getCurrentDataByDate(day)
        if (currentData.isNotEmpty()) {
            maxShallow = currentData.maxOf { it.shallowSleep }
            maxDeep = currentData.maxOf { it.deepSleep }
        }

        val maxSleep = maxShallow + maxDeep
        if (flag == "shallow" && maxSleep != 0) {
            percentSleep = maxShallow * 100 / maxSleep
        } else if (flag == "deep" && maxSleep != 0) {
            percentSleep = maxDeep * 100 / maxSleep
        }
        return percentSleep
    }

    /**
     * For week and month the minimum is the lowest non-zero reading of the period's days, or 0.
     */
    fun getMinHeartRate(flag: String, day: Int, lastDay: Int): Int? {
        // "day" asks heartUseCase with day as given and passes on its result, null included. Week
        // and month read the rows of day to lastDay; for example, readings 0, 64 and 58 give 58.
        // Other flags return 0.
        var minValue: Int? = 0
        when (flag) {
            "day" -> minValue = useCaseProvider.heartUseCase!!.getMinDayHeartRate(day)

            "week" -> minValue = dataOf(day, lastDay).filter { it.heartRate != 0 }.minOfOrNull { it.heartRate } ?: 0

            "month" -> minValue = dataOf(day, lastDay).filter { it.heartRate != 0 }.minOfOrNull { it.heartRate } ?: 0
        }
        return minValue
    }

    /**
     * Highest heart rate: "day" comes from heartUseCase, while week and month take the largest
     * reading among the rows of the range. A null or empty result becomes 0, as do other flags.
     */
    fun getMaxHeartRate(flag: String, day: Int, lastDay: Int): Int? {
        val lastDayPassYear = lastDayPassYear(day, lastDay)

        var minValue: Int? = 0
        when (flag) {
            "day" -> minValue = useCaseProvider.heartUseCase!!.getMaxHeartRateDay(day)

            "week" -> minValue = dataOf(day, lastDayPassYear).maxOfOrNull { it.heartRate }

            "month" -> minValue = dataOf(day, lastDayPassYear).maxOfOrNull { it.heartRate }
        }

        return minValue ?: 0
    }

    /**
     * Rows with heart rate 0 are skipped so missing readings do not lower the average; the result
     * is truncated and is 0 when there are no readings. Week and month cover day to lastDay.
     */
    fun getAverageHeartRate(flag: String, day: Int, lastDay: Int = day): Int {
        // For example, readings 70, 0 and 81 give 151 / 2 = 75. The "day" branch passes day to the
        // use case as given, while week and month go through dataOf.
        var qnt = 0
        var sum = 0
        when (flag) {
            "day" -> {
                val currentData = useCaseProvider.currentDataUseCase!!.getCurrentDataByDate(day)
                val iterator = currentData.iterator()
                while (iterator.hasNext()) {
                    val row = iterator.next()
                    if (row.heartRate != 0) {
                        sum += row.heartRate
                        qnt += 1
                    }
                }
                if (qnt != 0) sum /= qnt
            }
            "week" -> {
                val currentData = dataOf(day, lastDay)
                val iterator = currentData.iterator()
                while (iterator.hasNext()) {
                    val row = iterator.next()
                    if (row.heartRate != 0) {
                        sum += row.heartRate
                        qnt += 1
                    }
                }
                if (qnt != 0) sum /= qnt
            }
            "month" -> {
                val currentData = dataOf(day, lastDay)
                val iterator = currentData.iterator()
                while (iterator.hasNext()) {
                    val row = iterator.next()
                    if (row.heartRate != 0) {
                        sum += row.heartRate
                        qnt += 1
                    }
                }
                if (qnt != 0) sum /= qnt
            }
        }

        return sum
    }

    /**
     * Last non-zero heart rate in the order the use case returns the day's rows, or 0 when there
     * is none; day is passed as given.
     */
    fun getHeartRateLastMeasure(day: Int): Int {
        var heartRate = 0
        val currentData = useCaseProvider.currentDataUseCase!!.getCurrentDataByDate(day)
        val iterator = currentData.iterator()
        while (iterator.hasNext()) {
            val row = iterator.next()
            if (row.heartRate != 0) {
                heartRate = row.heartRate
            }
        }
        return heartRate
    }

    /**
     * Monthly moves to the next calendar month, from its first to its last day; Calendar months are
     * 0-based while Joda months are 1-based.
     */
    fun advanceDate() {
        val dates = IntervalDates()

        when (currentVisualizationType) {
            "weekly" -> {
                // Weekly and daily keep the time of day of the old start, and the new end is a
                // start-of-day time, not the 23:59:59 that calculateCurrentDates gives.
                dates.startDate = (intervalDates.value?.startDate?.plusDays(7))
                dates.endDate = dates.startDate?.plusDays(6)
            }
            "monthly" -> {
                val calendar = Calendar.getInstance()
                val startDate = intervalDates.value?.startDate
                if (startDate != null) {
                    // set changes only year, month and day, so the new start carries the clock
                    // time of this call. For example, a period from 1 March becomes 1 April to 30
                    // April.
                    calendar.set(startDate.year, startDate.monthOfYear - 1, startDate.dayOfMonth)
                    calendar.add(Calendar.MONTH, 1)
                    dates.startDate = DateTime(calendar.time)
                    dates.endDate = dates.startDate?.plusMonths(1)?.minusDays(1)
                }
            }
            "daily" -> {
                dates.startDate = (intervalDates.value?.startDate?.plusDays(1))
                dates.endDate = dates.startDate
            }
        }

        // A new IntervalDates is posted on every call, even one with null dates, and observers see
        // it at once.
        this.intervalDates.value = dates
    }

    fun backDate() {
        val dates = IntervalDates()

        when (currentVisualizationType) {
            "weekly" -> {
                dates.startDate = (intervalDates.value?.startDate?.minusDays(7))
                // Mirrors advanceDate: weekly goes back 7 days and daily goes back 1 day, with the
                // same end rules.
                dates.endDate = dates.startDate?.plusDays(6)
            }
            "monthly" -> {
                // The new period ends the day before the current one started; January wraps to
                // December of the previous year.
                dates.endDate = intervalDates.value?.startDate?.minusDays(1)
                // The !! throws NullPointerException when no period is set. For example, a period
                // starting 1 March of a leap year becomes 1 February to 29 February.
                val endDate = intervalDates.value?.startDate!!
                val value = endDate.monthOfYear
                if (value - 1 == 0 || value - 1 == 12) {
                    dates.startDate = endDate.withDate(endDate.year - 1, 12, endDate.dayOfMonth)
                } else {
                    dates.startDate = endDate.withDate(endDate.year, value - 1, endDate.dayOfMonth)
                    this.intervalDates.value = dates
                    return
                }
            }
            "daily" -> {
                dates.startDate = (intervalDates.value?.startDate?.minusDays(1))
                dates.endDate = dates.startDate
            }
        }

        this.intervalDates.value = dates
    }

    /**
     * Resets the period to the one containing today for the current type, after defaulting the
     * type to "weekly". Starts are 00:00:01 from startOfTheDay, and adding 23 h 59 min 58 s brings
     * the weekly and monthly ends to 23:59:59 of their last day.
     */
    fun calculateCurrentDates() {
        val calendar = Calendar.getInstance()
        val intervalDates = IntervalDates()

        if (this.currentVisualizationType.isNullOrEmpty()) this.currentVisualizationType = "weekly"

        actualDate = DateTime(startOfTheDay(calendar.time))
        when (this.currentVisualizationType) {
            "daily" -> {
                intervalDates.startDate = (DateTime(startOfTheDay(calendar.time)))
                intervalDates.endDate = (DateTime(finishOfTheDay(calendar.time)))
            }
            "weekly" -> {
                // With Sunday as the first day of the week, setting DAY_OF_WEEK to Sunday moves to
                // the Sunday on or before today. For example, a Wednesday gives the Sunday three
                // days earlier, and the period runs to the Saturday after.
                calendar.firstDayOfWeek = Calendar.SUNDAY
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                intervalDates.startDate = (DateTime(startOfTheDay(calendar.time)))
                intervalDates.endDate = (intervalDates.startDate!!.plusDays(6).plusHours(23).plusMinutes(59).plusSeconds(58))
            }
            "monthly" -> {
                // Moves to the 1st of this month, keeping year and month. getActualMaximum then
                // gives the month's length, for example 30 for April, so the end is 1 + 29 days,
                // the 30th.
                calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], 1)
                val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                intervalDates.startDate = (DateTime(startOfTheDay(calendar.time)))
                // The end is the last day of this month.
                intervalDates.endDate = (intervalDates.startDate!!.plusDays(lastDay - 1).plusHours(23).plusMinutes(59).plusSeconds(58))
            }
        }

        this.intervalDates.value = intervalDates
    }

    /**
     * Formats the range as two-digit day/month pairs without years; for example, 5 January to 11
     * January gives "05/01 à 11/01".
     */
    fun dateFormat(startDate: DateTime, endDate: DateTime): String {
        val formatter = DecimalFormat("00")
        val prefix = formatter.format(startDate.dayOfMonth.toLong()) + "/" + formatter.format(startDate.monthOfYear.toLong()) + " à "
        val sufix = formatter.format(endDate.dayOfMonth.toLong()) + "/" + formatter.format(endDate.monthOfYear.toLong())
        return "$prefix$sufix"
    }

    /**
     * Same date at 00:00:01.000 in the default time zone; HOUR_OF_DAY is set after HOUR, so it
     * decides the hour.
     */
    fun startOfTheDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.SECOND] = 1
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.HOUR] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0
        return calendar.time
    }

    /**
     * Same date at 23:59:59.000 in the default time zone; as in startOfTheDay, HOUR_OF_DAY is set
     * last and decides the hour.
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

    /**
     * The day of the year at position i, counted from 1 January of the shown period's start year:
     * past its last day comes the next year, 0 and below the year before.
     */
    private fun dayOf(i: Int) = (intervalDates.value?.startDate ?: DateTime.now()).withDayOfYear(1).plusDays(i - 1).dayOfYear

    /**
     * The readings of every day from day to lastDay.
     */
    private fun dataOf(day: Int, lastDay: Int) = (day..lastDayPassYear(day, lastDay)).flatMap { useCaseProvider.currentDataUseCase!!.getCurrentDataByDate(dayOf(it)) }

    /**
     * When the end day is before the start day (the range crosses into a new year), the end
     * becomes lastDay + the days of the start's year, e.g. day 360, lastDay 5 gives 370 in 2026,
     * so the loops still run forward and dayOf turns 366..370 back into 1..5; otherwise lastDay is
     * used unchanged.
     */
    fun lastDayPassYear(day: Int, lastDay: Int): Int {
        var lastDayNew = lastDay
        // In a leap year the added length is 366, so day 360 and lastDay 5 give 371.
        if (day > lastDayNew) lastDayNew += (intervalDates.value?.startDate ?: DateTime.now()).dayOfYear().maximumValue
        return lastDayNew
    }

    /**
     * Progress toward the goal in percent, capped at 100; for example, 6000 of 8000 gives 75, and
     * 9000 of 8000 gives 100. A value or goal of 0 gives 0 and skips the division.
     */
    fun getPercentRelated(value: Float, goal: Float): Float {
        var total = 0f
        if (goal != 0f && value != 0f) {
            total = 100 * value / goal
            if (total > 100f) {
                total = 100f
            }
        }
        return total
    }


}
