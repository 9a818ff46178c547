/*
 * Implements RealmDatabase by reading and writing the app's stored records: CurrentData readings,
 * weight entries, battery level, sports activities, reminder settings, weather and the user
 * profile. Most methods run their query inside executeTransaction on the instance from
 * Realm.getRealmInstance(), store the result in a local variable captured by the lambda, and
 * return it after the call; io.realm runs that block synchronously, so the variable is set before
 * the return. CurrentData rows are stamped by configureCommonFieldsDate with day of year, hour and
 * year, and the readers filter on those fields. Only getActivitiesList and getActivity return
 * detached copies; the other readers return objects or results still managed by the database.
 */
package com.br.galrorex.mondaine.data.database

import com.br.galrorex.mondaine.data.model.ActivitiesModel
import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.data.model.BatteryData
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.SedentaryData
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WaterData
import com.br.galrorex.mondaine.data.model.WeatherFiveDaysRealm
import com.br.galrorex.mondaine.data.model.WeightModel
import com.br.galrorex.mondaine.utils.MondaineUtils
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import org.joda.time.DateTime

class RealmDatabaseImp : RealmDatabase {


    /**
     * Returns the final element of the unsorted CurrentData results, or null when there are none.
     * last() throws on an empty result, and the catch turns that into null.
     */
    override fun getLastCurrentData(): CurrentData? {

        var currentData: CurrentData? = null

        Realm.getRealmInstance().executeTransaction {

            currentData = try {
                it.where(CurrentData::class.java).findAll().last()
            }
            catch (e: Exception) {
                null
            }

        }

        return currentData
    }


    override fun getCurrentData(): List<CurrentData> {

        // lateinit is safe here because the transaction block always assigns it before the return.
        // If the block throws, the exception propagates and the return is never reached.
        lateinit var currentData: List<CurrentData>

        Realm.getRealmInstance().executeTransaction {

            currentData = it.where(CurrentData::class.java).findAll()
        }
        return currentData
    }

    /**
     * The comparison is strict, so day 120 matches days 121 and later. Any year with those day
     * numbers matches too, because year is not filtered.
     */
    override fun getCurrentDataGreaterThanDay(day: Int): RealmResults<CurrentData> {

        lateinit var result: RealmResults<CurrentData>

        Realm.getRealmInstance().executeTransaction {

            result = it.where(CurrentData::class.java)
                    .greaterThan(DAY, day)
                    .findAll()
        }
        return result
    }

    /**
     * Returns a query with no conditions and no results. The caller adds filters and runs it later
     * on the same instance.
     */
    override fun getRealmQueryCurrentData(): RealmQuery<CurrentData> {

        lateinit var results: RealmQuery<CurrentData>

        Realm.getRealmInstance().executeTransaction {
            results = it.where(CurrentData::class.java)
        }
        return results
    }

    /**
     * Realm's between is inclusive at both ends. For example, day 10 and lastDay 16 covers seven
     * days in every stored year.
     */
    override fun getCurrentDataBetweenDates(day: Int, lastDay: Int): RealmResults<CurrentData> {

        lateinit var results: RealmResults<CurrentData>

        Realm.getRealmInstance().executeTransaction {

            results = it.where(CurrentData::class.java)
                    .between(DAY, day, lastDay)
                    .findAll()
        }

        return results
    }

    /**
     * Used as a single settings row that is created on demand. When no SedentaryData exists,
     * last() throws, and the catch creates and commits an empty row with default values. The first
     * call therefore always returns a non-null, managed object.
     */
    override fun getLastSedentaryData(): SedentaryData? {

        var sedentaryData: SedentaryData? = null

        Realm.getRealmInstance().executeTransaction {

            sedentaryData = try {
                it.where(SedentaryData::class.java).findAll().last() ?: it.createObject(SedentaryData::class.java)

            } catch (e: Exception) {
                it.createObject(SedentaryData::class.java)
            }
        }

        return sedentaryData
    }

