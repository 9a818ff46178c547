/*
 * Declares the storage operations for the band's current totals, activities, weight, weather,
 * user, water and sedentary reminders, and battery. Callers pass day-of-year numbers and get back
 * Realm queries or results, plain lists, or a single nullable record. Writes on current data hand
 * the stored object to a callback instead of returning it. Joda-Time supplies today's day and hour
 * as default arguments.
 */
package com.br.galrorex.mondaine.data.database

import com.br.galrorex.mondaine.data.model.ActivitiesModel
import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.data.model.BatteryData
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.SedentaryData
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WaterData
import com.br.galrorex.mondaine.data.model.WeatherFiveDaysRealm
import com.br.galrorex.mondaine.data.model.WeightModel
import io.realm.RealmQuery
import io.realm.RealmResults
import org.joda.time.DateTime

/**
 * Storage contract for Realm; day arguments are day-of-year numbers, so a range that crosses a new
 * year is read day by day (ReportsViewModel.dayOf).
 */
interface RealmDatabase {
    fun getCurrentData(): List<CurrentData>
    fun getRealmQueryCurrentData(): RealmQuery<CurrentData>
    /**
     * Returns RealmResults, not a copied list, so the result stays tied to the Realm instance and
     * thread that produced it.
     */
    fun getCurrentDataBetweenDates(day: Int, lastDay: Int): RealmResults<CurrentData>
    fun getCurrentDataByDate(day: Int): RealmResults<CurrentData>
    /**
     * Builds a new record from loose fields, filed under timeInMillis (0 means now); the callback
     * receives the stored object.
     */
    fun addCurrentData(stepCount: Int = 0, id: Int = 0, calories: Int = 0, distance: Float = 0f, macAddress: String? = null, shallowSleep: Int = 0, deepSleep: Int = 0, wakeupTimes: Int = 0, sleepTime: Int = 0, heartRate: Int = 0, timeInMillis: Long = 0L, callback: (currentData: CurrentData) -> Unit)
    /**
     * The empty default callback lets a caller store a parsed record without handling the result.
     */
    fun addCurrentData(currentData: CurrentData, callback: (currentData: CurrentData) -> Unit = {})
    /**
     * The first three update overloads give a default to every argument except lastCurrentData and
     * callback. A call must therefore name at least one other argument, such as stepCount, or
     * Kotlin cannot choose between them.
     */
    fun updateCurrentData(stepCount: Int = 0, calories: Int = 0, distance: Float = 0F, lastCurrentData: CurrentData, callback: (currentData: CurrentData) -> Unit)
    fun updateCurrentData(shallowSleep: Int = 0, deepSleep: Int = 0, sleepTime: Int = 0, lastCurrentData: CurrentData, callback: (currentData: CurrentData) -> Unit)
    fun updateCurrentData(id: Int = 0, heartRate:Int = 0, lastCurrentData: CurrentData, callback: (currentData: CurrentData) -> Unit)
    fun updateCurrentData(newCurrentData: CurrentData, lastCurrentData: CurrentData, callback: (currentData: CurrentData) -> Unit)
    fun getCurrentDataByDateMax(day: Int, flag: String): Float
    fun getCurrentDataGreaterThanDay(day: Int): RealmResults<CurrentData>

    fun createActivity(activity: ActivityModel)
    fun getActivitiesList(value: Boolean) : List<ActivitiesModel>?
    fun getActivity(flag: Int, day: Int, lastDay: Int): List<ActivityModel>?
    fun saveWeather(weather: WeatherFiveDaysRealm)
    fun getWeightAccordingDay(day: Int): RealmResults<WeightModel>
    fun getSportById(id: Int): RealmResults<ActivityModel>?
    fun getActivityInfo(id: Int): ActivityModel?
    fun getLastCurrentData(): CurrentData?
    fun checkCurrentDataDateIsTheSameAsToday(lastCurrentData: CurrentData) : Boolean
    fun getMinHeartRate(): Int?
    fun getMaxHeartRateDay(day: Int): Int?
    fun getMinDayHeartRate(day: Int): Int?
    fun getMaxDistancePerDate(day: Int = DateTime.now().dayOfYear): Float
    /**
     * Day has a default and field does not, so a caller who wants today must pass field by name.
     */
    fun getMaxFieldPerDate(day: Int = DateTime.now().dayOfYear, field: String): Int
    fun getWeather(): WeatherFiveDaysRealm?
    fun getUserInfo(): UserModel?
    fun getWeight(): List<WeightModel>
    fun getCurrentDataAccordingDay(day: Int = DateTime.now().dayOfYear): CurrentData?
    fun getCurrentDataAccordingTimeAndDay(
        hour: Int = DateTime.now().hourOfDay,
        day: Int = DateTime.now().dayOfYear
    ): CurrentData?
    fun getWeightBetweenDates(day: Int, lastDay: Int): RealmResults<WeightModel>
    fun getMaxHeartRateBetweenDates(day: Int, lastDay: Int): Int?
    fun updateWaterData(
        rememberingEnabled: Boolean = false,
        initialHour: Int = 0,
        initialMinute: Int = 0,
        finalHour: Int = 0,
        finalMinute: Int = 0,
        timeInterval: Int = 0,
        lastWaterData: WaterData
    )
    fun getLastWaterData(): WaterData?
    fun updateSedentaryData(
        rememberingEnabled: Boolean = false,
        initialHour: Int = 0,
        initialMinute: Int = 0,
        finalHour: Int = 0,
        finalMinute: Int = 0,
        lunchTimeActivated: Boolean = false,
        lastSedentaryData: SedentaryData
    )
    fun getLastSedentaryData(): SedentaryData?
    fun getBattery(): BatteryData?
    fun getLastBatteryData(): BatteryData?
    fun addBattery(battery: Int)
    fun updateBattery(battery: Int)
    fun getLastSport(): ActivityModel?
}
