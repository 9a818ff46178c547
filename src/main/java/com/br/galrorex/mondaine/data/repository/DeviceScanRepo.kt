/*
 * Connects the app to a Bluetooth LE watch: it scans for nearby devices, binds to
 * BluetoothLeService, and turns the service's broadcasts into database writes and listener
 * callbacks. initBluetooth must run first, because it binds the service, obtains the adapter and
 * registers the broadcast receiver that later packets go through. Scan results go into
 * SearchActivityViewModel; each received frame is routed by its type byte to DataParse and then to
 * RealmDatabase, and the OnDataReceived listener is told to refresh. Commands to the watch go
 * through a CommandManager, which most command methods create anew on each call and store in the
 * shared manager field.
 */
package com.br.galrorex.mondaine.data.repository

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log

import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.command.CheckPhoneBiz
import com.br.galrorex.mondaine.command.CommandManager
import com.br.galrorex.mondaine.data.database.DataHelper
import com.br.galrorex.mondaine.data.database.DataParse
import com.br.galrorex.mondaine.data.database.RealmDatabase
import com.br.galrorex.mondaine.data.database.RealmDatabaseImp
import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.data.model.BatteryData
import com.br.galrorex.mondaine.data.model.BloodOxygenBean
import com.br.galrorex.mondaine.data.model.BloodPressureBean
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.DeviceBean
import com.br.galrorex.mondaine.data.model.HeartRateBean
import com.br.galrorex.mondaine.data.model.Watches
import com.br.galrorex.mondaine.data.model.WeatherFiveDaysRealm
import com.br.galrorex.mondaine.data.model.WeatherInfo
import com.br.galrorex.mondaine.data.model.devicescanrepo.DataRealTimeType
import com.br.galrorex.mondaine.data.model.devicescanrepo.FindPhoneType
import com.br.galrorex.mondaine.data.model.devicescanrepo.MeasurementsType
import com.br.galrorex.mondaine.data.model.devicescanrepo.ScanRepoType
import com.br.galrorex.mondaine.service.BluetoothLeService
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.br.galrorex.mondaine.utils.BleUtil
import com.br.galrorex.mondaine.utils.DataHandlerUtils
import com.br.galrorex.mondaine.utils.SPUtils
import com.br.galrorex.mondaine.utils.calculateWeatherMaxTemperatureAverage
import com.br.galrorex.mondaine.utils.calculateWeatherMinTemperatureAverage
import com.br.galrorex.mondaine.utils.convertFromKelvinToCelsius
import com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel

import java.util.ArrayList
import java.util.Random

import org.joda.time.DateTime

/**
 * A Watches implementation whose fields hold state shared across calls: the adapter, the bound
 * service, the current listener, the last CommandManager and the pending scan timeout.
 */
class DeviceScanRepo: Watches() {
    private var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Null until the first call to startScanner, then true while a scan runs and false once it is
     * stopped by the timeout or by the caller.
     */
    private var mScanning: Boolean? = null
    /**
     * Handler() with no argument uses the Looper of the thread that builds this object, so the
     * scan timeout runs on that thread.
     */
    private val mHandler = Handler()
    /**
     * Scan length in milliseconds; 10000 means each scan stops by itself after 10 seconds.
     */
    private val SCAN_PERIOD: Long = 10000

    private var mBluetoothLeService: BluetoothLeService? = null
    private var dataHelper: DataHelper? = null
    private var manager: CommandManager? = null

    /**
     * The pending scan-timeout task, kept so that a manual stop can cancel it before it fires.
     */
    private var runnable: Runnable? = null

    /**
     * The callback of the running scan; stopScan needs this same instance to end that scan.
     */
    private var activeScanCallback: ScanCallback? = null

    /**
     * Receives every update notification; it is null between removeDataReceived and the next
     * setter call, and all calls on it are null-safe.
     */
    private var onDataReceived: OnDataReceived? = null

    private val dataParse = DataParse()

    private var realmDatabase: RealmDatabase = RealmDatabaseImp()