    /**
     * Same create-on-demand pattern as getLastSedentaryData. The first call with an empty table
     * inserts a default WaterData row inside this transaction.
     */
    override fun getLastWaterData(): WaterData? {

        var waterData: WaterData? = null

        Realm.getRealmInstance().executeTransaction {

            waterData = try {
                it.where(WaterData::class.java).findAll().last() ?: it.createObject(WaterData::class.java)

            } catch (e: Exception) {
                it.createObject(WaterData::class.java)
            }
        }

        return waterData
    }

    override fun getWeight(): List<WeightModel> {

        lateinit var weight: List<WeightModel>

        Realm.getRealmInstance().executeTransaction {
            weight = it.where(WeightModel::class.java).findAll()
        }

        return weight

    }

    /**
     * Inclusive range on "day" with no year condition, so entries from different years that share
     * a day number are mixed together.
     */
    override fun getWeightBetweenDates(day: Int, lastDay: Int): RealmResults<WeightModel> {

        lateinit var resultsWeight: RealmResults<WeightModel>

        Realm.getRealmInstance().executeTransaction {
            resultsWeight = it.where(WeightModel::class.java).between(DAY, day, lastDay).findAll()
        }

        return resultsWeight

    }

    override fun getWeightAccordingDay(day: Int): RealmResults<WeightModel> {

        lateinit var resultsWeight: RealmResults<WeightModel>

        Realm.getRealmInstance().executeTransaction {
            resultsWeight = it.where(WeightModel::class.java).equalTo(DAY, day).findAll()
        }

        return resultsWeight
    }

    /**
     * Reads the first BatteryData row only. addBattery inserts rows and updateBattery edits that
     * first row, so this returns the value that updateBattery maintains.
     */
    override fun getBattery(): BatteryData? {

        var battery: BatteryData? = null

        Realm.getRealmInstance().executeTransaction {
            val results = it.where(BatteryData::class.java)
            battery = results.findFirst()
        }

        return battery

    }

    override fun getLastSport(): ActivityModel? {

        var lastSportData: ActivityModel? = null

        Realm.getRealmInstance().executeTransaction {

            lastSportData = try {
                // Newest first by year, then by dayInYear, then by the time of day it started.
                it.where(ActivityModel::class.java).sort(arrayOf("year", "dayInYear", "hour", "min"), Array(4) { Sort.DESCENDING }).findFirst()

            } catch (e: Exception) {
                // Any exception thrown by the sorted query is turned into "no activity", the same
                // result an empty table gives through findFirst.
                null
            }
        }

        return lastSportData
    }

    /**
     * Returns the first matching row, so if several activities share an id, only one is returned.
     * getSportById returns all of them.
     */
    override fun getActivityInfo(id: Int): ActivityModel? {

        var currentActivity: ActivityModel? = null

        Realm.getRealmInstance().executeTransaction {

            currentActivity = it.where(ActivityModel::class.java)
                    .equalTo(ID, id).findFirst()
        }

        return currentActivity

    }

    /**
     * The flag argument is used as the name of the numeric field passed to max. The year condition
     * uses yearOf. For example, on day 100 of 2024, day 300 resolves to 2023, so only last year's
     * day 300 is aggregated. When nothing matches, max returns null and the result is 0.
     */
    override fun getCurrentDataByDateMax(day: Int, flag: String): Float {

        var result = 0f

        Realm.getRealmInstance().executeTransaction {

            val results = it.where(CurrentData::class.java)
            result = results.equalTo(DAY, day).equalTo("year", yearOf(day)).max(flag)?.toFloat() ?: 0f
        }

        return result
    }

    /**
     * Unlike getMaxHeartRateDay and getMinDayHeartRate, this also filters on year via yearOf. It
     * therefore returns one calendar day's rows rather than that day number in every year.
     */
    override fun getCurrentDataByDate(day: Int): RealmResults<CurrentData> {

        lateinit var result: RealmResults<CurrentData>

        Realm.getRealmInstance().executeTransaction {

            result = it.where(CurrentData::class.java)
                    .equalTo(DAY, day)
                    .equalTo("year", yearOf(day))
                    .findAll()
        }

        return result

    }

    /** A day of the year stands for its latest date up to today, so a day still to come is last year's. */
    private fun yearOf(day: Int) = DateTime.now().let { if (day > it.dayOfYear) it.year - 1 else it.year }

