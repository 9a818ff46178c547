/*
 * Base contract for a connected watch, where every operation is an open hook that does nothing by
 * default. The only non-empty defaults are the two connect overloads, which report the shared
 * connection flag, and getBitmap, which returns the stored bitmapAux. Subclasses override the
 * hooks for a particular device. Callbacks passed to the default hooks are never invoked, so a
 * caller waiting on one gets no reply unless a subclass overrides that method.
 */
package com.br.galrorex.mondaine.data.model

import android.content.Context
import android.graphics.Bitmap
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import java.util.ArrayList

abstract class Watches {

    /**
     * The base class never changes this flag, so the default connect overloads return false unless
     * a subclass sets it.
     */
    var connection: Boolean = false

    /**
     * Only the default getBitmap reads this field, and no default method writes it.
     */
    var bitmapAux: Bitmap? = null


    open fun startScanner(enable: Boolean, searchActivityViewModel: SearchActivityViewModel) {

    }

    /**
     * The default body never calls deviceNotFound.
     */
    open fun startScanner(
        enable: Boolean,
        searchActivityViewModel: SearchActivityViewModel,
        deviceNotFound: () -> Unit
    ) {

    }

    /**
     * The default ignores macAddress and reports the current connection flag without trying to
     * connect.
     */
    open fun connect(macAddress: String): Boolean {
        return connection
    }

    /**
     * Despite its name, macAddress is a DeviceBean here; the result is the same flag as in the
     * String overload.
     */
    open fun connect(macAddress: DeviceBean, context: Context): Boolean {
        return connection
    }

    open fun disconnect() {

    }

    open fun sendStepsGoal(goal: Int) {

    }

    open fun syncTime() {


    }

    open fun getBattery() {

    }

    open fun initBluetooth() {

    }

    open fun setOnDataReceived(onDataReceived: OnDataReceived) {}

    open fun getSports(context: Context) {
    }

    open fun setMusicWatcher() {

    }

    open fun stopScanner() {
    }

    open fun removeDataReceived() {

    }

    /**
     * The default never calls callBack, so no alarm list is delivered.
     */
    open fun getAllAlarms(context: Context, callBack: (ArrayList<AlarmModel>) -> Unit) {}

    /**
     * The default never calls callBack, so a caller gets neither a result flag nor a message.
     */
    open fun saveAlarm(
        context: Context,
        alarm: AlarmModel, isNewAlarm: Boolean, callBack: (final: Boolean, message: String) -> Unit
    ){}

    open fun getWeather(weatherResult: WeatherFiveDaysRealm) {}

    open fun sendEditedDial(layoutInfo: CRPWatchFaceLayoutInfo?) {}

    open fun sendDial(dial: CRPWatchFaceInfo.WatchFaceBean?, context: Context) {}

    open fun deleteAlarm(context: Context, position: Int, callBack: (final: Boolean, message: String) -> Unit){}

    open fun sendMessage(string: String, type: Int) {}

    /**
     * With no override, this returns whatever was last stored in bitmapAux, or null.
     */
    open fun getBitmap(): Bitmap? {
        return bitmapAux
    }

    open fun openTakePhotos(context: Context?) {}

    open fun takePhotos() {}

    open fun leaveTakePhotos(context: Context?) {}

    open fun getDials() {}

    open fun getSleepData() {}

    open fun getHeartRateData() {}

    /**
     * The default does not store the bitmap, so a later getBitmap call does not return it.
     */
    open fun setEditBitmap(bitmap: Bitmap?) {}

    open fun findWatch(context: Context) {}

    open fun updateAlarms(
        context: Context,
        alarm: AlarmModel
    ) {}

    open fun getDisplayData(context: Context, onDataReceived: OnDataReceived) {}

    /**
     * Suspend hooks run from a coroutine; their default bodies return at once without calling the
     * callback.
     */
    open suspend fun saveWaterReminder(model: WaterRememberingModel, callBack: (isSuccess: Boolean) -> Unit) {}
    open suspend fun updatePhysiologicalDataOvulationDayClicked(context: Context, wasClicked: Boolean, lastMenstrualData: String, menstrualPeriod: Int, physioCyclePeriod: Int) {}
    open suspend fun updatePhysiologicalDataMenstrualClicked(context: Context, wasClicked: Boolean, lastMenstrualData: String, menstrualPeriod: Int, physioCyclePeriod: Int) {}
    open suspend fun updatePhysiologicalDataOvulationEndClicked(context: Context, wasClicked: Boolean, lastMenstrualData: String, menstrualPeriod: Int, physioCyclePeriod: Int) {}
    open suspend fun registerPhysiologicalCycleData(context: Context,model:PhysiologicalModel, callBack: (isSuccess: Boolean, message:String) -> Unit) {}
    open suspend fun turnOnOrOffPhysioAlarms(context: Context, isCkecked: Boolean, lastMenstrualData: String, menstrualPeriod: Int, physioCyclePeriod: Int) {}
    open suspend fun registerSedentaryReminder(model: SedentaryModel,callBack: (isSuccess: Boolean) -> Unit) {}
    open suspend fun retrievePhysiologicalCycleData(context: Context, callBack: (isSuccess: Boolean, message:String, physiologicalModel: PhysiologicalModel?) -> Unit) {}
    open suspend fun generalUpdate(context: Context, lastMenstrualData: String, menstrualPeriod: Int, physioCyclePeriod: Int) {}

    /**
     * Like most hooks here, the default body does nothing.
     */
    open fun resetWatch() {}

}
