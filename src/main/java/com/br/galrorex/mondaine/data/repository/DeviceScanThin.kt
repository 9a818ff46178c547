/*
 * Connects the app's watch layer to the BLE wrist library: it scans for watches, connects to one,
 * writes request commands to it, and turns the library's callbacks into local database records and
 * listener events. Most device-facing calls go through bluetoothWristManager, which stays null
 * until initBluetooth runs, so those calls do nothing through their safe calls before then. Scan
 * hits go into the SearchActivityViewModel given to startScanner. Connection changes and stored
 * records go to the OnDataReceived listener, and incoming data is sorted by CallbackMode in
 * onDataCallback. The fields command, onDataReceived and isSynFinish are shared by all these paths
 * and are overwritten by each new request or event.
 */
package com.br.galrorex.mondaine.data.repository

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.mltcode.blecorelib.bean.BatteryBean
import com.android.mltcode.blecorelib.bean.BindResult
import com.android.mltcode.blecorelib.bean.HeartrateBean
import com.android.mltcode.blecorelib.bean.SleepBean
import com.android.mltcode.blecorelib.bean.SportOverData
import com.android.mltcode.blecorelib.bean.SportsBean
import com.android.mltcode.blecorelib.bean.SyncStatusBean
import com.android.mltcode.blecorelib.cmd.Command
import com.android.mltcode.blecorelib.encode.CmdManager
import com.android.mltcode.blecorelib.imp.CmdHandler
import com.android.mltcode.blecorelib.listener.BleDataListener
import com.android.mltcode.blecorelib.listener.IAutoConnectListener
import com.android.mltcode.blecorelib.listener.IConnectListener
import com.android.mltcode.blecorelib.listener.InitializeListener
import com.android.mltcode.blecorelib.listener.OnReplyCallback
import com.android.mltcode.blecorelib.listener.WristScannerListener
import com.android.mltcode.blecorelib.manager.BluetoothWristManager
import com.android.mltcode.blecorelib.manager.Callback
import com.android.mltcode.blecorelib.manager.DataManager
import com.android.mltcode.blecorelib.manager.IBleDevice
import com.android.mltcode.blecorelib.mode.CallbackMode
import com.android.mltcode.blecorelib.mode.ResetMode
import com.android.mltcode.blecorelib.mode.ResultMode
import com.android.mltcode.blecorelib.mode.SyncStatusMode
import com.android.mltcode.blecorelib.mode.TakePhotoMode
import com.android.mltcode.blecorelib.scanner.BluetoothDeviceUUIDFilter
import com.android.mltcode.blecorelib.scanner.ExtendedBluetoothDevice
import com.android.mltcode.blecorelib.utils.DebugLogger
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.command.CheckPhoneBiz
import com.br.galrorex.mondaine.data.database.RealmDatabase
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.data.model.DeviceBean
import com.br.galrorex.mondaine.data.model.Watches
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects

/**
 * Serves as the connect, data and auto-connect listener once initialization succeeds, and as the
 * scan listener handed to each scan it starts.
 */