    /**
     * Readings equal to ZERO_INT are excluded so a zero heart rate never becomes the minimum. The
     * result is null when no non-zero reading exists.
     */
    override fun getMinHeartRate(): Int? {

        var result: Int? = null

        Realm.getRealmInstance().executeTransaction {

            val results = it.where(CurrentData::class.java)
            result = results.notEqualTo("heartRate", ZERO_INT).min("heartRate")?.toInt()
        }

        return result

    }

    /**
     * Same zero exclusion as getMinHeartRate, limited to one day number in any year.
     */
    override fun getMinDayHeartRate(day: Int): Int? {

        var result: Int? = null

        Realm.getRealmInstance().executeTransaction {

            val results = it.where(CurrentData::class.java)
            result = results.notEqualTo("heartRate", ZERO_INT)
                    .equalTo(DAY, day)
                    .min("heartRate")?.toInt()
        }

        return result
    }

    /**
     * Zeros are not excluded here, which does not matter for a maximum unless every reading in
     * range is 0. The range is inclusive and the result is null when no rows match.
     */
    override fun getMaxHeartRateBetweenDates(day: Int, lastDay: Int): Int? {

        var result: Int? = null

        Realm.getRealmInstance().executeTransaction {

            val results = it.where(CurrentData::class.java)
            result = results.between(DAY, day, lastDay).max("heartRate")?.toInt()
        }

        return result
    }

    override fun getMaxHeartRateDay(day: Int): Int? {

        var result: Int? = null

        Realm.getRealmInstance().executeTransaction {

            val results = it.where(CurrentData::class.java)
            result = results.equalTo(DAY, day).max("heartRate")?.toInt()
        }

        return result

    }

    override fun getSportById(id: Int): RealmResults<ActivityModel>? {

        var activitiesList: RealmResults<ActivityModel>? = null

        Realm.getRealmInstance().executeTransaction {

            val query = it.where(ActivityModel::class.java)
            activitiesList = query.equalTo(ID, id).findAll()
        }

        return activitiesList
    }

    /**
     * Runs the query directly on the instance without a transaction. When several rows share the
     * hour and day, the last of the unsorted results is returned. When none match, last() throws
     * and null is returned.
     */
    override fun getCurrentDataAccordingTimeAndDay(hour: Int, day: Int): CurrentData? {

        return try {
            Realm.getRealmInstance().where(CurrentData::class.java)
                    .equalTo(HOUR, hour).equalTo(DAY,day).findAll().last()
        } catch(e: Exception) {
            null
        }
    }

    override fun getCurrentDataAccordingDay(day: Int): CurrentData? {

        var currentData: CurrentData? = null

        Realm.getRealmInstance().executeTransaction {

            currentData = try {
                it.where(CurrentData::class.java).equalTo(DAY,day).findAll().last()
            }
            catch (e: Exception) {
                null
            }

        }

        return currentData
    }

    /**
     * The maximum is taken over distance2, which the writers below set to the same value as
     * distance. Any exception leaves the result at 0, the same value as an empty day.
     */
    override fun getMaxDistancePerDate(day: Int): Float {

        var result = 0f

        Realm.getRealmInstance().executeTransaction {

            try {
                result = (it.where(CurrentData::class.java).equalTo(DAY, day).findAll()
                        .max("distance2")?.toFloat() ?: 0f)
            } catch (e: Exception) {
                e.toString()
            }
        }

        return result
    }

    /**
     * The field name comes from the caller and its maximum is truncated to Int by toInt. For
     * example, a max of 72.9 becomes 72. An unknown field throws inside the query, and the catch
     * returns 0.
     */
    override fun getMaxFieldPerDate(day: Int, field: String): Int {

        var result = 0

        Realm.getRealmInstance().executeTransaction {

            try {
                result = (it.where(CurrentData::class.java).equalTo(DAY, day).findAll()
                        .max(field)?.toInt() ?: 0)
            } catch (e: Exception) {
                e.toString()
            }
        }

        return result
    }

    override fun getLastBatteryData(): BatteryData? {

        var batteryData: BatteryData? = null

        Realm.getRealmInstance().executeTransaction {

            batteryData = it.where(BatteryData::class.java).findFirst()

        }

        return batteryData

    }

