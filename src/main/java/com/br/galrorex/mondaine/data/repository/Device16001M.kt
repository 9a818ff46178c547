/*
 * Connects the app's generic Watches interface to one Bluetooth smartwatch model through the
 * caltenex BLE SDK. Most overrides fetch the shared connection from BleConnectHelper, then either
 * send a command or register a listener on it. The listener objects receive steps, sleep, heart
 * rate, battery and sport data from the watch, write it to the Realm database, and notify the
 * current OnDataReceived. Watch faces follow a chain: supported types, then firmware version, then
 * a store query, a download to app storage and a transfer with progress. Alarms are cached in
 * arrayOfAlarms with their names in SPUtils, so getAllAlarms should fill the cache before
 * saveAlarm picks a slot.
 */
package com.br.galrorex.mondaine.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioManager
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent

import androidx.appcompat.app.AlertDialog

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.database.RealmDatabase
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.data.model.AlarmModel
import com.br.galrorex.mondaine.data.model.PhysiologicalModel
import com.br.galrorex.mondaine.data.model.SedentaryData
import com.br.galrorex.mondaine.data.model.SedentaryModel
import com.br.galrorex.mondaine.data.model.Watches
import com.br.galrorex.mondaine.data.model.WaterData
import com.br.galrorex.mondaine.data.model.WaterRememberingModel
import com.br.galrorex.mondaine.data.model.WeatherFiveDaysRealm
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.br.galrorex.mondaine.utils.BitmapUtils
import com.br.galrorex.mondaine.utils.SPUtils
import com.br.galrorex.mondaine.utils.calculateWeatherMaxTemperatureAverage
import com.br.galrorex.mondaine.utils.calculateWeatherMinTemperatureAverage
import com.br.galrorex.mondaine.utils.convertFromKelvinToCelsius
import com.br.galrorex.mondaine.utils.getCurrentDate
import com.br.galrorex.mondaine.utils.validateIfItIsAValidDate
import com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel
import com.caltenex.ble.CRPBleClient
import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.bean.CRPAlarmClockInfo
import com.caltenex.ble.conn.bean.CRPCustomizeWatchFaceInfo
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo
import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo
import com.caltenex.ble.conn.bean.CRPHeartRateInfo
import com.caltenex.ble.conn.bean.CRPHistoryHeartRateInfo
import com.caltenex.ble.conn.bean.CRPMessageInfo
import com.caltenex.ble.conn.bean.CRPMovementHeartRateInfo
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo
import com.caltenex.ble.conn.bean.CRPPhysiologcalPeriodInfo
import com.caltenex.ble.conn.bean.CRPSedentaryReminderPeriodInfo
import com.caltenex.ble.conn.bean.CRPSleepInfo
import com.caltenex.ble.conn.bean.CRPStepInfo
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.caltenex.ble.conn.callback.CRPDeviceWatchFaceStoreCallback
import com.caltenex.ble.conn.listener.CRPCameraOperationListener
import com.caltenex.ble.conn.listener.CRPDeviceBatteryListener
import com.caltenex.ble.conn.listener.CRPFileTransListener
import com.caltenex.ble.conn.listener.CRPHeartRateChangeListener
import com.caltenex.ble.conn.listener.CRPPhoneOperationListener
import com.caltenex.ble.conn.listener.CRPSleepChangeListener
import com.caltenex.ble.conn.listener.CRPStepChangeListener
import com.caltenex.ble.conn.listener.CRPWeatherChangeListener
import com.caltenex.ble.conn.type.CRPHistoryDynamicRateType
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Device16001M : Watches() {
    private var drinkWaterConfigurationSuccess: Boolean = false
    /**
     * Passed as the period argument to scanDevice in startScanner.
     */
    private val SCAN_PERIOD = 10000

    /**
     * Kept across calls, so initBluetooth fetches a client from MondaineApplication only while
     * this is still null; scanning is skipped while it is null.
     */
    var mBleClient: CRPBleClient? = null
    /**
     * Filled by the querySupportWatchFace callback in getDials. While it is null,
     * onQueryWatchFaceStoreClicked returns at once without querying anything.
     */
    private var supportWatchFaceTypeList: MutableList<Int>? = null
    /**
     * Cached firmware version. Once set, later store queries use it directly instead of asking the
     * watch again.
     */
    private var mFirmwareVersion: String? = null

    /**
     * The latest watch face list returned by the store query; it is also forwarded to
     * onDialReceived.
     */
    internal var watchFaceInfoList: List<CRPWatchFaceInfo.WatchFaceBean>? = null

    /**
     * Background picked by the user for the editable dial. When it is null, sendWatchFaceBg falls
     * back to the bundled img_edit_mock drawable.
     */
    private var editDialBitmap: Bitmap? = null

    /**
     * Receiver for progress, dial, update and data events. Every use goes through ?., so while it
     * is null (after removeDataReceived) those events are dropped, but database writes still
     * happen.
     */
    internal var onDataReceived: OnDataReceived? = null

    /**
     * In-memory copy of the alarms listed by getAllAlarms; each entry's position is the device
     * slot id (0, 1 or 2). saveAlarm reads it to enforce the three-alarm limit and find a free
     * slot, and every alarm method keeps it in step with what it sends.
     */
    private var arrayOfAlarms = ArrayList<AlarmModel>()

    private var wasSaved = false
    private var wasUpdated = false
    private var wasDeleted = false

    /**
     * All persistence in this class goes through this one database instance.
     */
    private val realmDatabase: RealmDatabase = RealmDatabaseImp()

    private var sedentaryWasRegistered = false

    /**
     * Runs the base setup first and keeps any client already assigned, so repeated calls reuse the
     * same client.
     */
    override fun initBluetooth() {
        super.initBluetooth()

        mBleClient = mBleClient
            ?: MondaineApplication.getBleClient(MondaineApplication.getAppContext())
    }

    /**
     * Routes media buttons pressed on the watch to the phone's audio service through
     * crpPhoneOperationListener.
     */
    override fun setMusicWatcher() {
        BleConnectHelper.getInstance().bleConnection
            .setPhoneOperationListener(crpPhoneOperationListener)
    }

    /**
     * Maps operation 0 to play/pause, 1 to previous and 2 to next track. Any other code matches no
     * branch and is ignored.
     */
    private var crpPhoneOperationListener =
        CRPPhoneOperationListener { phoneOperation ->
            when (phoneOperation) {
                0 ->
                    controlMusic(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
                1 ->
                    controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
                2 ->
                    controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT)
            }
        }

    /**
     * A media key needs a press and a release to act, so this sends an ACTION_DOWN event and then
     * its ACTION_UP copy, both stamped with the same uptime.
     */
    private fun controlMusic(keyMediaPlay: Int) {
        val eventTime = SystemClock.uptimeMillis()
        val downEvent = KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyMediaPlay, 0)
        dispatchMediaKeyToAudioService(downEvent)

        // changeAction copies the key code and times from downEvent and changes only the action,
        // so the two events form one key press.
        val upEvent = KeyEvent.changeAction(downEvent, KeyEvent.ACTION_UP)
        dispatchMediaKeyToAudioService(upEvent)
    }

    /**
     * Sends the key to AudioManager, which forwards it to whichever media session is active. Any
     * exception is printed and swallowed, so a failed key never reaches the BLE callback that
     * triggered it.
     */
    private fun dispatchMediaKeyToAudioService(event: KeyEvent) {
        val audioManager = MondaineApplication.getAppContext()
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager

        try {
            audioManager.dispatchMediaKeyEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scales the background to the size the watch reports in its layout info, adds a thumbnail
     * when the watch asks for one, and transfers both with the compression type from that layout.
     * Progress is forwarded to onDialProgress; errors are ignored.
     */
    private fun sendWatchFaceBg(info: CRPWatchFaceLayoutInfo) {
        val options = BitmapFactory.Options()
        // inScaled = false decodes the drawable at its stored pixel size with no density scaling,
        // so changeBitmapSize starts from the real image dimensions.
        options.inScaled = false

        val temp = editDialBitmap
            ?: BitmapFactory.decodeResource(
                MondaineApplication.getAppContext().resources,
                R.drawable.img_edit_mock,
                options
            )

        val backgroundPicture: Bitmap?
        backgroundPicture = BitmapUtils.changeBitmapSize(
            temp,
            info.width.toInt(),
            info.height.toInt()
        )

        val widthThum = info.thumWidth.toInt()
        val heightThum = info.thumHeight.toInt()
        var backgroundPictureThumb: Bitmap? = null
        // A thumbnail is built only when both thumbnail dimensions are positive; otherwise null
        // goes to the watch as the thumbnail.
        if (heightThum > 0 && widthThum > 0) {
            backgroundPictureThumb =
                BitmapUtils.changeBitmapSize(backgroundPicture, widthThum, heightThum)
        }

        val watchFaceBgInfo =
            CRPWatchFaceBackgroundInfo(
                backgroundPicture, backgroundPictureThumb,
                info.compressionType
            )
        val bleConnection = BleConnectHelper.getInstance().bleConnection

        // Completion reports 100 explicitly, so the UI reaches 100 even if the last progress
        // callback stopped short.
        bleConnection.sendWatchFaceBackground(watchFaceBgInfo, object : CRPFileTransListener {
            override fun onTransProgressStarting() {}

            override fun onTransProgressChanged(progress: Int) {
                onDataReceived?.onDialProgress(progress)
            }

            override fun onTransCompleted() {
                onDataReceived?.onDialProgress(100)
            }

            override fun onError(code: Int) {}
        })
    }

    override fun setEditBitmap(bitmap: Bitmap?) {
        editDialBitmap = bitmap
    }

    override fun getBitmap(): Bitmap? {
        return editDialBitmap
    }

    /**
     * Queries the watch's current layout first, because the layout sent back must carry the
     * background MD5 the watch already holds. The callback then sends the edited layout and, after
     * it, the background sized to the queried layout. A null layoutInfo still sends the
     * background.
     */
    override fun sendEditedDial(layoutInfo: CRPWatchFaceLayoutInfo?) {
        var bleConnection = BleConnectHelper.getInstance().bleConnection

        bleConnection?.let {
            it.queryWatchFaceLayout { info ->
                layoutInfo?.backgroundPictureMd5 = info.backgroundPictureMd5

                bleConnection = BleConnectHelper.getInstance().bleConnection
                // The connection is fetched again inside the callback, because it runs later and
                // the helper's connection may have changed since the query.
                bleConnection?.sendWatchFaceLayout(layoutInfo)

                sendWatchFaceBg(info)
            }
        }
    }

    /**
     * Does nothing unless BleConnectHelper reports a connection. The supported face types must
     * arrive before the store can be queried, so the store query is started from inside this
     * callback.
     */
    override fun getDials() {
        if (BleConnectHelper.getInstance().isConnected) {
            var bleConnection: CRPBleConnection? =
                BleConnectHelper.getInstance().bleConnection

            bleConnection?.let {
                it.querySupportWatchFace { info ->
                    supportWatchFaceTypeList = info.supportWatchFaceList
                    onQueryWatchFaceStoreClicked()
                }
            }
        }
    }

    /**
     * Needs supportWatchFaceTypeList from getDials. The store query also needs the firmware
     * version, so it runs at once when the version is cached, or inside a version callback when it
     * is not. The result replaces watchFaceInfoList and is passed to onDialReceived; store errors
     * are ignored.
     */
    fun onQueryWatchFaceStoreClicked() {
        if (supportWatchFaceTypeList == null) {
            return
        }

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.let {
            // Asynchronous. Its result is only stored here, so it serves later calls; the null
            // check below can run before it arrives.
            it.queryFrimwareVersion {
                mFirmwareVersion = it
            }
        }

        // When no version is known yet, a second version query is made and the store query is
        // nested in its callback, so the store query always runs with a version set.
        if (mFirmwareVersion == null) {
            bleConnection = BleConnectHelper.getInstance().bleConnection

            bleConnection?.let {
                it.queryFrimwareVersion {
                    mFirmwareVersion = it
                    bleConnection = BleConnectHelper.getInstance().bleConnection
                    bleConnection?.apply {
                        queryWatchFaceStore(
                            supportWatchFaceTypeList,
                            mFirmwareVersion,
                            100,
                            0,
                            object : CRPDeviceWatchFaceStoreCallback {
                                override fun onWatchFaceStoreChange(info: CRPWatchFaceInfo) {
                                    watchFaceInfoList = info.list
                                    onDataReceived?.onDialReceived(watchFaceInfoList)
                                }

                                override fun onError(s: String) {

                                }
                            }
                        )
                    }
                }
            }
        } else {
            bleConnection = BleConnectHelper.getInstance().bleConnection

            bleConnection?.let {
                it.queryWatchFaceStore(
                    supportWatchFaceTypeList, mFirmwareVersion, 100,
                    0,
                    object : CRPDeviceWatchFaceStoreCallback {
                        override fun onWatchFaceStoreChange(info: CRPWatchFaceInfo) {
                            watchFaceInfoList = info.list
                            onDataReceived?.onDialReceived(watchFaceInfoList)
                        }

                        override fun onError(s: String) {

                        }
                    }
                )
            }
        }
    }

    /**
     * Downloads the chosen face file into the app's external documents folder and, once the
     * download completes, transfers it to the watch under the face's id. A null dial returns
     * without doing anything; download errors are only printed.
     */
    override fun sendDial(dial: CRPWatchFaceInfo.WatchFaceBean?, context: Context) {
        if (dial == null) {
            return
        }

        val downloadUrl = dial.file
        val watchFaceId = dial.id

        // App-specific external storage, so writing there needs no storage permission.
        val watchFaceDirPath =
            MondaineApplication.getAppContext()
                .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath

        // The local file name is the part of the URL after the last slash, so repeated downloads
        // of the same face reuse the same path.
        val watchFaceFile =
            File(watchFaceDirPath, getFileName(dial.file))

        // FileDownloader must be set up with a context before getImpl() is used.
        FileDownloader.setup(context)
        FileDownloader.getImpl().create(downloadUrl)
            .setPath(watchFaceFile.absolutePath)
            .setListener(
                object : FileDownloadListener() {
                    override fun pending(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        Log.d(
                            "MainActivity.TAG",
                            "pending: $soFarBytes"
                        )
                    }

                    override fun progress(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        Log.d(
                            "MainActivity.TAG",
                            "progress: $soFarBytes"
                        )
                    }

                    // Runs only after the whole file is on disk; the watch transfer starts from
                    // here.
                    override fun completed(task: BaseDownloadTask) {
                        sendWatchFace(watchFaceId, watchFaceFile, context)
                    }

                    override fun paused(
                        task: BaseDownloadTask,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        Log.d(
                            "MainActivity.TAG",
                            "paused: $soFarBytes"
                        )
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun warn(task: BaseDownloadTask) {
                        Log.d(
                            "MainActivity.TAG",
                            "warn: "
                        )
                    }
                })
            .start()
    }

    /**
     * Wraps the downloaded file with its store id and streams it to the watch, reporting progress
     * through onDialProgress and 100 when done. Transfer errors are ignored.
     */
    private fun sendWatchFace(watchFaceId: Int, watchFaceFile: File, context: Context) {
        var customizeWatchFaceInfo = CRPCustomizeWatchFaceInfo(watchFaceId, watchFaceFile)
        val bleConnection = BleConnectHelper.getInstance().bleConnection

        bleConnection?.let {
            it.sendWatchFace(customizeWatchFaceInfo, object : CRPFileTransListener {
                override fun onTransProgressStarting() {}

                override fun onTransProgressChanged(progress: Int) {
                    onDataReceived?.onDialProgress(progress)
                }

                override fun onTransCompleted() {
                    onDataReceived?.onDialProgress(100)
                }

                override fun onError(code: Int) {}
            }, 30)
        }
    }

    private fun openSuccessDialDialog(context: Context) {
        Handler(Looper.getMainLooper()).post {
            try {
                val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                builder.setMessage(R.string.text_dial_sent)
                builder.setNegativeButton(R.string.ok_high_case) { dialog, _ -> dialog.dismiss() }
                val alert: AlertDialog = builder.create()
                alert.setOnShowListener {
                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                }
                alert.show()

            } catch (e: Exception) {
            }
        }
    }


    private fun getFileName(url: String): String? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        return url.substring(url.lastIndexOf("/") + 1)
    }

    /**
     * Later listener callbacks report to this receiver until removeDataReceived clears it.
     */
    override fun setOnDataReceived(onDataReceived: OnDataReceived) {
        this.onDataReceived = onDataReceived
    }

    override fun removeDataReceived() {
        this.onDataReceived = null
    }

    /**
     * Asks the watch for its battery level and registers mBatteryListener, which receives the
     * answer.
     */
    override fun getBattery() {
        super.getBattery()

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.queryDeviceBattery()

        bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.setDeviceBatteryListener(mBatteryListener)
    }

    private var mBatteryListener: CRPDeviceBatteryListener = object : CRPDeviceBatteryListener {
        override fun onSubscribe(subscribe: Boolean) {}

        // Keeps one battery row: it is inserted when none exists and updated after that. The UI is
        // then told to refresh.
        override fun onDeviceBattery(percent: Int) {
            val batteryData = realmDatabase.getLastBatteryData()

            if (batteryData == null) {
                realmDatabase.addBattery(percent)
            } else {
                realmDatabase.updateBattery(percent)
            }

            onDataReceived?.onUpdateReceived()
        }
    }

    /**
     * Builds a notification for the watch with the given text and type; the other fields are fixed
     * values. Nothing is sent when there is no connection.
     */
    override fun sendMessage(message: String, messageType: Int) {
        val info = CRPMessageInfo()
        info.isHs = false
        info.isSmallScreen = false
        info.message = message
        info.type = messageType
        info.versionCode = 177

        var bleConnection = BleConnectHelper.getInstance().bleConnection

        bleConnection?.sendMessage(info)
    }

    /**
     * Requests sport heart-rate records. Their results arrive in
     * mHeartRateChangListener.onMovementMeasureResult, which stores each sport once.
     */
    override fun getSports(context: Context) {
        super.getSports(context)

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.queryMovementHeartRate()
        bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.setHeartRateChangeListener(mHeartRateChangListener)
    }

    /**
     * Sets the watch clock before the base class runs its own steps.
     */
    override fun syncTime() {
        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.syncTime()

        super.syncTime()
    }

    override fun findWatch(context: Context) {
        super.findWatch(context)

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.findDevice()
    }

    override fun sendStepsGoal(newValue: Int) {
        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.sendGoalSteps(newValue)
    }

    /**
     * Switches the watch to its camera screen and registers mTakePictureListener for its shutter
     * events; leaveTakePhotos switches it back.
     */
    override fun openTakePhotos(context: Context?) {
        super.openTakePhotos(context)

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.enterCameraView()

        bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.setCameraOperationListener(mTakePictureListener)
    }

    override fun leaveTakePhotos(context: Context?) {
        super.leaveTakePhotos(context)

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.exitCameraView()
    }

    /**
     * Sends the future forecast first and today's weather second, both converted from the stored
     * five-day forecast, and registers the weather listener. Exceptions from the send calls are
     * swallowed.
     */
    override fun getWeather(weatherResult: WeatherFiveDaysRealm) {
        if (!weatherResult.list.isNullOrEmpty()) {
            val todayWeather = getTodayWeather(weatherResult = weatherResult)
            val futureWeather = getFutureWeather(weatherResult)

            try {
                var bleConnection = BleConnectHelper.getInstance().bleConnection
                bleConnection?.setWeatherChangeListener(weatherChangeListener)

                bleConnection = BleConnectHelper.getInstance().bleConnection
                bleConnection?.sendFutureWeather(futureWeather)

                bleConnection = BleConnectHelper.getInstance().bleConnection
                bleConnection?.sendTodayWeather(todayWeather)
            } catch (e: Exception) {

            }
        }

        // Runs even when the list is null or empty and nothing was sent, so the caller is always
        // told the call has finished.
        onDataReceived?.onDataReceived(null)
    }

    private var weatherChangeListener: CRPWeatherChangeListener = WeatherChangeListener()

    /**
     * Builds today's entry from the forecast items whose date equals today's date. Their averaged
     * maximum becomes the temperature, and the first item's condition becomes the icon.
     */
    private fun getTodayWeather(weatherResult: WeatherFiveDaysRealm): CRPTodayWeatherInfo {
        val todayWeatherInfo = CRPTodayWeatherInfo()

        val currentDate = getCurrentDate()
        val allWeatherData = weatherResult.list
        val listOfWeatherData = allWeatherData.filter { weather ->
            weather.date == currentDate
        }

        if (listOfWeatherData.isNotEmpty()) {
            val max = listOfWeatherData.calculateWeatherMaxTemperatureAverage()
            val weatherId = listOfWeatherData[0].weatherId
            // Averages arrive in Kelvin: 298.4 K becomes 25.25 °C, which rounds to 25.
            val temp = Math.round(max.convertFromKelvinToCelsius()).toInt()
            val city = weatherResult.city
            val pm25 = 14

            todayWeatherInfo.weatherId = convertWeatherInfo(weatherId)
            todayWeatherInfo.temp = temp
            todayWeatherInfo.city = city
            todayWeatherInfo.pm25 = pm25
        } else {
            // With no item for today, the first item in the list is used instead and its own
            // maximum is converted. The caller has already checked that the list is not empty.
            val dataOfFirstWeatherDailyList = weatherResult.list[0]
            if (dataOfFirstWeatherDailyList != null) {
                val max = dataOfFirstWeatherDailyList.maxTemperature
                val weatherId = dataOfFirstWeatherDailyList.weatherId
                val temp = Math.round(max.convertFromKelvinToCelsius()).toInt()
                val city = weatherResult.city
                val pm25 = 14


                todayWeatherInfo.weatherId = convertWeatherInfo(weatherId)
                todayWeatherInfo.temp = temp
                todayWeatherInfo.city = city
                todayWeatherInfo.pm25 = pm25
            }
        }
        return todayWeatherInfo
    }

    /**
     * Produces one forecast entry per distinct date in the list, today included, each with
     * averaged high and low temperatures.
     */
    private fun getFutureWeather(weatherResult: WeatherFiveDaysRealm): CRPFutureWeatherInfo {
        val futureWeatherInfo = CRPFutureWeatherInfo()

        // groupBy keeps dates in the order of their first appearance, so the watch receives days
        // in the forecast's own order.
        val dividedList = weatherResult.list.groupBy {
            it.date
        }

        if (dividedList.isNotEmpty()) {
            val list: ArrayList<CRPFutureWeatherInfo.FutureBean> = arrayListOf()
            dividedList.entries.forEach {

                val futureDailyWeatherList = it.value

                val futureBean = CRPFutureWeatherInfo.FutureBean()
                val max = futureDailyWeatherList.calculateWeatherMaxTemperatureAverage()
                val min = futureDailyWeatherList.calculateWeatherMinTemperatureAverage()

                // Each day's icon comes from its first forecast item, not from the most common
                // condition of that day.
                futureBean.weatherId = convertWeatherInfo(futureDailyWeatherList[0].weatherId)
                futureBean.lowTemperature = Math.round(min.convertFromKelvinToCelsius()).toInt()
                futureBean.highTemperature = Math.round(max.convertFromKelvinToCelsius()).toInt()

                list.add(futureBean)
            }

            futureWeatherInfo.future = list
        }

        return futureWeatherInfo
    }

    /**
     * Maps weather condition codes to the watch's icon ids; clouds (801–803) show icon 0, the
     * cloudy one, which is also what anything unlisted, including null, shows.
     */
    private fun convertWeatherInfo(weatherId: Int?): Int {
        // Branches are tried top to bottom. Ranges include both ends, so 501 and 504 get icon 3,
        // while 500 and 505 fall through to else.
        return when (weatherId) {
            800 -> {
                5
            }
            in (501..504) -> {
                3
            }
            741 -> {
                1
            }
            803 -> {
                0
            }
            751 -> {
                6
            }
            616 -> {
                4
            }
            804 -> {
                2
            }
            721 -> {
                7
            }
            in (801..802) -> {
                0
            }
            else -> {
                0
            }
        }
    }

    /**
     * The base class runs first. A false flag stops any scan; a true flag scans only when a client
     * exists, with results and a not-found callback handled by DeviceScanCallback.
     */
    override fun startScanner(enable: Boolean, viewModel: SearchActivityViewModel, deviceNotFound: () -> Unit) {
        super.startScanner(enable, viewModel, deviceNotFound)

        if (!enable) {
            stopScanner()
        } else if (mBleClient != null) {
            mBleClient?.scanDevice(DeviceScanCallback(viewModel, deviceNotFound), SCAN_PERIOD)
        }
    }

    /**
     * Starts step and sleep syncs and registers the listeners that store their results. The
     * onDataReceived given here is passed only to the base class.
     */
    override fun getDisplayData(context: Context, onDataReceived: OnDataReceived) {
        super.getDisplayData(context, onDataReceived)

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.syncStep()

        bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.setStepChangeListener(mStepChangeListener)

        bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.syncSleep()

        bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.setSleepChangeListener(mSleepChangeListener)
    }

    var mTakePictureListener: CRPCameraOperationListener = TakePictureListener()

    var mSleepChangeListener: CRPSleepChangeListener = object : CRPSleepChangeListener {
        // Does nothing when the watch sends no sleep details. Light, restful and total times are
        // saved into today's record.
        override fun onSleepChange(info: CRPSleepInfo) {
            if (info.details == null) {
                return
            }

            val currentData = realmDatabase.getCurrentDataAccordingDay()

            // A new record is added when there is none for today, or when today's record already
            // has sleep. Only a today record with sleepTime 0 is filled in place.
            if (currentData == null || currentData.sleepTime != 0) {
                // Deep sleep stored is the restful time; sober (awake) time is not sleep.
                realmDatabase.addCurrentData(
                    shallowSleep = info.lightTime, deepSleep = info.restfulTime,
                    sleepTime = info.totalTime, callback = SleepChangeForwarder(this@Device16001M)
                )
            } else {
                realmDatabase.updateCurrentData(
                    info.lightTime, info.restfulTime,
                    info.totalTime, currentData, SleepChangeSecondForwarder(this@Device16001M)
                )
            }
        }

        override fun onPastSleepChange(timeType: Int, info: CRPSleepInfo) {

        }
    }

    var mStepChangeListener: CRPStepChangeListener = object : CRPStepChangeListener {
        // Keeps one running record per day: today's record is updated when the last record is from
        // today, and any other case adds a new one.
        override fun onStepChange(info: CRPStepInfo) {
            Log.d("steps", info.steps.toString())
            Log.d("distance", info.distance.toString())
            Log.d("calories", info.calories.toString())

            val currentData = realmDatabase.getLastCurrentData()

            if (currentData != null &&
                realmDatabase.checkCurrentDataDateIsTheSameAsToday(currentData)
            ) {

                // Distance is divided by 1000 before storing; for example, 2500 becomes 2.5.
                realmDatabase.updateCurrentData(
                    info.steps,
                    info.calories,
                    info.distance / 1000f,
                    currentData,
                    StepChangeForwarder(this@Device16001M)
                )
            } else {
                realmDatabase.addCurrentData(
                    stepCount = info.steps,
                    calories = info.calories,
                    distance = info.distance / 1000f,
                    callback = StepChangeSecondForwarder(this@Device16001M)
                )
            }
        }

        override fun onPastStepChange(timeType: Int, info: CRPStepInfo) {

        }
    }

    private var mHeartRateChangListener: CRPHeartRateChangeListener =
        object : CRPHeartRateChangeListener {
            // Live readings update the record for the current time and day, or add one when none
            // exists. A new id is taken from the clock on each call.
            override fun onMeasuring(rate: Int) {
                Log.d("OnMeasuring", "onMeasuring: $rate")

                val currentData =
                    realmDatabase.getCurrentDataAccordingTimeAndDay()

                if (currentData == null) {
                    realmDatabase.addCurrentData(
                        id = newHeartRateRecordId(),
                        heartRate = rate, callback = HeartRateMeasuringDataForwarder(this@Device16001M)
                    )
                } else {
                    realmDatabase.updateCurrentData(
                        newHeartRateRecordId(),
                        rate, currentData, HeartRateMeasuringCurrentDataForwarder(this@Device16001M, currentData)
                    )
                }
            }

            // Same storage path as onMeasuring, but with its own forwarding callbacks for a
            // finished single measurement.
            override fun onOnceMeasureComplete(rate: Int) {
                Log.d("onOnceMeasureComplete", "onOnceMeasureComplete: $rate")

                val currentData =
                    realmDatabase.getCurrentDataAccordingTimeAndDay()

                if (currentData == null) {
                    realmDatabase.addCurrentData(
                        id = newHeartRateRecordId(),
                        heartRate = rate, callback = HeartRateOnceCompleteForwarder(this@Device16001M)
                    )
                } else {
                    realmDatabase.updateCurrentData(
                        newHeartRateRecordId(),
                        rate, currentData, HeartRateOnceCompleteCurrentDataForwarder(this@Device16001M, currentData)
                    )
                }
            }

            override fun onMeasureComplete(
                type: CRPHistoryDynamicRateType?,
                info: CRPHeartRateInfo?
            ) {

            }

            override fun onHistoryHeartRate(infoList: MutableList<CRPHistoryHeartRateInfo>?) {

            }

            override fun on24HourMeasureResult(info: CRPHeartRateInfo) {

            }

            // Each sport record is stored once. A record whose start second is already saved is
            // skipped, so re-syncing the same history adds nothing.
            override fun onMovementMeasureResult(infoList: MutableList<CRPMovementHeartRateInfo>) {

                for (each in infoList) {
                    Log.d(
                        "onMovementMeasureResult",
                        "onMovementMeasureResult: " + each.startTime + each.type + each.steps +
                                each.distance + each.calories
                    )

                    // A sport's key is its start in seconds; toActivityModel uses the same
                    // formula, so the existence check and the saved id agree.
                    val uniqueValue = (each.startTime / 1000).toInt()

                    val activities = realmDatabase.getSportById(uniqueValue)

                    if (activities == null || activities.isEmpty()) {
                        realmDatabase.createActivity(toActivityModel(each))
                    }
                }
            }
        }

    // Seconds since the epoch: positive, within the Int range, and distinct for records added
    // at different seconds.
    private fun newHeartRateRecordId(): Int = (System.currentTimeMillis() / 1000).toInt()

    /**
     * Registers the heart-rate listener before asking for past readings, so replies to the query
     * have a receiver.
     */
    override fun getHeartRateData() {
        super.getHeartRateData()

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.setHeartRateChangeListener(mHeartRateChangListener)
        bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.queryPastHeartRate()
    }

    /**
     * Breaks the sport's start time into calendar fields by formatting it as text and parsing that
     * text back with the same pt-BR pattern. Distance is divided by 1000.0 and the id is the start
     * in whole seconds.
     */
    fun toActivityModel(sport: CRPMovementHeartRateInfo): ActivityModel {
        val activity = ActivityModel()
        val uniqueValue = (sport.startTime / 1000).toInt()

        // The pattern has no seconds field, so the calendar fields carry minute precision at most.
        // If formatting fails, the text is empty, each getter returns "-", and toInt() throws
        // NumberFormatException.
        val activityDate = getDate(sport.startTime)

        activity.type = convertSportType(sport.type)
        activity.year = getYearOfDate(activityDate).toInt()
        activity.month = getMonthOfDate(activityDate).toInt()
        activity.day = getDayOfDate(activityDate).toInt()
        // The text is in 12-hour form with an AM/PM marker, but parsing restores the full time, so
        // HOUR_OF_DAY gives 0 to 23: "03:10 PM" gives 15.
        activity.hour = gethourOfDate(activityDate).toInt()
        activity.min = getMinOfDate(activityDate).toInt()
        // Example: 3725 s gives hour 1, min 2, sec 5.
        activity.sportsHour = sport.validTime / 3600
        activity.sportsMin = sport.validTime / 60 % 60
        activity.sportsSec = sport.validTime - (sport.validTime / 60) * 60
        activity.calories = sport.calories
        activity.steps = sport.steps
        activity.distance = sport.distance / 1000.0
        activity.dayInYear = getDayOfYear(activityDate).toInt()
        activity.id = uniqueValue
        return activity
    }

    /**
     * Formats a millisecond timestamp in the device's default time zone. An
     * IllegalArgumentException leaves the result as an empty string.
     */
    private fun getDate(time_stamp_server: Long): String {
        var time = ""
        try {
            // Formats with pt-BR, the locale the getters below parse with.
            time = getInputDateFormat().format(time_stamp_server)
        } catch (e: IllegalArgumentException) {
        }
        return time
    }

    /**
     * @param dateYearMonthDayFormat a date with the format dd/MM/yyyy hh:mm a
     * @return if success, day will be returned, otherwise "-" will be returned.
     */
    fun getDayOfDate(dateYearMonthDayFormat: String): String {
        // Calendar.getInstance() uses the default time zone, the same one the parse uses, so the
        // field matches the text.
        val calendar = Calendar.getInstance()
        return try {
            val date: Date? = getInputDateFormat().parse(dateYearMonthDayFormat)
            calendar.time = date
            "" + calendar.get(Calendar.DAY_OF_MONTH)
        } catch (e: ParseException) {
            "-"
        }
    }

    /**
     * @param dateYearMonthDayFormat a date with the format dd/MM/yyyy hh:mm a
     * @return if success, day of year will be returned, otherwise "-" will be returned.
     */
    fun getDayOfYear(dateYearMonthDayFormat: String): String {
        val calendar = Calendar.getInstance()
        return try {
            val date: Date? = getInputDateFormat().parse(dateYearMonthDayFormat)
            calendar.time = date
            "" + calendar.get(Calendar.DAY_OF_YEAR)
        } catch (e: ParseException) {
            "-"
        }
    }

    /**
     * @param dateYearMonthDayFormat a date with the format dd/MM/yyyy hh:mm a
     * @return if success, minute will be returned, otherwise "-" will be returned.
     */
    fun getMinOfDate(dateYearMonthDayFormat: String): String {
        val calendar = Calendar.getInstance()
        return try {
            val date: Date? = getInputDateFormat().parse(dateYearMonthDayFormat)
            calendar.time = date
            "" + calendar.get(Calendar.MINUTE)
        } catch (e: ParseException) {
            "-"
        }
    }

    /**
     * @param dateYearMonthDayFormat a date with the format dd/MM/yyyy hh:mm a
     * @return if success, hour will be returned, otherwise "-" will be returned.
     */
    fun gethourOfDate(dateYearMonthDayFormat: String): String {
        val calendar = Calendar.getInstance()
        return try {
            val date: Date? = getInputDateFormat().parse(dateYearMonthDayFormat)
            calendar.time = date
            "" + calendar[Calendar.HOUR_OF_DAY]
        } catch (e: ParseException) {
            "-"
        }
    }

    /**
     * @param dateYearMonthDayFormat a date with the format dd/MM/yyyy hh:mm a
     * @return if success, year will be returned, otherwise "-" will be returned.
     */
    fun getYearOfDate(dateYearMonthDayFormat: String): String {
        val calendar = Calendar.getInstance()
        return try {
            val date: Date? = getInputDateFormat().parse(dateYearMonthDayFormat)
            calendar.time = date
            "" + calendar.get(Calendar.YEAR)
        } catch (e: ParseException) {
            "-"
        }
    }

    /**
     * @param dateYearMonthDayFormat a date with the format dd/MM/yyyy hh:mm a
     * @return if success, month will be returned, otherwise "-" will be returned.
     */
    fun getMonthOfDate(dateYearMonthDayFormat: String): String {
        val calendar = Calendar.getInstance()
        return try {
            val date: Date? = getInputDateFormat().parse(dateYearMonthDayFormat)
            calendar.time = date
            "" + (calendar.get(Calendar.MONTH) + 1)
        } catch (e: ParseException) {
            "-"
        }
    }


    /**
     * Each call builds a fresh formatter, so no SimpleDateFormat instance is shared between calls.
     */
    fun getInputDateFormat() = SimpleDateFormat("dd/MM/yyyy hh:mm a", getLocal())

    fun getLocal(): Locale {
        return Locale("pt", "BR")
    }

    /**
     * Maps the watch's sport type codes to the app's activity types; any code not listed becomes
     * 0.
     */
    fun convertSportType(type: Int): Int {
        return when (type) {
            0 -> {
                18
            }
            2 -> {
                17
            }
            1 -> {
                16
            }
            5 -> {
                20
            }
            3 -> {
                21
            }
            6 -> {
                19
            }
            else -> {
                0
            }
        }
    }

    /**
     * Stops a running scan only when a client exists.
     */
    override fun stopScanner() {
        super.stopScanner()

        if (mBleClient != null) {
            mBleClient?.cancelScan()
        }
    }

    /**
     * Runs the base disconnect, then closes the shared connection through BleConnectHelper.
     */
    override fun disconnect() {
        super.disconnect()

        BleConnectHelper.getInstance().disconnect(false)
    }

    /**
     * Returns true as soon as the helper has been asked to connect; it does not wait for the
     * connection to succeed. Connection events go to the current onDataReceived.
     */
    override fun connect(macAddress: String): Boolean {
        BleConnectHelper.getInstance().establishConnection(macAddress, onDataReceived)

        return true
    }

    /**
     * Sends the reminder window to the watch and copies the settings into the last stored
     * WaterData row. callBack(true) is called only when such a row exists; with none, nothing is
     * stored and the callback never runs.
     */
    override suspend fun saveWaterReminder(
        model: WaterRememberingModel, callBack: (Boolean) -> Unit
    ) {
        if (model.isEnabled) {
            val drinkWaterPeriodInfo = CRPDrinkWaterPeriodInfo()
            drinkWaterPeriodInfo.startHour = model.initialHour
            drinkWaterPeriodInfo.startMinute = model.initialMinute
            drinkWaterPeriodInfo.isEnable = model.isEnabled
            // The interval appears to be in hours, since it is multiplied by 60 for the period and
            // for the count divisor. An interval of 0 makes the division below throw
            // ArithmeticException.
            drinkWaterPeriodInfo.period = (model.interval * 60)
            // The count is how many whole periods fit in the window: 08:00 to 20:00 with interval
            // 1 gives (1200 - 480) / 60 = 12; any leftover minutes are dropped.
            drinkWaterPeriodInfo.count =
                ((model.finalHour * 60 + model.finalMinute) - (model.initialHour * 60 + model.initialMinute)) / (model.interval * 60)
            drinkWaterPeriodInfo.currentCups = 0

            var bleConnection = BleConnectHelper.getInstance().bleConnection
            if (bleConnection != null) {
                bleConnection.enableDrinkWaterReminder(drinkWaterPeriodInfo)
            }
        } else {
            // Disabling sends -1 start times, period 255 and count 0 instead of only flipping the
            // enable flag.
            val drinkWaterPeriodInfo = CRPDrinkWaterPeriodInfo()
            drinkWaterPeriodInfo.startHour = -1
            drinkWaterPeriodInfo.startMinute = -1
            drinkWaterPeriodInfo.isEnable = false
            drinkWaterPeriodInfo.period = 255
            drinkWaterPeriodInfo.count = 0
            drinkWaterPeriodInfo.currentCups = 0

            var bleConnection = BleConnectHelper.getInstance().bleConnection
            if (bleConnection != null) {
                bleConnection.enableDrinkWaterReminder(drinkWaterPeriodInfo)
            }
        }

        val lastRegisteredWaterData: WaterData? = realmDatabase.getLastWaterData()

        if (lastRegisteredWaterData != null) {
            realmDatabase.updateWaterData(
                rememberingEnabled = model.isEnabled,
                initialHour = model.initialHour,
                initialMinute = model.initialMinute,
                finalHour = model.finalHour,
                finalMinute = model.finalMinute,
                timeInterval = model.interval,
                lastWaterData = lastRegisteredWaterData
            )

            drinkWaterConfigurationSuccess = true
            callBack(true)
        }
    }

    /**
     * Reads every alarm slot from the watch and skips cleared slots. The rest become models named
     * from SPUtils by slot id. The cache is replaced with them, and the caller gets a copy, so
     * changes to the returned list do not touch the cache.
     */
    override fun getAllAlarms(context: Context, callBack: (ArrayList<AlarmModel>) -> Unit) {
        var bleConnection: CRPBleConnection? = BleConnectHelper.getInstance().bleConnection
        if (bleConnection != null) {
            bleConnection!!.queryAllAlarmClock { infoList: List<CRPAlarmClockInfo> ->
                val alarms = ArrayList<AlarmModel>()
                for (each in infoList) {
                    // A slot freed by deleteAlarm holds the empty pattern and has no stored name,
                    // so it is treated as free and not listed.
                    if (each.hour == 0 && !each.isEnable && each.repeatMode == 0 && SPUtils.getString(context, each.id.toString(), null) == null) {
                        continue
                    }
                    alarms.add(
                        AlarmModel(
                            SPUtils.getString(context, each.id.toString()),
                            each.id,
                            each.hour,
                            each.minute,
                            each.repeatMode,
                            each.isEnable
                        )
                    )
                }
                // Replacing the cache here is what lets saveAlarm count slots and find a free one.
                arrayOfAlarms?.clear()
                arrayOfAlarms?.addAll(alarms)
                callBack(ArrayList(arrayOfAlarms))
            }
        }
    }

    /**
     * A new alarm goes into the first free slot from 0 to 2, and a fourth is refused with a
     * message. An edit reuses alarm.position. Both paths store the name under the slot id, send
     * the alarm and update the cache.
     */
    override fun saveAlarm(
        context: Context,
        alarm: AlarmModel,
        isNewAlarm: Boolean,
        callback: (Boolean, String) -> Unit
    ) {
        if (isNewAlarm) {

            if (arrayOfAlarms == null) {
                arrayOfAlarms = ArrayList<AlarmModel>()
            } else if (arrayOfAlarms!!.size == 3) {
                wasSaved = false
                callback(
                    false,
                    context.getString(R.string.watch_supports_only_three_alarms)
                )
                return
            }


            val numberOfAlarms = intArrayOf(0, 1, 2)
            // Picks the lowest slot not in the cache: {1, 2} gives 0, {0} gives 1, {0, 2} gives 1
            // and {0, 1} gives 2. If all three flags were set, the min of 0, 1 and 2 would be 0.
            val alarmId = if (arrayOfAlarms!!.isNotEmpty()) {
                var listShouldNotContain0 = false
                var listShouldNotContain1 = false
                var listShouldNotContain2 = false

                arrayOfAlarms?.forEach {
                    when (it.position) {
                        0 -> {
                            listShouldNotContain0 = true
                        }
                        1 -> {
                            listShouldNotContain1 = true
                        }
                        2 -> {
                            listShouldNotContain2 = true
                        }
                    }
                }
                if (listShouldNotContain0) {
                    if (!listShouldNotContain1) {
                        numberOfAlarms[1]
                    } else if (!listShouldNotContain2) {
                        numberOfAlarms[2]
                    } else {
                        Math.min(numberOfAlarms[0], Math.min(numberOfAlarms[1], numberOfAlarms[2]))
                    }
                }else {
                    numberOfAlarms[0]
                }
            }else {
                numberOfAlarms[0]
            }

            // The name lives only on the phone, keyed by slot id, because the watch's alarm info
            // holds no name.
            SPUtils.putString(context, alarmId.toString(), alarm.name)

            val alarmInfo = CRPAlarmClockInfo()
            alarmInfo.id = alarmId
            alarmInfo.hour = alarm.hour
            alarmInfo.minute = alarm.minute
            alarmInfo.repeatMode = alarm.repeatMode
            alarmInfo.date = Date()
            alarmInfo.isEnable = alarm.enabled

            val bleConnection: CRPBleConnection? = BleConnectHelper.getInstance().bleConnection
            bleConnection?.sendAlarmClock(alarmInfo)
            // The cached model takes the id just chosen as its position.
            arrayOfAlarms?.add(alarm.copy(position = alarmId))
            wasSaved = true
            callback(true, context.getString(R.string.alarm_saved))
        } else {
            // The slot is already known, so the new values overwrite it on the watch. The caller
            // is told of success before the cache entry is swapped.
            SPUtils.putString(context, alarm.position.toString(), alarm.name)

            val alarmInfo = CRPAlarmClockInfo()
            alarmInfo.id = alarm.position
            alarmInfo.hour = alarm.hour
            alarmInfo.minute = alarm.minute
            alarmInfo.repeatMode = alarm.repeatMode
            alarmInfo.date = Date()
            alarmInfo.isEnable = alarm.enabled

            val bleConnection: CRPBleConnection? = BleConnectHelper.getInstance().bleConnection
            bleConnection?.sendAlarmClock(alarmInfo)

            callback(true, context.getString(R.string.alarm_saved))

            // An edit replaces the cached entry that has the same device id.
            arrayOfAlarms!!.removeAll { it.position == alarm.position }

            arrayOfAlarms!!.add(alarm)
        }
    }

    /**
     * Clears the slot on the watch and drops every cached model with that position. The callback
     * always reports success, whether or not a connection existed.
     */
    override fun deleteAlarm(context: Context, position: Int, callBack: (Boolean, String) -> Unit) {
        val alarmInfo = CRPAlarmClockInfo()
        alarmInfo.id = position
        // Clearing writes the empty pattern (00:00, no repeat, disabled) into the slot and removes
        // its stored name, which getAllAlarms takes as a free slot.
        SPUtils.putString(context, position.toString(), null)
        alarmInfo.hour = 0
        alarmInfo.minute = 0
        alarmInfo.repeatMode = 0
        alarmInfo.date = Date()
        alarmInfo.isEnable = false

        val bleConnection: CRPBleConnection? = BleConnectHelper.getInstance().bleConnection
        bleConnection?.sendAlarmClock(alarmInfo)

        val arrayList: MutableList<AlarmModel> = ArrayList<AlarmModel>()
        for (alarmModel in arrayOfAlarms) {
            if (alarmModel.position != position) {
                arrayList.add(alarmModel)
            }
        }
        arrayOfAlarms!!.clear()
        arrayOfAlarms!!.addAll(arrayList)
        wasDeleted = true
        callBack(wasDeleted, context.getString(R.string.alarm_deleted))
    }

    /**
     * Same write as an edit in saveAlarm, but with no callback.
     */
    override fun updateAlarms(context: Context, alarm: AlarmModel) {
        SPUtils.putString(context, alarm.position.toString(), alarm.name)

        val alarmInfo = CRPAlarmClockInfo()
        alarmInfo.id = alarm.position
        alarmInfo.hour = alarm.hour
        alarmInfo.minute = alarm.minute
        alarmInfo.repeatMode = alarm.repeatMode
        alarmInfo.date = Date()
        alarmInfo.isEnable = alarm.enabled

        val bleConnection: CRPBleConnection? = BleConnectHelper.getInstance().bleConnection
        bleConnection?.sendAlarmClock(alarmInfo)

        arrayOfAlarms!!.removeAll { it.position == alarm.position }

        arrayOfAlarms!!.add(alarm)
        wasUpdated = true
    }

    /**
     * Enabling sends the switch first and the period second; lunch then sets the do-not-disturb
     * window. The settings are copied into the last stored SedentaryData row, and callBack(true)
     * runs only when such a row exists.
     */
    override suspend fun registerSedentaryReminder(
        model: SedentaryModel,
        callBack: (Boolean) -> Unit
    ) {
        if (model.isEnabled) {
            val sedentaryReminderInfo = CRPSedentaryReminderPeriodInfo()
            // Hours and minutes are sent as bytes, so the model's values must stay within 0 to 127
            // to survive the conversion.
            sedentaryReminderInfo.startHour = model.initialHour.toByte()
            sedentaryReminderInfo.endHour = model.finalHour.toByte()
            sedentaryReminderInfo.startMinute = model.initialMinute.toByte()
            sedentaryReminderInfo.endMinute = model.finalMinute.toByte()
            // The screen sets no period, so the watch reminds after 60 minutes without moving.
            sedentaryReminderInfo.period = 60

            var bleConnection: CRPBleConnection? = BleConnectHelper.getInstance().bleConnection
            if (bleConnection != null) {
                bleConnection.sendSedentaryReminder(true)
            }

            bleConnection = BleConnectHelper.getInstance().bleConnection
            if (bleConnection != null) {
                bleConnection.sendSedentaryReminderPeriod(sedentaryReminderInfo)
            }

            val periodTimeInfo = CRPPeriodTimeInfo()
            // Lunch sends a fixed 12:00 to 14:00 do-not-disturb window.
            if (model.lunchIsEnabled) {
                periodTimeInfo.startHour = 12
                periodTimeInfo.startMinute = 0
                periodTimeInfo.endHour = 14
                periodTimeInfo.endMinute = 0

                bleConnection = BleConnectHelper.getInstance().bleConnection
                if (bleConnection != null) {
                    bleConnection.sendDoNotDistrubTime(periodTimeInfo)
                }

            } else {
                // With lunch off, a 00:00 to 00:00 window is sent, an empty interval, rather than
                // no command.
                periodTimeInfo.startHour = 0
                periodTimeInfo.startMinute = 0
                periodTimeInfo.endHour = 0
                periodTimeInfo.endMinute = 0

                bleConnection = BleConnectHelper.getInstance().bleConnection
                if (bleConnection != null) {
                    bleConnection.sendDoNotDistrubTime(periodTimeInfo)
                }
            }

        } else {
            // Disabling turns the switch off and sends a period with -1 hours and 0 minutes.
            val sedentaryReminderInfo = CRPSedentaryReminderPeriodInfo()
            sedentaryReminderInfo.startHour = (-1).toByte()
            sedentaryReminderInfo.endHour = (-1).toByte()
            sedentaryReminderInfo.period = 0

            var bleConnection: CRPBleConnection? = BleConnectHelper.getInstance().bleConnection
            if (bleConnection != null) {
                bleConnection.sendSedentaryReminder(false)
            }

            bleConnection = BleConnectHelper.getInstance().bleConnection
            if (bleConnection != null) {
                bleConnection.sendSedentaryReminderPeriod(sedentaryReminderInfo)
            }

        }

        val lastRegisteredSedentaryData: SedentaryData? = realmDatabase.getLastSedentaryData()

        if (lastRegisteredSedentaryData != null) {
            realmDatabase.updateSedentaryData(
                rememberingEnabled = model.isEnabled,
                initialHour = model.initialHour,
                initialMinute = model.initialMinute,
                finalHour = model.finalHour,
                finalMinute = model.finalMinute,
                lunchTimeActivated = model.lunchIsEnabled,
                lastSedentaryData = lastRegisteredSedentaryData
            )

            sedentaryWasRegistered = true
            callBack(sedentaryWasRegistered)
        }
    }

    /**
     * Sends the cycle to the watch with its start date from the model. Reminder time and the three
     * reminder switches come from SPUtils. The callback reports success once the send is issued.
     */
    override suspend fun registerPhysiologicalCycleData(
        context: Context,
        model: PhysiologicalModel,
        callBack: (Boolean, String) -> Unit
    ) {
        // Expects dd/MM/yyyy. Other text makes parse throw ParseException, which this method does
        // not catch.
        val date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            .parse(model.lastDayOfMenstruation)

        val cyclePeriodInfo = CRPPhysiologcalPeriodInfo()
        cyclePeriodInfo.startDate = date
        cyclePeriodInfo.menstrualPeriod = model.menstrualPeriod
        cyclePeriodInfo.physiologcalPeriod = model.physiologicalCyclePeriod
        cyclePeriodInfo.reminderHour = SPUtils.getInt(context, "physiological_alarm_hour")
        cyclePeriodInfo.reminderMinute = SPUtils.getInt(context, " physiological_alarm_minute")
        cyclePeriodInfo.isMenstrualReminder =
            SPUtils.getBoolean(context, "is_menstrual_alarm_on")
        cyclePeriodInfo.isOvulationDayReminder =
            SPUtils.getBoolean(context, "is_ovulation_day_alarm_on")
        cyclePeriodInfo.isOvulationEndReminder =
            SPUtils.getBoolean(context, "is_ovulation_end_alarm_on")

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.sendPhysiologcalPeriod(cyclePeriodInfo)

        callBack(true, context.getString(R.string.data_registered))
    }

    /**
     * The reply is read asynchronously by PhysiologicalCycleCallback, which holds the callback and
     * context; with no connection the callback is never called.
     */
    override suspend fun retrievePhysiologicalCycleData(
        context: Context,
        callBack: (Boolean, String, PhysiologicalModel?) -> Unit
    ) {
        var bleConnection = BleConnectHelper.getInstance().bleConnection

        bleConnection?.queryPhysiologcalPeriod(
            PhysiologicalCycleCallback(
                callBack,
                context
            )
        )
    }

    /**
     * Resends the whole cycle with only the menstrual reminder taken from wasClicked; the other
     * switches come from SPUtils. The new switch is saved after the send, so later updates read it
     * back.
     */
    override suspend fun updatePhysiologicalDataMenstrualClicked(
        context: Context, wasClicked: Boolean,
        lastMenstrualData: String, menstrualPeriod: Int,
        physioCyclePeriod: Int
    ) {
        var date = Date()

        // An empty or invalid date string leaves today's date as the start.
        if (lastMenstrualData.isNotEmpty() &&
            lastMenstrualData.validateIfItIsAValidDate()
        ) {
            date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                .parse(lastMenstrualData)
        }

        val cyclePeriodInfo = CRPPhysiologcalPeriodInfo()
        cyclePeriodInfo.startDate = date
        cyclePeriodInfo.menstrualPeriod = menstrualPeriod
        cyclePeriodInfo.physiologcalPeriod = physioCyclePeriod
        cyclePeriodInfo.isMenstrualReminder = wasClicked
        cyclePeriodInfo.isOvulationDayReminder =
            SPUtils.getBoolean(context, "is_ovulation_day_alarm_on")
        cyclePeriodInfo.isOvulationEndReminder =
            SPUtils.getBoolean(context, "is_ovulation_end_alarm_on")
        cyclePeriodInfo.reminderHour = SPUtils.getInt(context, "physiological_alarm_hour")
        cyclePeriodInfo.reminderMinute = SPUtils.getInt(context, " physiological_alarm_minute")

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.sendPhysiologcalPeriod(cyclePeriodInfo)

        SPUtils.putBoolean(context, "is_menstrual_alarm_on", wasClicked)
    }

    override suspend fun updatePhysiologicalDataOvulationDayClicked(
        context: Context, wasClicked: Boolean,
        lastMenstrualData: String, menstrualPeriod: Int,
        physioCyclePeriod: Int
    ) {
        // No explicit locale here, unlike the menstrual variant; an empty or malformed string
        // (none saved yet) falls back to today, as there.
        val date = if (!lastMenstrualData.validateIfItIsAValidDate()) Date() else SimpleDateFormat("dd/MM/yyyy")
            .parse(lastMenstrualData)

        val cyclePeriodInfo = CRPPhysiologcalPeriodInfo()
        cyclePeriodInfo.startDate = date
        cyclePeriodInfo.menstrualPeriod = menstrualPeriod
        cyclePeriodInfo.physiologcalPeriod = physioCyclePeriod
        cyclePeriodInfo.isMenstrualReminder =
            SPUtils.getBoolean(context, "is_menstrual_alarm_on")
        // Only the ovulation-day switch comes from the caller; it is saved to SPUtils after the
        // send.
        cyclePeriodInfo.isOvulationDayReminder = wasClicked
        cyclePeriodInfo.isOvulationEndReminder =
            SPUtils.getBoolean(context, "is_ovulation_end_alarm_on")
        cyclePeriodInfo.reminderHour = SPUtils.getInt(context, "physiological_alarm_hour")
        cyclePeriodInfo.reminderMinute = SPUtils.getInt(context, " physiological_alarm_minute")

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.sendPhysiologcalPeriod(cyclePeriodInfo)

        SPUtils.putBoolean(context, "is_ovulation_day_alarm_on", wasClicked)
    }

    /**
     * Same as the other switch updates, but only the ovulation-end reminder comes from wasClicked,
     * and it is saved after the send.
     */
    override suspend fun updatePhysiologicalDataOvulationEndClicked(
        context: Context, wasClicked: Boolean,
        lastMenstrualData: String, menstrualPeriod: Int,
        physioCyclePeriod: Int
    ) {
        val date = if (!lastMenstrualData.validateIfItIsAValidDate()) Date() else SimpleDateFormat("dd/MM/yyyy")
            .parse(lastMenstrualData)

        val cyclePeriodInfo = CRPPhysiologcalPeriodInfo()
        cyclePeriodInfo.startDate = date
        cyclePeriodInfo.menstrualPeriod = menstrualPeriod
        cyclePeriodInfo.physiologcalPeriod = physioCyclePeriod
        cyclePeriodInfo.isMenstrualReminder =
            SPUtils.getBoolean(context, "is_menstrual_alarm_on")
        cyclePeriodInfo.isOvulationDayReminder =
            SPUtils.getBoolean(context, "is_ovulation_day_alarm_on")
        cyclePeriodInfo.isOvulationEndReminder = wasClicked
        cyclePeriodInfo.reminderHour = SPUtils.getInt(context, "physiological_alarm_hour")
        cyclePeriodInfo.reminderMinute = SPUtils.getInt(context, " physiological_alarm_minute")

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.sendPhysiologcalPeriod(cyclePeriodInfo)

        SPUtils.putBoolean(context, "is_ovulation_end_alarm_on", wasClicked)
    }

    /**
     * Master switch for cycle reminders. On, it resends the three stored switches; off, it sends
     * all three as false but leaves their stored values, so switching back on restores each one.
     */
    override suspend fun turnOnOrOffPhysioAlarms(
        context: Context, isCkecked: Boolean,
        lastMenstrualData: String, menstrualPeriod: Int,
        physioCyclePeriod: Int
    ) {
        var date = if (!lastMenstrualData.validateIfItIsAValidDate()) Date() else SimpleDateFormat("dd/MM/yyyy")
            .parse(lastMenstrualData)

        val cyclePeriodInfo = CRPPhysiologcalPeriodInfo()
        cyclePeriodInfo.startDate = date
        cyclePeriodInfo.menstrualPeriod = menstrualPeriod
        cyclePeriodInfo.physiologcalPeriod = physioCyclePeriod
        cyclePeriodInfo.reminderHour = SPUtils.getInt(context, "physiological_alarm_hour")
        cyclePeriodInfo.reminderMinute = SPUtils.getInt(context, " physiological_alarm_minute")

        if (isCkecked) {
            cyclePeriodInfo.isMenstrualReminder =
                SPUtils.getBoolean(context, "is_menstrual_alarm_on")
            cyclePeriodInfo.isOvulationDayReminder =
                SPUtils.getBoolean(context, "is_ovulation_day_alarm_on")
            cyclePeriodInfo.isOvulationEndReminder =
                SPUtils.getBoolean(context, "is_ovulation_end_alarm_on")
        } else {
            cyclePeriodInfo.isMenstrualReminder = false
            cyclePeriodInfo.isOvulationDayReminder = false
            cyclePeriodInfo.isOvulationEndReminder = false
        }

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.sendPhysiologcalPeriod(cyclePeriodInfo)

        // Only the master flag is stored; the individual reminder switches in SPUtils stay as they
        // were.
        SPUtils.putBoolean(context, "is_physiological_turned_on", isCkecked)
    }

    /**
     * Resends the cycle dates and lengths with every reminder setting read from SPUtils, and
     * stores nothing.
     */
    override suspend fun generalUpdate(
        context: Context, lastMenstrualData: String,
        menstrualPeriod: Int, physioCyclePeriod: Int
    ) {
        val date = if (!lastMenstrualData.validateIfItIsAValidDate()) Date() else SimpleDateFormat("dd/MM/yyyy")
            .parse(lastMenstrualData)

        val cyclePeriodInfo = CRPPhysiologcalPeriodInfo()
        cyclePeriodInfo.startDate = date
        cyclePeriodInfo.menstrualPeriod = menstrualPeriod
        cyclePeriodInfo.physiologcalPeriod = physioCyclePeriod
        cyclePeriodInfo.reminderHour = SPUtils.getInt(context, "physiological_alarm_hour")
        cyclePeriodInfo.reminderMinute = SPUtils.getInt(context, " physiological_alarm_minute")
        cyclePeriodInfo.isMenstrualReminder =
            SPUtils.getBoolean(context, "is_menstrual_alarm_on")
        cyclePeriodInfo.isOvulationDayReminder =
            SPUtils.getBoolean(context, "is_ovulation_day_alarm_on")
        cyclePeriodInfo.isOvulationEndReminder =
            SPUtils.getBoolean(context, "is_ovulation_end_alarm_on")

        var bleConnection = BleConnectHelper.getInstance().bleConnection
        bleConnection?.sendPhysiologcalPeriod(cyclePeriodInfo)
    }
}