    /**
     * Set by bindBleService; mBluetoothLeService stays null until the system calls
     * onServiceConnected.
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            componentName: ComponentName,
            service: IBinder
        ) {
            val serviceBinder = service as BluetoothLeService.LocalBinder
            mBluetoothLeService = serviceBinder.service
            if (mBluetoothLeService != null) {
                Log.e("BluetoothWristManager", "Unable to initialize Bluetooth")
            }
            Log.d("BluetoothWristManager", "onServiceConnected")
        }

        // When the service goes away, the reference is dropped and the listener is told so that
        // the UI can react.
        override fun onServiceDisconnected(componentName: ComponentName) {
            mBluetoothLeService = null
            onDataReceived?.onServiceDisconnected()
        }
    }

    /**
     * Every broadcast first triggers onUpdateReceived; after that, a connected state takes
     * priority and any data frame is decoded.
     */
    private val mGattUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as 0, so only an explicit state of 1 counts as connected.
            val connectionState = intent.getIntExtra("com.wakeup.somatik.EXTRA_CONNECTION_STATE", 0)
            onDataReceived?.onUpdateReceived()
            val action = intent.action

            // When the connection state is 1, the data branch is skipped even if the action is the
            // data broadcast.
            if (1 == connectionState) {
                onDataReceived?.onConnectSuccess()
            } else if ("com.wakeup.somatik.BROADCAST_DATA_AVAILABLE" == action) {
                val data = intent.getByteArrayExtra("com.wakeup.somatik.EXTRA_DATA")
                Log.i("BluetoothWristManager", "Received command" + DataHandlerUtils.bytesToHexStr(data))
                val unsigned = DataHandlerUtils.bytesToArrayList(data)
                Log.i("BluetoothWristManager", unsigned.toString())

                // Index 4 holds the frame type, so frames shorter than five values are dropped;
                // the subtype at index 5 is read with getOrNull, and in a five-value frame it is
                // null and matches no subtype.
                if (unsigned.size < 5) return

                // Only frames whose first value is 0xAB (171) are handled; any other header is
                // ignored.
                if (unsigned[0] == 0xAB) {

                    if (unsigned[4] == ScanRepoType.SportsRunning.value) {
                        Log.d("BluetoothWristManager", "sports running")
                        val activity = dataParse.parseData(unsigned) as ActivityModel

                        val sportId = activity.id
                        // Sports frames are stored only when no activity with the parsed id exists
                        // yet, so a frame that the watch sends again does not create a duplicate.
                        val oldSport = realmDatabase.getSportById(sportId)
                        activity.id = sportId
                        if (oldSport == null || oldSport.isEmpty()) {
                            realmDatabase.createActivity(activity = activity)
                        }
                    } else if (unsigned[4] == ScanRepoType.Measurements.value) {
                        //All Day Measure
                        val measureType = unsigned.getOrNull(5)

                        // For the current steps, calories and sleep totals, today's record is
                        // updated when the latest stored one is from today; otherwise a new record
                        // is added, which starts a new day.
                        if (measureType == MeasurementsType.StepsCaloriesAndSleepDataCurrent.value){
                            Log.d("BluetoothWristManager", "steps calories and sleep data current")
                            val currentData = dataParse.parseData(unsigned) as CurrentData
                            val lastCurrentDate = realmDatabase.getLastCurrentData()
                            if (lastCurrentDate != null && realmDatabase.checkCurrentDataDateIsTheSameAsToday(lastCurrentDate))
                                realmDatabase.updateCurrentData(currentData, lastCurrentDate) { onDataReceived?.onUpdateReceived() }
                            else realmDatabase.addCurrentData(currentData) { onDataReceived?.onUpdateReceived() }
                        } else if (measureType == MeasurementsType.HeartRateData.value){
                            Log.d("BluetoothWristManager", "the Heart rate data from band measure")
                            val heartRate = dataParse.parseData(unsigned) as HeartRateBean
                            // The record of the hour the band measured it, so a past day's reading lands on that day.
                            val at = DateTime(heartRate.timeInMillis)
                            val lastCurrentData = realmDatabase.getCurrentDataAccordingTimeAndDay(at.hourOfDay, at.dayOfYear)
                            // When no record exists for that hour and day, a new one is added with
                            // the reading's own timestamp; otherwise the existing record gets the
                            // new heart rate.
                            if (lastCurrentData == null)
                                realmDatabase.addCurrentData(
                                    heartRate = heartRate.heartRate,
                                    id = Random(System.nanoTime()).nextInt(Int.MAX_VALUE) + 1,
                                    timeInMillis = heartRate.timeInMillis,
                                    callback = { onDataReceived?.onUpdateReceived() }
                                )
                            else
                                realmDatabase.updateCurrentData(
                                    heartRate = heartRate.heartRate,
                                    id = Random(System.nanoTime()).nextInt(Int.MAX_VALUE) + 1,
                                    callback = { onDataReceived?.onUpdateReceived() },
                                    lastCurrentData = lastCurrentData
                                )
                        } else if (measureType == MeasurementsType.BloodOxygenData.value){
                            //Blood Oxygen
                            Log.d("BluetoothWristManager", "the Blood oxygen data from band measure")
                            val bloodOxygen = dataParse.parseData(unsigned) as BloodOxygenBean
                        } else if (measureType == MeasurementsType.BloodPressure.value){
                            //Blood Pressure
                            Log.d("BluetoothWristManager", "the Blood pressure data from band measure")
                            val bloodPressure = dataParse.parseData(unsigned) as BloodPressureBean
                        }

                    } else if (unsigned[4] == ScanRepoType.RemainingBattery.value) {
                        Log.d("BluetoothWristManager", "Remaining Battery")
                        // The first battery reading creates the stored value and later ones
                        // overwrite it; if either write throws, the message is logged and the
                        // listener is not notified.
                        val batteryData = dataParse.parseData(unsigned) as BatteryData
                        try {
                            if (realmDatabase.getLastBatteryData() == null) realmDatabase.addBattery(batteryData.battery)
                            else realmDatabase.updateBattery(batteryData.battery)
                            onDataReceived?.onUpdateReceived()
                        } catch (e: Exception) {
                            Log.d("BluetoothWristManager", "Remaining Battery" + e.message)
                        }
                    } else if (unsigned[4] == ScanRepoType.DataRealTime.value) {
                        // Subtypes of the real-time frame are read from index 5.
                        if (unsigned.getOrNull(5) == DataRealTimeType.Sports.value) {
                            //  Sports Real
                            val activity = dataParse.parseData(unsigned) as ActivityModel

                        } else if (unsigned.getOrNull(5) == DataRealTimeType.BloodPressure.value) {
                            //  Blood Pressure Real
                            val bloodPressure = dataParse.parseData(unsigned) as BloodPressureBean?

                        } else if (unsigned.getOrNull(5) == DataRealTimeType.BloodOxygen.value) {
                            //  Blood Oxygen Real
                            val bloodOxygen = dataParse.parseData(unsigned) as BloodOxygenBean?

                        } else if (unsigned.getOrNull(5) == DataRealTimeType.HearthRate.value) {
                            //  Heart Rate Real
                            val heartRate = dataParse.parseData(unsigned) as HeartRateBean?

                        }
                    } else if (unsigned[4] == ScanRepoType.TakePhoto.value){
                        // Sent through the application context with the "com.action.takepic"
                        // action, so any receiver registered for that action can respond to the
                        // watch's shutter request.
                        MondaineApplication.appContext.sendBroadcast(Intent("com.action.takepic"))
                    } else if (unsigned[4] == ScanRepoType.FindPhone.value){
                        // Only the start subtype is acted on; other find-phone subtypes are
                        // ignored.
                        if (unsigned.getOrNull(5) == FindPhoneType.StartFindPhone.value){
                            CheckPhoneBiz.getInstance().startFindPhone()
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns one scan result into a DeviceBean with name, signal strength and address, adds it to
     * the view model and refreshes the list; it is called once for every result the scanner
     * reports.
     */
    fun deviceScan(result: ScanResult, searchActivityViewModel: SearchActivityViewModel) {
        val bean = DeviceBean()
        bean.name = result.device.name
        bean.rssi = result.rssi
        bean.address = result.device.address
        searchActivityViewModel.addDevice(bean)
        searchActivityViewModel.adapter?.notifyDataSetChanged()
        searchActivityViewModel.fetchList()
    }

    /**
     * With enable true, it starts a scan that stops itself after SCAN_PERIOD; with enable false,
     * it cancels the timeout and stops the stored callback. deviceNotFound runs only when the
     * system reports a scan failure, not when the timeout ends a scan that found nothing. The
     * adapter is set in initBluetooth, and until then start and stop do nothing because of the
     * safe calls.
     */
    override fun startScanner(enable: Boolean, searchActivityViewModel: SearchActivityViewModel, deviceNotFound: () -> Unit) {
        if (enable) {
            val scanCallback = object : ScanCallback(){
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    super.onScanResult(callbackType, result)
                    deviceScan(result, searchActivityViewModel)
                }

                override fun onScanFailed(errorCode: Int) {
                    super.onScanFailed(errorCode)
                    deviceNotFound()
                }
            }
            // Stops the scan once the scan period has passed
            runnable = Runnable {
                mScanning = false;
                mBluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
            }
            // The timeout is posted before the scan starts, so every started scan has a scheduled
            // stop.
            mHandler.postDelayed(runnable!!, SCAN_PERIOD)
            activeScanCallback = scanCallback
            mScanning = true
            mBluetoothAdapter?.bluetoothLeScanner?.startScan(scanCallback)
        } else {
            // Removing the pending runnable keeps the timeout from calling stopScan again after a
            // manual stop.
            mScanning = false;
            runnable?.let { mHandler.removeCallbacks(it) }
            activeScanCallback?.let { mBluetoothAdapter?.bluetoothLeScanner?.stopScan(it) }
            activeScanCallback = null
        }
    }

    /**
     * Binding is only requested by broadcasting USER_BIND_DEVICE with the address and name, and
     * the "operation" flag is saved in preferences; it returns true whether or not a connection
     * follows.
     */
    override fun connect(deviceBean: DeviceBean, context: Context): Boolean {
        val intent = Intent("USER_BIND_DEVICE")
        intent.putExtra("address", deviceBean.address)
        intent.putExtra("name", deviceBean.name)
        context.sendBroadcast(intent)
        SPUtils.putBoolean(context, "operation", true)
        return true
    }

    /**
     * Binds the service, gets the adapter from the system BluetoothManager, and registers the
     * receiver for the two actions in makeGattUpdateIntentFilter.
     */
    override fun initBluetooth() {
        bindBleService()
        val bluetoothManager: BluetoothManager? =
            MondaineApplication.appContext.getSystemService(
                Context.BLUETOOTH_SERVICE
            ) as BluetoothManager?
        if (bluetoothManager != null) {
            mBluetoothAdapter = bluetoothManager.adapter
        }
        // From API 33 the registration passes RECEIVER_NOT_EXPORTED; older versions instead give
        // BluetoothLeService.RECEIVER_PERMISSION, so only senders that hold that permission reach
        // the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MondaineApplication.appContext.registerReceiver(
                mGattUpdateReceiver,
                makeGattUpdateIntentFilter(),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            MondaineApplication.appContext.registerReceiver(
                mGattUpdateReceiver,
                makeGattUpdateIntentFilter(),
                BluetoothLeService.RECEIVER_PERMISSION,
                null
            )
        }
    }

    /**
     * Shuts down in order: the service, the device link through BleUtil, the receiver, and finally
     * the service binding. All four steps share one try, so an exception in any of them skips the
     * rest and is only printed.
     */
    override fun disconnect() {
        try {
            mBluetoothLeService?.onDestroy()
            BleUtil.getInstance().disconnectDevice()
            MondaineApplication.appContext.unregisterReceiver(mGattUpdateReceiver)
            MondaineApplication.appContext.unbindService(mServiceConnection)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the listener, creates the CommandManager used by later calls such as getWeather,
     * syncs the watch clock and then asks for data from the past week.
     */
    override fun getDisplayData(context: Context, onDataReceived: OnDataReceived) {
        this.onDataReceived = onDataReceived
        this.manager = CommandManager(context);
        dataHelper = DataHelper.getsInstance(context)
        this.manager?.setTimeSync()
        // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms; this fits in an Int, and subtracting it from
        // the current Long time gives a start point exactly seven days back.
        this.manager?.syncData(System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000))
    }

    override fun setOnDataReceived(onDataReceived: OnDataReceived) {
        this.onDataReceived = onDataReceived
    }

    override fun removeDataReceived() {
        this.onDataReceived = null
    }

    /**
     * Like the other command methods below, this replaces the stored manager with a new one before
     * it sends its single command.
     */
    override fun syncTime() {
        this.manager = CommandManager(MondaineApplication.appContext)
        this.manager?.setTimeSync()
    }

    override fun findWatch(context: Context) {
        this.manager = CommandManager(context)
        this.manager?.findBand()
    }

    override fun openTakePhotos(context: Context?) {
        this.manager = CommandManager(context)
        this.manager?.setSharkTakePhoto(1)
    }

    override fun leaveTakePhotos(context: Context?) {
        this.manager = CommandManager(context)
        this.manager?.setSharkTakePhoto(0)
    }

    override fun resetWatch() {
        this.manager = CommandManager(MondaineApplication.appContext)
        this.manager?.setResetBand()
    }

    override fun getSports(context: Context) {
        this.manager = CommandManager(context)
        this.manager?.sportsMeasure()
    }

    /**
     * Sends data only when the forecast list is not empty and a manager already exists from an
     * earlier call; otherwise the safe call does nothing.
     */
    override fun getWeather(weatherResult: WeatherFiveDaysRealm) {
        val dataList = ArrayList<WeatherInfo>()
        if (weatherResult.list.isNotEmpty()) {
            dataList.addAll(getWeatherInfo(weatherResult))
            try {
                // A failure while sending is logged and not passed on to the caller.
                this.manager?.sendWeatherInfo(dataList)
            } catch (e: Exception) {
                Log.e("WeatherType", "fail")
            }
        }
    }

    /**
     * Builds one WeatherInfo for each date in the forecast list.
     */
    private fun getWeatherInfo(weatherResult: WeatherFiveDaysRealm): ArrayList<WeatherInfo> {
        // groupBy keeps the order in which each date first appears, so the days reach the watch in
        // list order.
        val groupByDate = weatherResult.list.groupBy { it.date }

        val weatherList = ArrayList<WeatherInfo>()

        groupByDate.forEach { (_, weatherDailyList) ->
            val weatherInfo = WeatherInfo()
            val averageMax =
                weatherDailyList.calculateWeatherMaxTemperatureAverage().convertFromKelvinToCelsius()
            val averageMin =
                weatherDailyList.calculateWeatherMinTemperatureAverage().convertFromKelvinToCelsius()
            // Each day's weather type comes from its first entry; groups from groupBy are never
            // empty, so index 0 always exists.
            weatherInfo.weatherType = convertWeatherInfo(weatherDailyList[0].weatherId)
            // The temperature is the midpoint of the Celsius averages, cut to an integer: for
            // example, a max of 25.6 and a min of 14.2 give 39.8 / 2 = 19.9, which is sent as 19.
            weatherInfo.temperature = ((averageMax + averageMin) / 2).toInt()
            weatherList.add(weatherInfo)
        }

        return weatherList
    }

    // Maps weather condition ids to the watch's weather type codes
    private fun convertWeatherInfo(id: Int?): String? {
        // Exact ids are checked before ranges: 800 gives "01", 300 falls in 200..599 and gives
        // "03", and 610 gives "02". 650 and null match no branch, so they give "00".
        return when (id) {
            800 -> "01"
            in 200..599 -> "03"
            in 600..622 -> "02"
            751 -> "05"
            711 -> "07"
            801, 802 -> "00"
            803, 804 -> "04"
            else -> "00"
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running; the result arrives later through
     * mServiceConnection, not on return from this call.
     */
    private fun bindBleService() {
        val gattServiceIntent =
            Intent(MondaineApplication.appContext, BluetoothLeService::class.java)
        MondaineApplication.appContext.bindService(
            gattServiceIntent,
            mServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Holds the connection-state and data-available actions that the receiver in
     * mGattUpdateReceiver tells apart.
     */
    private fun makeGattUpdateIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.wakeup.somatik.BROADCAST_CONNECTION_STATE")
        intentFilter.addAction("com.wakeup.somatik.BROADCAST_DATA_AVAILABLE")
        return intentFilter
    }
}