    /**
     * copyFromRealm detaches the matching rows. Later changes to them are not written back, and
     * the list stays usable after this instance changes or closes.
     */
    override fun getActivitiesList(value: Boolean): List<ActivitiesModel>? {

        var activitiesList: List<ActivitiesModel>? = null

        Realm.getRealmInstance().executeTransaction {
            val query = it.where(ActivitiesModel::class.java)
            activitiesList = it.copyFromRealm(query.equalTo("isSelected", value).findAll())
        }

        return activitiesList
    }

    /**
     * Filters on dayInYear (set by createActivity) inclusively and on type equal to flag, then
     * returns detached copies. Year is not checked, so the same day range from other years is
     * included.
     */
    override fun getActivity(flag: Int, day: Int, lastDay: Int): List<ActivityModel>? {

        var activityList: List<ActivityModel>? = null

        Realm.getRealmInstance().executeTransaction {

            val query = it.where(ActivityModel::class.java)

            activityList = it.copyFromRealm(query.between("dayInYear", day, lastDay)
                    .equalTo("type", flag).findAll())
        }

        return activityList

    }

    override fun getUserInfo(): UserModel? {

        var userInfo: UserModel? = null

        Realm.getRealmInstance().executeTransaction {

            val query = it.where(UserModel::class.java)
            userInfo = query.findFirst()
        }

        return userInfo

    }

    /**
     * Hour of day, day of year and year are compared: a record from 14:00 on day 200 of last year
     * is not this hour's.
     */
    override fun checkCurrentDataDateIsTheSameAsToday(lastCurrentData: CurrentData) =
            (lastCurrentData.hour == DateTime.now().hourOfDay) && (lastCurrentData.day == DateTime.now().dayOfYear) && (lastCurrentData.year == DateTime.now().year)


    /**
     * lastCurrentData must be a managed object of this database, because its setters write to the
     * database and are only allowed inside this transaction. The callback runs before the commit,
     * so any further changes it makes are committed together.
     */
    override fun updateCurrentData(stepCount: Int, calories: Int, distance: Float, lastCurrentData: CurrentData,
                                   callback: (currentData: CurrentData) -> Unit) {

        Realm.getRealmInstance().executeTransaction {

            lastCurrentData.stepCount = stepCount
            lastCurrentData.calories = calories
            lastCurrentData.distance = distance
            // distance2 is kept equal to distance, so getMaxDistancePerDate, which reads
            // distance2, sees the same figure.
            lastCurrentData.distance2 = distance

            callback(lastCurrentData)

        }

    }

    override fun updateCurrentData(shallowSleep: Int, deepSleep: Int, sleepTime: Int, lastCurrentData: CurrentData,
                                   callback: (currentData: CurrentData) -> Unit) {

        Realm.getRealmInstance().executeTransaction {

            lastCurrentData.shallowSleep = shallowSleep
            lastCurrentData.deepSleep = deepSleep
            lastCurrentData.sleepTime = sleepTime

            callback(lastCurrentData)
        }

    }

    /**
     * Besides the heart rate, this also overwrites the record's id with the one passed in.
     */
    override fun updateCurrentData(id: Int, heartRate: Int, lastCurrentData: CurrentData,
                                   callback: (currentData: CurrentData) -> Unit) {

        Realm.getRealmInstance().executeTransaction {

            lastCurrentData.heartRate = heartRate
            lastCurrentData.id = id

            callback(lastCurrentData)
        }

    }

    /**
     * Re-stamps the date fields from newCurrentData.timeInMillis, where 0 means now, and then
     * copies its data fields. An existing row can therefore move to a different day or hour
     * bucket.
     */
    override fun updateCurrentData(newCurrentData: CurrentData, lastCurrentData: CurrentData,
                                   callback: (currentData: CurrentData) -> Unit) {

        Realm.getRealmInstance().executeTransaction {

            // COMMON FIELDS DATE
            configureCommonFieldsDate(lastCurrentData, newCurrentData.timeInMillis)

            // ATTRIBUTES DATA
            configureFieldsFromData(lastCurrentData, newCurrentData)

            callback(lastCurrentData)
        }
    }