class DeviceScanThin : Watches(), IConnectListener, BleDataListener, IAutoConnectListener,
    WristScannerListener {
    /**
     * Null until initBluetooth assigns the library singleton.
     */
    private var bluetoothWristManager: BluetoothWristManager? = null
    /**
     * Receives connection changes and refreshed records; while it is null, those events are
     * dropped.
     */
    private var onDataReceived: OnDataReceived? = null
    private val realmDatabase: RealmDatabase = RealmDatabaseImp()
    /**
     * False while the watch reports a sync in progress. It becomes true again on FINISH, or
     * through mHandler 5 seconds after the last START.
     */
    private var isSynFinish = true
    /**
     * Holds only the most recent request; every send method replaces it before writing, so it is
     * not tied to any later reply.
     */
    private var command: Command? = null
    private var searchActivityViewModelThin: SearchActivityViewModel? = null
    /**
     * Stored by startScanner and called only by scanEnd when a scan times out with an empty list.
     */
    private var deviceNotFound: (() -> Unit)? = null
    /**
     * Posts to the main looper, so scanEnd runs on the main thread.
     */
    private val scanHandler = Handler(Looper.getMainLooper())
    // A scan that has listed no watch after SCAN_PERIOD stops and reports it not found.
    private val scanEnd = Runnable {
        // A null view model or null device list also counts as empty, so the not-found callback
        // still fires in those cases.
        if (searchActivityViewModelThin?.getDevices()?.value.isNullOrEmpty()) { stopScanner(); deviceNotFound?.invoke() }
    }
    private var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Listeners are attached only inside onInitializeSuccess, so no connection or data callbacks
     * reach this object if initialization fails; a failure is only logged.
     */
    override fun initBluetooth() {
        bluetoothWristManager = BluetoothWristManager.getInstance()
        BluetoothWristManager.getInstance().setDevelopmentEnvironment(true)
        val mBluetoothManager =
            MondaineApplication.appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = mBluetoothManager.adapter
        bluetoothWristManager?.setDevelopmentEnvironment(true)
        bluetoothWristManager?.initialize(
            MondaineApplication.appContext,
            "Seculus", "Seculus", object : InitializeListener {
                override fun onInitializeSuccess() {
                    DebugLogger.d("BluetoothWristManager", "onInitializeSuccess")
                    bluetoothWristManager?.bleDevice?.registerConnectListener(this@DeviceScanThin)
                    bluetoothWristManager?.bleDevice?.registerDataListenr(this@DeviceScanThin)
                    // Passes false for auto-connect and registers this object for auto-connect
                    // state changes.
                    bluetoothWristManager?.bleDevice?.setAutoConnect(false, 5, this@DeviceScanThin)
                }

                override fun onInitializeFailure(errorMsg: String) {
                    DebugLogger.d("BluetoothWristManager", "onInitializeFailure errorMsg=$errorMsg")
                }
            })
    }

    /**
     * The view model and callback are stored even when disabling. A true argument starts a
     * filtered scan and arms the timeout; false cancels the timeout and stops the scan.
     */
    override fun startScanner(
        enable: Boolean,
        searchActivityViewModel: SearchActivityViewModel,
        deviceNotFound: () -> Unit
    ) {
        searchActivityViewModelThin = searchActivityViewModel
        this.deviceNotFound = deviceNotFound
        if (enable) {
            bluetoothWristManager?.startWristScanner(BluetoothDeviceUUIDFilter(), this)
            // Clearing any pending timeout before posting makes a repeated start restart the full
            // SCAN_PERIOD window instead of stacking timeouts.
            scanHandler.removeCallbacks(scanEnd)
            scanHandler.postDelayed(scanEnd, SCAN_PERIOD)
        } else {
            scanHandler.removeCallbacks(scanEnd)
            bluetoothWristManager?.stopWristScanner()
        }
    }

    override fun setOnDataReceived(onDataReceived: OnDataReceived) {
        this.onDataReceived = onDataReceived
    }

    override fun removeDataReceived() {
        this.onDataReceived = null
    }

    /**
     * Builds a complete write command (service, write characteristic, type, bytes and tag)
     * carrying the system time. It runs after a successful bind and after service discovery
     * completes.
     */
    override fun syncTime() {
        command = Command.newInstance()
        if (command != null) {
            command!!.serviceUUID = CmdManager.serviceUuid
            command!!.characteristicUUID = CmdManager.writeUuid
            command!!.type = Command.CommandType.WRITE
            command!!.data = DataManager.getWriteSysTimeBytes(false)
            command!!.tag = "setSystemTime"
            bluetoothWristManager?.bleDevice?.writeData(command)
        }
    }

    /**
     * Cancelling the timeout first keeps deviceNotFound from firing after the scan was stopped on
     * purpose.
     */
    override fun stopScanner() {
        scanHandler.removeCallbacks(scanEnd)
        bluetoothWristManager?.stopWristScanner()
    }

    /**
     * Also replaces the listener. The sport request is sent with a reply callback whose three
     * outcomes are only logged, so this path stores nothing itself.
     */
    override fun getDisplayData(context: Context, onDataReceived: OnDataReceived) {
        this.onDataReceived = onDataReceived
        val message = DataManager.getSportBytes(true)
        initCommand(message)

        if (command != null && command!!.data != null) {
            if (bluetoothWristManager?.bleDevice != null && bluetoothWristManager?.bleDevice != null) {
                bluetoothWristManager?.bleDevice?.writeData(object : OnReplyCallback {
                    override fun success(
                        peripheral: CmdHandler,
                        command: Command,
                        response: Any
                    ) {
                        Log.e("callback", "callback onResult;" + command.tag)
                    }

                    override fun error(
                        peripheral: CmdHandler,
                        command: Command,
                        errorMsg: String
                    ) {
                        Log.e("callback", "commandTag:" + command.tag + ";errorMsg:" + errorMsg)
                    }

                    override fun timeout(peripheral: CmdHandler, command: Command): Boolean {
                        Log.e("callback", "callback timeout;" + command.tag)
                        return false
                    }

                }, command!!)
            }
        }

    }

    /**
     * The write happens only when the library singleton already has a device; otherwise the
     * request is dropped without notice.
     */
    override fun sendStepsGoal(goal: Int) {
        command = Command.newInstance()
        if (command != null) {
            command!!.data = DataManager.getWriteSportTargetBytes(goal, true)
        }
        if (command?.data != null && BluetoothWristManager.getInstance().bleDevice != null) {
            bluetoothWristManager?.bleDevice?.writeData(command)
        }

    }

    /**
     * Same guarded write pattern as sendStepsGoal, carrying the sleep request bytes.
     */
    override fun getSleepData() {
        command = Command.newInstance()
        if (command != null) {
            command!!.data = DataManager.getSleepBytes(true)
        }
        if (command?.data != null && BluetoothWristManager.getInstance().bleDevice != null) {
            bluetoothWristManager?.bleDevice?.writeData(command)
        }
    }

    /**
     * Requests a reset in ResetMode.FACTORY, using the same guarded write.
     */
    override fun resetWatch() {
        command = Command.newInstance()
        if (command != null) {
            command!!.data = DataManager.getResetFactoryBytes(
                ResetMode.FACTORY,
                true
            )
        }
        if (command?.data != null && BluetoothWristManager.getInstance().bleDevice != null) {
            bluetoothWristManager?.bleDevice?.writeData(command)
        }
    }

    /**
     * Asks the watch to signal its location, using the same guarded write.
     */
    override fun findWatch(context: Context) {
        command = Command.newInstance()
        if (command != null) {
            command!!.data = DataManager.getFindDeviceBytes(true)
        }
        if (command?.data != null && BluetoothWristManager.getInstance().bleDevice != null) {
            bluetoothWristManager?.bleDevice?.writeData(command)
        }
    }

    /**
     * If Command.newInstance returns null, command stays null and getDisplayData sends nothing.
     */
    private fun initCommand(date: ByteArray) {
        command = Command.newInstance()
        if (command != null) {
            command!!.data = date
        }
    }

    /**
     * A connection is started only from the NONE or DISCONNECT states; in any other state the call
     * does nothing. The method returns true in every case, so the real outcome arrives through
     * onConectListener or onConnectFailure.
     */
    override fun connect(macAddress: String): Boolean {
        val deviceInterface = bluetoothWristManager?.bleDevice
        try {
            if (deviceInterface != null) {
                if (deviceInterface.status.name == "NONE" || deviceInterface.status.name == "DISCONNECT") {
                    deviceInterface.connect(macAddress)
                }
            }
        } catch (e: Exception) {
            // A thrown exception is reported to the listener as a lost connection.
            onDataReceived?.onServiceDisconnected()
        }
        return true
    }

    /**
     * Unlike its sibling methods, this one does not check the singleton for a device first; a
     * write failure is caught and logged instead.
     */
    override fun getBattery() {
        command = Command.newInstance()
        if (command != null) {
            command!!.data = DataManager.getBatteryBytes(true)
        }
        if (command?.data != null) {
            try {
                bluetoothWristManager?.bleDevice?.writeData(command)
            } catch (e: Exception) {
                Log.e("GetBattery", "Device disconnected")
            }
        }

    }

    /**
     * Writes a sport result request built from DataManager.getSportResultDataBytes, using the same
     * guarded write as the other requests.
     */
    override fun getSports(context: Context) {
        command = Command.newInstance()
        if (command != null) {
            command!!.data = DataManager.getSportResultDataBytes(3)
        }
        if (command?.data != null && BluetoothWristManager.getInstance().bleDevice != null) {
            bluetoothWristManager?.bleDevice?.writeData(command)
        }

    }

    /**
     * The three photo methods differ only in TakePhotoMode: IN here, TAKE in takePhotos and OUT in
     * leaveTakePhotos.
     */
    override fun openTakePhotos(context: Context?) {
        command = Command.newInstance()
        if (command != null) {
            command!!.data = DataManager.getWriteTakePhotoStateBytes(
                TakePhotoMode.IN,
                true
            )
        }
        if (command?.data != null && BluetoothWristManager.getInstance().bleDevice != null) {
            bluetoothWristManager?.bleDevice?.writeData(command)
        }
    }

    override fun takePhotos() {
        command = Command.newInstance()
        if (command != null) {
            command!!.data = DataManager.getWriteTakePhotoStateBytes(
                TakePhotoMode.TAKE,
                true
            )
        }
        if (command?.data != null && BluetoothWristManager.getInstance().bleDevice != null) {
            bluetoothWristManager?.bleDevice?.writeData(command)
        }
    }

    override fun leaveTakePhotos(context: Context?) {
        command = Command.newInstance()
        if (command != null) {
            command!!.data = DataManager.getWriteTakePhotoStateBytes(
                TakePhotoMode.OUT,
                true
            )
        }
        if (command?.data != null && BluetoothWristManager.getInstance().bleDevice != null) {
            bluetoothWristManager?.bleDevice?.writeData(command)
        }
    }

    /**
     * Heart rate request, guarded like the other writes.
     */
    override fun getHeartRateData() {
        command = Command.newInstance()
        if (command != null) {
            command!!.data = DataManager.getHeartrateBytes(true)
        }
        if (command?.data != null && BluetoothWristManager.getInstance().bleDevice != null) {
            bluetoothWristManager?.bleDevice?.writeData(command)
        }
    }

    /**
     * A failing disconnect is logged and swallowed, so calling this twice is harmless to the
     * caller.
     */
    override fun disconnect() {
        try {
            bluetoothWristManager?.bleDevice?.disconnect()
        } catch (e: Exception) {
            Log.e("Disconnect", "Device already disconnected")
        }
    }

    /**
     * Each mode is tested by its own if, not an else chain. Each branch casts callback.data to the
     * type that its mode is expected to carry.
     */
    override fun onDataCallback(callback: Callback<*>) {
        if (callback.data != null && callback.mode == CallbackMode.LIGHT_SCREEN_SWITCH) {

        }
        // On a successful bind, scanning stops and the clock is synced. WAIT changes nothing, and
        // any other result is reported as a disconnection.
        if (callback.mode == CallbackMode.BIND_RESULT) {
            if ((callback.data as BindResult).result == ResultMode.SUCCESS) {
                bluetoothWristManager?.stopWristScanner()
                syncTime()
            } else if ((callback.data as BindResult).result != ResultMode.WAIT) {
                onDataReceived?.onServiceDisconnected()
            }
        }
        if (callback.mode == CallbackMode.MSG_SWITCH) {
        }
        if (callback.mode == CallbackMode.TIME_STYLE) {

        }
        if (callback.mode == CallbackMode.DISPLAY_ITEMS) {

        }
        // Sports data is merged into today's record when one exists for the current time and day,
        // otherwise a new record is created. Calories are divided by 1000 and rounded, e.g. 2500
        // gives 3. Distance is scaled by 0.001, e.g. 3200 gives 3.2.
        if (callback.mode == CallbackMode.SPORTS_DATA) {
            val sports = callback.data as SportsBean
            // The band's day at the current time of day: a past day's totals land on that day.
            val at = DateTime.parse(sports.date).withMillisOfDay(DateTime.now().millisOfDay)
            // Finds the record for the current hour on the band's day of the year; for example, at
            // 14:30 on the band's day 100 it looks up hour 14, day 100.
            val realm = realmDatabase.getCurrentDataAccordingTimeAndDay(at.hourOfDay, at.dayOfYear)
            if (realm == null) {
                // A new record gets the steps, calories and distance, zeros for the other values,
                // and the band-day timestamp.
                realmDatabase.addCurrentData(
                    sports.step,
                    0,
                    Math.round(sports.calorie / 1000f),
                    (sports.distance * 0.001).toFloat(),
                    null,
                    0,
                    0,
                    0,
                    0,
                    0,
                    at.millis
                ) {
                    onDataReceived?.onDataReceived(it)
                }

            } else {
                // The found record receives the new totals, and the listener gets the saved
                // result.
                realmDatabase.updateCurrentData(
                    sports.step,
                    Math.round(sports.calorie / 1000f),
                    (sports.distance * 0.001).toFloat(),
                    realm
                ) {
                    onDataReceived?.onDataReceived(it)
                }
            }

        }
        if (callback.mode == CallbackMode.SLEEP_DATA) {
            // The record of the band's day for this sleep, so a past night lands on its own day.
            val at = DateTime.parse((callback.data as SleepBean).date).withMillisOfDay(DateTime.now().millisOfDay)
            // Unlike the sports lookup, this one matches the day of the year only, whatever the
            // hour.
            val sleep = realmDatabase.getCurrentDataAccordingDay(at.dayOfYear)
            // This format is used only to build the debug log lines below.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val sleepBean = callback.data as SleepBean
            DebugLogger.e(
                "BluetoothWristManager",
                "------------------------------------------------------------"
            )
            // Inside this loop, sleep names a segment and hides the day's record fetched above;
            // after the loop, sleep again means that record.
            for (sleep in sleepBean.sleepList) {
                DebugLogger.e(
                    "BluetoothWristManager", "sleepStartTime="
                            + sdf.format(Date(sleep.startTime))
                            + "  sleepEndTime=" + sdf.format(Date(sleep.endTime))
                            + " mode:" + sleep.mode
                )
            }
            DebugLogger.e(
                "BluetoothWristManager",
                "------------------------------------------------------------"
            )
            // Durations arrive as "H:MM" strings and become minutes; for example, "7:45" gives
            // 7*60+45 = 465. Each string must contain at least two colon-separated parts.
            val ligthSleep = sleepBean.lightSleepTime.split(":".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            val stringLightSleep = ligthSleep[0].toInt() * 60 + ligthSleep[1].toInt()
            val deepSleep = sleepBean.deepSleepTime.split(":".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            val stringDeepSleep = deepSleep[0].toInt() * 60 + deepSleep[1].toInt()
            val sleepSum = sleepBean.sleepTimeSum.split(":".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            val stringSleepSum = sleepSum[0].toInt() * 60 + sleepSum[1].toInt()
            // With no record for that day, a new one holds the three sleep minute values with
            // zeros elsewhere; otherwise the existing record is updated.
            if (sleep == null) {
                realmDatabase.addCurrentData(
                    0,
                    0,
                    0,
                    0f,
                    null,
                    stringLightSleep,
                    stringDeepSleep,
                    0,
                    stringSleepSum,
                    0,
                    at.millis
                ) {
                    onDataReceived?.onDataReceived(it)
                }
            } else {
                realmDatabase.updateCurrentData(
                    stringLightSleep,
                    stringDeepSleep,
                    stringSleepSum,
                    sleep
                ) {
                    onDataReceived?.onDataReceived(it)
                }
            }
        }
        // Only one battery value is kept: it is created on the first report and overwritten on
        // every later one.
        if (callback.mode == CallbackMode.BATTERY) {
            Log.e("battery", "battery")
            val battData = realmDatabase.getLastBatteryData()
            val batt = callback.data as BatteryBean

            if (battData == null) {
                realmDatabase.addBattery(batt.percent)
            } else {
                realmDatabase.updateBattery(batt.percent)
            }
            // The listener is told with a null record that the data changed.
            onDataReceived?.onDataReceived(null)
        }
        // Each entry of the list is stored as an activity, and an empty list stores nothing.
        if (callback.mode == CallbackMode.SPORTS_RESULT_DATA) {
            // The list is unchecked, and each element is cast to SportOverData when it is read.
            val sport = callback.data as List<*>
            for (sportInfo in sport) {
                val activity = configureSportToActivityRealm(sportInfo as SportOverData)
                realmDatabase.createActivity(activity)
            }

        }
        // Heart rate goes into the most recent record whatever its day; a new record is created
        // only when none exists at all.
        if (callback.mode == CallbackMode.HEART_RATE) {
            val heartrateBean = callback.data as HeartrateBean
            val currentData = realmDatabase.getLastCurrentData()

            if (currentData != null) {
                realmDatabase.updateCurrentData(0, heartrateBean.heartrate, currentData) {
                    onDataReceived?.onDataReceived(it)
                }
            } else {
                realmDatabase.addCurrentData(
                    0, 0, 0, 0f, null, 0, 0, 0, 0,
                    heartrateBean.heartrate
                ) {
                    onDataReceived?.onDataReceived(it)
                }

            }
        }

        if (callback.mode == CallbackMode.TAKE_PHOTO) {
            // Broadcasts an implicit intent so any registered receiver can take the picture when
            // the watch asks for one.
            val intent = Intent("com.action.takepic")
            MondaineApplication.appContext.sendBroadcast(intent)
        }

        // The watch asked the phone to make itself found.
        if (callback.mode == CallbackMode.FIND_PHONE) {
            CheckPhoneBiz.getInstance().startFindPhone()
        }

        // START clears the flag and restarts a 5000 ms fallback on mHandler, which sets the flag
        // back to true if FINISH never arrives. FINISH sets the flag and cancels that fallback.
        if (callback.mode == CallbackMode.SYSNC_STATUS) {
            val bean = callback.data as SyncStatusBean
            if (bean.statusMode == SyncStatusMode.START) {
                isSynFinish = false
                // Removing any pending message first means each START restarts the 5 second
                // window.
                mHandler.removeMessages(0)
                mHandler.sendEmptyMessageDelayed(0, 5000)
            } else if (bean.statusMode == SyncStatusMode.FINISH) {
                isSynFinish = true

                mHandler.removeMessages(0)
            }
            // Each tested bit of dataType only writes a debug log; none of them changes any state.
            if (bean.dataType and 1 > 0) {
                DebugLogger.d(
                    "BluetoothWristManager", "Synchronized motion data\n"
                )
            }
            if (bean.dataType and 2 > 0) {
                DebugLogger.d(
                    "BluetoothWristManager", "Synchronized motion data\n"
                )
            }
            if (bean.dataType and 4 > 0) {
                DebugLogger.d(
                    "BluetoothWristManager", "Synchronized motion data\n"
                )
            }
            if (bean.dataType and 0x20 > 0) {
                DebugLogger.d(
                    "BluetoothWristManager", "Synchronized motion data\n"
                )
            }
            if (bean.dataType and 0x40 > 0) {
                DebugLogger.d(
                    "BluetoothWristManager", "Synchronized motion data\n"
                )
            }
        }


    }

    /**
     * Timestamps use the time the sport started on the watch, as the band's frame gives it.
     */
    private fun configureSportToActivityRealm(sport: SportOverData): ActivityModel {
        val modal = ActivityModel()
        // DateTime takes the timestamp as milliseconds, so the date fields below come from the
        // start instant in the default time zone.
        val start = DateTime(sport.timestamp)
        modal.type = convertSportType(sport.sportType)
        modal.year = start.year
        modal.month = start.monthOfYear
        modal.day = start.dayOfMonth
        modal.hour = start.hourOfDay
        modal.min = start.minuteOfHour
        // sportTime is in seconds, e.g. 3725 gives hours 1, min 2 and sec 5.
        modal.sportsHour = sport.sportTime / 3600
        modal.sportsMin = sport.sportTime / 60 % 60
        modal.sportsSec = sport.sportTime % 60
        // Integer division truncates here, so 2500 gives 2, while the SPORTS_DATA branch rounds
        // the same value to 3.
        modal.calories = sport.calories / 1000
        modal.steps = sport.stepNumber
        modal.heartRate = sport.maxHeartRate
        // Metres scaled to kilometres; for example, 3200 gives 3.2.
        modal.distance = sport.totalDistance * 0.001
        modal.dayInYear = start.dayOfYear
        // The id is the session's start in seconds, so each session has its own.
        modal.id = (sport.timestamp / 1000).toInt()

        return modal
    }

    // Maps the watch's sport type code to the app's activity type
    private fun convertSportType(sportType: Int): Int {
        // Codes not listed here, such as 2, map to 0.
        return when (sportType) {
            1 -> 16
            10 -> 17
            11 -> 19
            9 -> 20
            4 -> 21
            3 -> 18
            else -> 0
        }

    }


    /**
     * Message 0 is the sync fallback posted by the SYSNC_STATUS branch; returning true marks every
     * message as handled.
     */
    private val mHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 0) {
            isSynFinish = true
        }
        true
    }


    /**
     * Only logs the state change; connecting is still driven by connect().
     */
    override fun onAutoConnectStateChange(isAutoConnect: Boolean, connectCount: Int) {
        DebugLogger.d(
            "BluetoothWristManager",
            "isAuto=$isAutoConnect connectCount=$connectCount"
        )
    }

    /**
     * Any connect failure reaches the listener as a disconnection, whatever the status text says.
     */
    override fun onConnectFailure(status: String) {
        onDataReceived?.onServiceDisconnected()
    }

    /**
     * CONNECTED and DISCONNECT or NONE are passed to the listener. Once service discovery
     * completes, the listener gets an update and the clock is synced, so the time write goes out
     * after the services are known. The other states are only logged.
     */
    override fun onConectListener(deviceStatus: IBleDevice.DeviceStatus) {
        DebugLogger.e("BluetoothWristManager", deviceStatus.name)
        if (deviceStatus == IBleDevice.DeviceStatus.CONNECTED) {
            DebugLogger.e("BluetoothWristManager", "Connected")
            onDataReceived?.onConnectSuccess()
        } else if (deviceStatus == IBleDevice.DeviceStatus.CONNECTING) {
            DebugLogger.e("BluetoothWristManager", "CONNECTING")
        } else if (deviceStatus == IBleDevice.DeviceStatus.DISCOVERSERVICESING) {
            DebugLogger.e("BluetoothWristManager", "DISCOVERSERVICESING")
        } else if (deviceStatus == IBleDevice.DeviceStatus.DISCONNECT || deviceStatus == IBleDevice.DeviceStatus.NONE) {
            onDataReceived?.onServiceDisconnected()
            DebugLogger.e("BluetoothWristManager", "DISCONNECT")
        } else if (deviceStatus == IBleDevice.DeviceStatus.DISCOVERSERVICES_COMPLETED) {
            onDataReceived?.onUpdateReceived()
            syncTime()
            DebugLogger.e("BluetoothWristManager", "DISCOVERSERVICES_COMPLETED")
        }
    }


    override fun onCallbackFailure(failLog: String) {
    }

    override fun onScanFailure(errorCode: String) {
    }

    /**
     * Each hit becomes a DeviceBean added to the view model, followed by an adapter refresh and a
     * list fetch. Once a device is added, scanEnd no longer sees an empty list and does not report
     * the watch as not found.
     */
    override fun onScanSuccess(scanResult: ExtendedBluetoothDevice) {
        val device = DeviceBean()
        device.name = scanResult.device.name
        device.setRssi(scanResult.rssi)
        device.address = scanResult.device.address
        searchActivityViewModelThin?.addDevice(device)
        Objects.requireNonNull(searchActivityViewModelThin?.adapter)?.notifyDataSetChanged()
        searchActivityViewModelThin?.fetchList()
    }

    override fun onScannerStatus(status: WristScannerListener.ScannerStatus) {}

    companion object {
        private const val CONNECT_RSSI = 23
        /**
         * Ten seconds, in milliseconds, before scanEnd checks whether any watch was found.
         */
        private const val SCAN_PERIOD = 10000L
    }
}