    /**
     * Meant for the managed object returned by getLastSedentaryData. A detached object could not
     * be written through these setters inside the transaction.
     */
    override fun updateSedentaryData(rememberingEnabled: Boolean, initialHour: Int, initialMinute: Int, finalHour: Int,
                                     finalMinute: Int, lunchTimeActivated: Boolean, lastSedentaryData: SedentaryData) {

        Realm.getRealmInstance().executeTransaction {

            lastSedentaryData.rememberingEnabled = rememberingEnabled
            lastSedentaryData.initialHour = initialHour
            lastSedentaryData.initialMinute = initialMinute
            lastSedentaryData.finalHour = finalHour
            lastSedentaryData.finalMinute = finalMinute
            lastSedentaryData.lunchTimeActivated = lunchTimeActivated
        }
    }

    /**
     * Meant for the managed row from getLastWaterData. All six settings are written in one
     * transaction and commit together.
     */
    override fun updateWaterData(rememberingEnabled: Boolean, initialHour: Int, initialMinute: Int, finalHour: Int,
                                 finalMinute: Int, timeInterval: Int, lastWaterData: WaterData) {

        Realm.getRealmInstance().executeTransaction {

            lastWaterData.rememberingEnabled = rememberingEnabled
            lastWaterData.initialHour = initialHour
            lastWaterData.initialMinute = initialMinute
            lastWaterData.finalHour = finalHour
            lastWaterData.finalMinute = finalMinute
            lastWaterData.timeInterval = timeInterval

        }

    }

    /**
     * Always inserts a new row and never merges with an existing one. Callers wanting one row per
     * hour can compare with checkCurrentDataDateIsTheSameAsToday and use updateCurrentData
     * instead.
     */
    override fun addCurrentData(stepCount: Int, id: Int, calories: Int, distance: Float, macAddress: String?,
                                shallowSleep: Int, deepSleep: Int, wakeupTimes: Int, sleepTime: Int,
                                heartRate: Int, timeInMillis: Long, callback: (currentData: CurrentData) -> Unit) {

        Realm.getRealmInstance().executeTransaction {

            val data = it.createObject(CurrentData::class.java)

            // COMMON FIELDS DATE
            configureCommonFieldsDate(data, timeInMillis)

            // ATTRIBUTES DATA
            data.stepCount = stepCount
            data.id = id
            data.calories = calories
            data.distance2 = distance
            data.distance = distance
            data.macAddress = macAddress
            data.shallowSleep = shallowSleep
            data.deepSleep = deepSleep
            data.wakeupTimes = wakeupTimes
            data.sleepTime = sleepTime
            data.heartRate = heartRate

            callback(data)

        }
    }

    /**
     * The passed currentData is only read. A new managed row receives its date stamp and data
     * fields, and that new row, not the argument, is handed to the callback.
     */
    override fun addCurrentData(currentData: CurrentData, callback: (CurrentData) -> Unit) {

        Realm.getRealmInstance().executeTransaction {

            val data = it.createObject(CurrentData::class.java)

            // COMMON FIELDS DATE
            configureCommonFieldsDate(data, currentData.timeInMillis)

            // ATTRIBUTES DATA
            configureFieldsFromData(data, currentData)

            callback(data)
        }

    }

    /**
     * Each call adds another BatteryData row. The readers only look at the first row, so later
     * additions are not seen by getBattery.
     */
    override fun addBattery(battery: Int) {

        Realm.getRealmInstance().executeTransaction {

            val batteryData = it.createObject(BatteryData::class.java)

            batteryData.battery = battery
        }

    }

    /**
     * Changes only the first BatteryData row and does nothing when the table is empty, because of
     * the safe call on a null result.
     */
    override fun updateBattery(battery: Int) {

        Realm.getRealmInstance().executeTransaction {

            val query = it.where(BatteryData::class.java)
            val batteryData = query.findFirst()
            batteryData?.battery = battery

        }
    }

    /**
     * copyToRealmOrUpdate inserts the object or overwrites the stored row with the same primary
     * key. Saving repeatedly therefore does not pile up rows with the same key.
     */
    override fun saveWeather(weather: WeatherFiveDaysRealm) {

        Realm.getRealmInstance().executeTransaction {
            it.copyToRealmOrUpdate(weather)
        }

    }

    override fun getWeather(): WeatherFiveDaysRealm? {

        var lastCurrentWeather: WeatherFiveDaysRealm? = null

        Realm.getRealmInstance().executeTransaction {

            lastCurrentWeather = try {
                it.where(WeatherFiveDaysRealm::class.java).findFirst()
            }
            catch (e: Exception) {
                null
            }

        }

        return lastCurrentWeather
    }



    /**
     * Builds a new managed row field by field from the passed object. For example, 10000 steps
     * gives a distance of 8.0, and 1 March 2024 gives a dayInYear of 61, because GregorianCalendar
     * months start at 0 and 2024 is a leap year.
     */
    override fun createActivity(activity: ActivityModel) {

        Realm.getRealmInstance().executeTransaction {

            val activityModel = it.createObject(ActivityModel::class.java)
            activityModel.type = activity.type
            activityModel.year = activity.year
            activityModel.month = activity.month
            activityModel.day = activity.day
            activityModel.hour = activity.hour
            activityModel.min = activity.min
            activityModel.sportsHour = activity.sportsHour
            activityModel.sportsMin = activity.sportsMin
            activityModel.sportsSec = activity.sportsSec
            activityModel.calories = activity.calories
            activityModel.steps = activity.steps
            activityModel.heartRate = activity.heartRate
            // Distance estimated from the step count
            activityModel.distance = activity.steps * 0.0008
            // dayInYear is taken from the activity's own year/month/day. getActivity and
            // getLastSport filter and sort on this value.
            activityModel.dayInYear = java.util.GregorianCalendar(activity.year, activity.month - 1, activity.day).get(java.util.Calendar.DAY_OF_YEAR)
            activityModel.id = activity.id

        }
    }

    /**
     * Stamps a record with the time the reading was measured (the driver's timeInMillis; 0 means
     * now) as year, day-of-year, day-of-week, day-of-month and hour. The readers key on "day" and
     * "hour", so a past day's reading is filed under that day.
     */
    private fun configureCommonFieldsDate(currentDataRealm: CurrentData, timeInMillis: Long = 0L) {
        // DateTime(long) and now() both use the default time zone, so the stored day and hour
        // follow the device's zone at write time.
        val time = if (timeInMillis != 0L) DateTime(timeInMillis) else DateTime.now()
        currentDataRealm.year = time.year
        currentDataRealm.day = time.dayOfYear
        currentDataRealm.dayAtWeek = time.dayOfWeek
        currentDataRealm.dayAtMonth = time.dayOfMonth
        currentDataRealm.hour = time.hourOfDay
        // "HH:mm" is 24-hour time with leading zeros, such as 09:05, appended after the value from
        // MondaineUtils.getDateDayMonth.
        currentDataRealm.dayTime = MondaineUtils.getDateDayMonth(time.dayOfMonth, time.monthOfYear) + " " + time.toString("HH:mm")
    }

    /**
     * Copies eleven data fields and no date fields. Callers pair this with
     * configureCommonFieldsDate, which sets year, day, hour and the rest.
     */
    private fun configureFieldsFromData(currentDataRealm: CurrentData, data: CurrentData) {
        currentDataRealm.stepCount = data.stepCount
        currentDataRealm.id = data.id
        currentDataRealm.calories = data.calories
        currentDataRealm.distance2 = data.distance2
        currentDataRealm.distance = data.distance
        currentDataRealm.macAddress = data.macAddress
        currentDataRealm.shallowSleep = data.shallowSleep
        currentDataRealm.deepSleep = data.deepSleep
        currentDataRealm.wakeupTimes = data.wakeupTimes
        currentDataRealm.sleepTime = data.sleepTime
        currentDataRealm.heartRate = data.heartRate
    }

    /**
     * DAY, HOUR and ID are field names used in query conditions and must match the property names
     * of the queried model classes. ZERO_INT is the heart-rate value the minimum queries skip.
     */
    companion object {
        const val DAY = "day"
        const val HOUR = "hour"
        const val ID = "id"
        const val ZERO_INT = 0
    }
}
