/*
 * Shows the user's daily health summary and latest workout, and acts as the listener for data
 * coming back from the paired watch. When the view is created, it loads user info, daily readings,
 * weight and activity through ReportsViewModel, then draws them as those LiveData values arrive. A
 * pull to refresh waits a random few seconds, then asks the device returned by WatchFactory for
 * fresh data and passes this fragment as the callback. Device callbacks stop the refresh spinner
 * and fetch again from the view model, which redraws the screen through the same observers. The
 * device key is read from preferences in onCreateView and used by every WatchFactory call after
 * that.
 */
package com.br.galrorex.mondaine.ui.modules.main.profile

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.command.CommandManager
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.LocalCurrentData
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.data.repository.InjectorWeather
import com.br.galrorex.mondaine.ui.modules.main.MainActivity
import com.br.galrorex.mondaine.ui.modules.user_info.UserInfoActivity
import com.br.galrorex.mondaine.utils.CircleProgressBar
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.br.galrorex.mondaine.viewmodels.ReportsViewModel
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Random

import org.joda.time.DateTime

/**
 * Through OnDataReceived, this fragment receives the device callbacks once getDisplayData
 * registers it. onDestroyView hands those callbacks back to MainActivity.
 */
class ProfileFragment : Fragment(), OnDataReceived {

    lateinit var reportsViewModel: ReportsViewModel
    lateinit var circleProgressBar: CircleProgressBar
    /**
     * Holds the latest value from the userInfo LiveData. The currentData observer draws nothing
     * while this is still null.
     */
    private var userInfo: UserModel? = null
    /**
     * A copy of userInfo taken each time current data is drawn. The step and sleep progress rings
     * read their goals from here.
     */
    var localUserInfo: UserModel? = null
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var manager: CommandManager
    /**
     * This value is passed to WatchFactory.getDevices as the device key, and "16001M" and
     * "thinfit" get extra handling.
     */
    var flag: String? = null
    /**
     * Text of the user's sleep goal, taken from UserModel.sleepTime. It stays an empty string
     * until a currentData emission arrives after user info has loaded.
     */
    var sleepGoal: String = ""
    /**
     * Created in onViewCreated on the main thread, so the delayed refresh runnable runs there too.
     * onDestroyView clears it.
     */
    private var mHandler: Handler? = null
    /**
     * Replaced on every swipe. Only the latest runnable is kept, but each one that was posted
     * stays queued on mHandler.
     */
    private var mRunnable: Runnable? = null
    private var lastCurrentData: CurrentData? = null

    companion object {
        /**
         * Creates the fragment with no arguments. It needs no setup, because its state comes from
         * preferences and the view model.
         */
        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The device key lives in the "shared_flag" file. The click handlers below write to the
        // separate "user_info" file, so they never change this key.
        sharedPreferences =
            MondaineApplication.appContext.getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
        // If no key is stored, flag becomes the text "null" rather than a Kotlin null. That
        // matches neither "thinfit" nor "16001M", so getDisplayData falls through to its
        // weather-only branch.
        flag = sharedPreferences?.getString("flag", "null")
        return inflater!!.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment and built by the factory from InjectorWeather.
        // It must exist before onResume and the observers use it, which holds because
        // onViewCreated runs first.
        reportsViewModel = ViewModelProviders.of(this, InjectorWeather.provideWeatherVMFactory())
            .get(ReportsViewModel::class.java)
        mHandler = Handler()
        // The fetches start before observeViewModel subscribes. LiveData delivers the latest value
        // to a new observer, so results that land before subscription still get drawn.
        activity?.runOnUiThread {
            reportsViewModel.fetchUserInfo()
            reportsViewModel.fetchCurrentData()
            reportsViewModel.fetchWeightData()
            reportsViewModel.fetchActivity()
        }
        observeViewModel()
        // The timestamp is set as soon as the view is created, before any fetch has returned.
        requireView().findViewById<TextView>(R.id.last_update_text)?.apply {
            text = "Última atualização: ${MondaineUtils.getTodayAndTimeFormated()}"
        }
        // The step ring's stroke width is set once here, and the observers animate its progress
        // later.
        circleProgressBar = requireView().findViewById<CircleProgressBar>(R.id.custom_progressBar)
        circleProgressBar.setStrokeWidth(30F)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            // The work is deferred to a runnable so the handler can delay it; the three text
            // updates run in one pass on the handler's thread. By the time it runs, the user or a
            // device callback may already have ended the refresh. The isRefreshing check then
            // skips the device request.
            mRunnable = Runnable {
                requireView().findViewById<TextView>(R.id.last_update_text)?.apply {
                    setText(R.string.synchronizing)
                }
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) != null && requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing) {
                    // Asks the watch for new data. The answer comes back later through
                    // onDataReceived or onUpdateReceived, which turn the spinner off.
                    getDisplayData()
                    requireView().findViewById<TextView>(R.id.last_update_text)?.apply {
                        text = "Última atualização: ${MondaineUtils.getTodayAndTimeFormated()}"
                    }
                    activity?.runOnUiThread {
                        reportsViewModel.fetchUserInfo()
                        reportsViewModel.fetchCurrentData()
                        reportsViewModel.fetchActivity()
                    }
                }
                requireView().findViewById<TextView>(R.id.last_update_text)?.apply {
                    text = "Última atualização: ${MondaineUtils.getTodayAndTimeFormated()}"
                }
            }
            // Sync starts after a random delay of 1 to 5 seconds
            val randomTime = randomInRange(1, 5)
            // With randomInRange(1, 5) giving 3, for example, the runnable runs 3000 ms after the
            // swipe.
            mHandler!!.postDelayed(mRunnable!!, 1000 * randomTime.toLong())
        }
        // Each of the six metric rows follows the same pattern. It stores its metric name under
        // "flag" in the "user_info" preferences, then opens UserInfoActivity. apply() updates the
        // in-memory preferences at once, so a reader in the same process sees the new name even
        // before the disk write finishes.
        requireView().findViewById<LinearLayout>(R.id.steps_profile)?.setOnClickListener {
            val flag = "steps"
            val preferences =
                MondaineApplication.appContext.getSharedPreferences(
                    "user_info",
                    Context.MODE_PRIVATE
                )
            val sharedPreferences = preferences.edit()
            sharedPreferences.putString("flag", flag).apply()
            startActivity(Intent(MondaineApplication.appContext, UserInfoActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.distance_data)?.setOnClickListener {
            val flag = "distance"
            val preferences =
                MondaineApplication.appContext.getSharedPreferences(
                    "user_info",
                    Context.MODE_PRIVATE
                )
            val sharedPreferences = preferences.edit()
            sharedPreferences.putString("flag", flag).apply()
            startActivity(Intent(MondaineApplication.appContext, UserInfoActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.sleep_data)?.setOnClickListener {
            val flag = "sleep"
            val preferences =
                MondaineApplication.appContext.getSharedPreferences(
                    "user_info",
                    Context.MODE_PRIVATE
                )
            val sharedPreferences = preferences.edit()
            sharedPreferences.putString("flag", flag).apply()
            startActivity(Intent(MondaineApplication.appContext, UserInfoActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.calories_data)?.setOnClickListener {
            val flag = "calories"
            val preferences =
                MondaineApplication.appContext.getSharedPreferences(
                    "user_info",
                    Context.MODE_PRIVATE
                )
            val sharedPreferences = preferences.edit()
            sharedPreferences.putString("flag", flag).apply()
            startActivity(Intent(MondaineApplication.appContext, UserInfoActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.heartRate_data)?.setOnClickListener {
            val flag = "heartRate"
            val preferences =
                MondaineApplication.appContext.getSharedPreferences(
                    "user_info",
                    Context.MODE_PRIVATE
                )
            val sharedPreferences = preferences.edit()
            sharedPreferences.putString("flag", flag).apply()
            startActivity(Intent(MondaineApplication.appContext, UserInfoActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.weightHistory)?.setOnClickListener {
            val flag = "weight"
            val preferences =
                MondaineApplication.appContext.getSharedPreferences(
                    "user_info",
                    Context.MODE_PRIVATE
                )
            val sharedPreferences = preferences.edit()
            sharedPreferences.putString("flag", flag).apply()
            startActivity(Intent(MondaineApplication.appContext, UserInfoActivity::class.java))
        }
        // The bottom sheet behaviour is bound once to the layout view. The same
        // BottomSheetFragment instance is reused on every click.
        val sheetBehaviour =
            BottomSheetBehavior.from(requireView().findViewById<View>(R.id.take_picture_bottomSheet_layout))
        val fragment = BottomSheetFragment()
        requireView().findViewById<ImageView>(R.id.ic_more)?.apply {
            setOnClickListener {
                // The first click expands the sheet and shows the dialog fragment. The next click
                // collapses the sheet without touching the dialog.
                if(sheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED) sheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                else{
                    sheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    fragment.show(requireFragmentManager(), fragment.tag)
                }
            }
        }
    }


    /**
     * Converts a CurrentData reading into a LocalCurrentData with the same fields and publishes it
     * through lastCurrentData. Its observer then redraws the daily figures directly from that
     * copy. postValue hands the value to the main thread, so this method may be called from any
     * thread. A null reading publishes nothing, but the refresh spinner is still turned off.
     */
    fun updateLastCurrentData(currentData: CurrentData?) {
        currentData?.let {
            val data = LocalCurrentData()
            data.calories = it.calories
            data.day = it.day
            data.dayAtMonth = it.dayAtMonth
            data.dayAtWeek = it.dayAtWeek
            data.dayTime = it.dayTime
            data.deepSleep = it.deepSleep
            data.distance2 = it.distance2
            data.distance = it.distance
            data.heartRate = it.heartRate
            data.hour = it.hour
            data.id = it.id
            data.macAddress = it.macAddress
            data.sleepTime = it.sleepTime
            data.wakeupTimes = it.wakeupTimes
            data.stepCount = it.stepCount
            reportsViewModel.lastCurrentData.postValue(data)
        }
        // The view is touched only on the main looper. view? skips the update if the view has been
        // destroyed by the time the post runs.
        Handler(Looper.getMainLooper()).post {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                false
        }
    }

    /**
     * Reloads the readings each time the fragment comes back to the foreground. User info is not
     * reloaded here. Weather is fetched only for the "16001M" device.
     */
    override fun onResume() {
        reportsViewModel.fetchCurrentData()
        reportsViewModel.fetchWeightData()
        reportsViewModel.fetchActivity()
        if (flag == "16001M") {
            reportsViewModel.getWeather(requireContext())
        }
        super.onResume()
    }

    private fun randomInRange(min: Int, max: Int): Int {
        val random = Random()
        // nextInt(max - min + 1) gives 0 to max - min. Adding min shifts the range, so (1, 5)
        // yields 1 to 5 inclusive.
        return random.nextInt(max - min + 1) + min
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so callbacks stop once the view is destroyed
     * and start again with a new view. Because of that, the requireView() calls inside them always
     * find a view.
     */
    private fun observeViewModel() {
        reportsViewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) showProgress() else hideProgress()
        })
        // A null activity resets the activity readings to zero text and clears the activity-type
        // and date labels.
        reportsViewModel.activity.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Type 0x11 maps to "Ciclismo" in converterActivity. For that type the distance
                // and steps rows are hidden instead of filled; any other type shows them again.
                if (it.type != 0x11) {
                    requireView().findViewById<LinearLayout>(R.id.distance)
                        ?.apply { visibility = View.VISIBLE }
                    requireView().findViewById<LinearLayout>(R.id.steps)
                        ?.apply { visibility = View.VISIBLE }
                    requireView().findViewById<TextView>(R.id.distanceMeasure)
                        ?.apply { text = "${MondaineUtils.formatNumber(it.distance.toString())} km" }
                    requireView().findViewById<TextView>(R.id.stepsMeasure)
                        ?.apply { text = "${it.steps} passos" }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.distance)
                        ?.apply { visibility = View.GONE }
                    requireView().findViewById<LinearLayout>(R.id.steps)
                        ?.apply { visibility = View.GONE }
                }

                // With sportsHour 0 and sportsMin 25 this shows "25 min". With sportsHour 1 it
                // shows "1 h 25 min".
                if (it.sportsHour == 0) {
                    requireView().findViewById<TextView>(R.id.timerMeasure)
                        ?.apply { text = "${it.sportsMin} min" }
                } else {
                    requireView().findViewById<TextView>(R.id.timerMeasure)
                        ?.apply { text = "${it.sportsHour} h ${it.sportsMin} min" }
                }
                requireView().findViewById<TextView>(R.id.calories_activities)
                    ?.apply { text = "${it.calories} kcal" }
                // The minute is padded to two digits, so hour 9 and min 5 render as "9:05" after
                // the day and month name.
                requireView().findViewById<TextView>(R.id.date)
                    ?.apply { text = "${it.day} ${MondaineUtils.getExtendedMonth(it.month)} ${it.hour}:${it.min.toString().padStart(2, '0')}" }
                requireView().findViewById<TextView>(R.id.activityType)
                    ?.apply { text = converterActivity(it.type) }
            } else {
                requireView().findViewById<TextView>(R.id.distanceMeasure)
                    ?.apply { text = "0.0 km" }
                requireView().findViewById<TextView>(R.id.stepsMeasure)
                    ?.apply { text = "0 passos" }
                requireView().findViewById<TextView>(R.id.calories_activities)
                    ?.apply { text = "0 kcal" }
                requireView().findViewById<TextView>(R.id.timerMeasure)
                    ?.apply { text = "0 min" }
                requireView().findViewById<TextView>(R.id.date)
                    ?.apply { text = "" }
                requireView().findViewById<TextView>(R.id.activityType)
                    ?.apply { text = "" }
            }
        })
        // Only stores the value and draws nothing. If currentData emits before this, the screen
        // stays unfilled until currentData emits again.
        reportsViewModel.userInfo.observe(viewLifecycleOwner, Observer {
            userInfo = it
        })
        reportsViewModel.currentData.observe(viewLifecycleOwner, Observer { result ->
            if (userInfo != null) {
                localUserInfo = userInfo
                // The step goal and profile images are refreshed on every currentData emission,
                // not when userInfo itself changes.
                requireView().findViewById<TextView>(R.id.steps_goal)
                    .apply { text = "${localUserInfo!!.steps} Passos" }
                sleepGoal = localUserInfo!!.sleepTime.toString()
                if (localUserInfo!!.profilePicture != null) {
                    // The stored byte array is decoded in full, from offset 0 to its length, into
                    // a bitmap for the avatar.
                    val decodedBitmapByteArray: Bitmap = BitmapFactory.decodeByteArray(
                        userInfo?.profilePicture,
                        0,
                        localUserInfo!!.profilePicture!!.size
                    )
                    requireView().findViewById<CircleImageView>(R.id.profile_picture)
                        ?.setImageBitmap(decodedBitmapByteArray)
                } else {
                    requireView().findViewById<CircleImageView>(R.id.profile_picture)
                        ?.setImageResource(R.drawable.ic_no_profile_picture)
                }
                // Without a stored background picture, the layout keeps whatever background it
                // already has; no default is set.
                if (localUserInfo!!.backgroundPicture != null) {
                    val decodedBitmapByteArray: Bitmap = BitmapFactory.decodeByteArray(
                        localUserInfo?.backgroundPicture,
                        0,
                        localUserInfo?.backgroundPicture!!.size
                    )
                    val drawable = BitmapDrawable(resources, decodedBitmapByteArray)
                    requireView().findViewById<RelativeLayout>(R.id.contentLayout)
                        ?.apply { background = drawable }
                }
                // Today's figures come from per-day lookups by day of year and field name. The
                // averages, though, are taken over the whole result list.
                if (result.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.steps_quantity)?.apply {
                        // Today's values are looked up by DateTime.now().dayOfYear, which is 1 to
                        // 366; the store matches it to this year's date only.
                        text = "${
                            reportsViewModel.getCurrentDataByDate(
                                DateTime.now().dayOfYear,
                                "stepCount"
                            ).toInt()
                        } passos"
                    }
                    requireView().findViewById<TextView>(R.id.sleep_measure)?.apply {
                        val time = reportsViewModel.getCurrentDataByDate(
                            DateTime.now().dayOfYear,
                            "sleepTime"
                        ).toInt()
                        text = MondaineUtils.getHourFormatted(time)
                    }
                    requireView().findViewById<TextView>(R.id.sleep_goal)
                        ?.apply { text = sleepGoal }
                    requireView().findViewById<TextView>(R.id.caloriesMeasure)?.apply {
                        text = reportsViewModel.getCurrentDataByDate(
                            DateTime.now().dayOfYear,
                            "calories"
                        ).toString()
                    }
                    requireView().findViewById<TextView>(R.id.average_calories)?.apply {
                        text = "${
                            MondaineUtils.formatNumber(
                                reportsViewModel.getAverageData(
                                    "calories",
                                    result
                                ).toString()
                            )
                        } kcal"
                    }
                    // distance_measure_profile shows the distance2 field, while distance_goal
                    // below shows the average of the distance field over all results.
                    requireView().findViewById<TextView>(R.id.distance_measure_profile)?.apply {
                        text = reportsViewModel.getCurrentDataByDate(
                            DateTime.now().dayOfYear,
                            "distance2"
                        ).toString()
                    }
                    requireView().findViewById<TextView>(R.id.distance_goal)?.apply {
                        text = "${
                            MondaineUtils.formatNumber(
                                reportsViewModel.getAverageData(
                                    "distance",
                                    result
                                ).toString()
                            )
                        } km"
                    }
                    // Both heart-rate figures are looked up by day of year through the view model,
                    // not read from result.
                    requireView().findViewById<TextView>(R.id.hearthRate_measure)?.apply {
                        text =
                            reportsViewModel.getHeartRateLastMeasure(DateTime.now().dayOfYear)
                                .toString()
                    }
                    requireView().findViewById<TextView>(R.id.average_hearthRate)?.apply {
                        text =
                            "${reportsViewModel.getAverageHeartRate("day", DateTime.now().dayOfYear)} BPM"
                    }
                    // The step ring uses the user's step goal. If the goal is null, the ring is
                    // left at its previous value.
                    localUserInfo?.steps?.let {
                        circleProgressBar.setProgressWithAnimation(
                            reportsViewModel.getPercentRelated(
                                reportsViewModel.getCurrentDataByDate(
                                    DateTime.now().dayOfYear,
                                    "stepCount"
                                ), it.toFloat()
                            )
                        )
                    }
                    // The sleep ring compares today's sleepTime with sleepTimeNumber, while the
                    // label shows the sleepTime text.
                    requireView().findViewById<CircleProgressBar>(R.id.sleep_progressBar)
                        ?.apply {
                            setProgressWithAnimation(
                                reportsViewModel.getPercentRelated(
                                    reportsViewModel.getCurrentDataByDate(
                                        DateTime.now().dayOfYear,
                                        "sleepTime"
                                    ), localUserInfo!!.sleepTimeNumber.toFloat()
                                )
                            )
                        }
                } else {
                    // With no readings, every figure falls back to zero text and both rings
                    // animate to 0. The sleep goal text is still shown.
                    requireView().findViewById<TextView>(R.id.steps_quantity)
                        ?.apply { text = "0 Passos" }
                    requireView().findViewById<TextView>(R.id.sleep_measure)
                        ?.apply { text = "0 h 0 m" }
                    requireView().findViewById<TextView>(R.id.caloriesMeasure)
                        ?.apply { text = "0" }
                    requireView().findViewById<TextView>(R.id.average_calories)
                        ?.apply { text = "0.0 kcal" }
                    requireView().findViewById<TextView>(R.id.distance_measure_profile)
                        ?.apply { text = "0" }
                    circleProgressBar.setProgressWithAnimation(0F)
                    requireView().findViewById<CircleProgressBar>(R.id.sleep_progressBar)
                        ?.setProgressWithAnimation(0F)
                    requireView().findViewById<TextView>(R.id.sleep_goal)
                        ?.apply { text = sleepGoal }
                    requireView().findViewById<TextView>(R.id.distance_goal)
                        ?.apply { text = "0 km" }
                    requireView().findViewById<TextView>(R.id.hearthRate_measure)
                        ?.apply { text = "0" }
                    requireView().findViewById<TextView>(R.id.average_hearthRate)
                        ?.apply { text = "0 BPM" }
                }
            }
        })
        // Fed by updateLastCurrentData. Steps, calories and both distances come straight from the
        // published copy, while sleep and heart rate are still looked up from the view model's
        // stored data for today.
        reportsViewModel.lastCurrentData.observe(viewLifecycleOwner, Observer { currentData ->
            requireView().findViewById<TextView>(R.id.steps_quantity)
                ?.apply { text = "${currentData.stepCount} passos" }
            requireView().findViewById<TextView>(R.id.sleep_measure)?.apply {
                text = MondaineUtils.getHourFormatted(
                    reportsViewModel.getCurrentDataByDate(
                        DateTime.now().dayOfYear,
                        "sleepTime"
                    ).toInt()
                )
            }
            requireView().findViewById<TextView>(R.id.sleep_goal)
                ?.apply { text = sleepGoal }
            requireView().findViewById<TextView>(R.id.caloriesMeasure)?.apply {
                text = currentData.calories.toString()
            }
            requireView().findViewById<TextView>(R.id.distance_measure_profile)?.apply {
                text = currentData.distance2.toString()
            }
            // This puts the reading's own distance into the field that the currentData observer
            // fills with an average, so the label changes meaning after a device update.
            requireView().findViewById<TextView>(R.id.distance_goal)?.apply {
                text = "${currentData.distance.toString()} km"
            }
            requireView().findViewById<TextView>(R.id.hearthRate_measure)?.apply {
                text =
                    reportsViewModel.getHeartRateLastMeasure(DateTime.now().dayOfYear).toString()
            }
            requireView().findViewById<TextView>(R.id.average_hearthRate)?.apply {
                text =
                    "${reportsViewModel.getAverageHeartRate("day", DateTime.now().dayOfYear)} BPM"
            }
            // The progress rings need localUserInfo. Before the first currentData emission with
            // user info, they are not updated here.
            localUserInfo?.steps?.let {
                circleProgressBar.setProgressWithAnimation(
                    reportsViewModel.getPercentRelated(
                        currentData.stepCount.toFloat(),
                        it.toFloat()
                    )
                )
            }
            localUserInfo?.sleepTimeNumber?.let {
                requireView().findViewById<CircleProgressBar>(R.id.sleep_progressBar)
                    .setProgressWithAnimation(
                        reportsViewModel.getPercentRelated(
                            reportsViewModel.getCurrentDataByDate(
                                DateTime.now().dayOfYear,
                                "sleepTime"
                            ), it.toFloat()
                        )
                    )
            }

        })
        // Shows the last element of the list as the current weight. An empty list leaves the
        // previous text untouched.
        reportsViewModel.weightData.observe(viewLifecycleOwner, Observer { result ->
            if (result.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.actual_weight)
                    ?.apply { text = "${result.last().value} Quilogramas" }
                requireView().findViewById<TextView>(R.id.time)
                    ?.apply { text = result.last().dateTimeFormated }
            }
        })
        // Forwards each weather result to the device chosen by the stored key, so the watch can
        // receive it.
        reportsViewModel.weatherResult.observe(viewLifecycleOwner, Observer { weather ->
            WatchFactory.getDevices(flag!!)?.getWeather(weather)
        })
    }

    override fun onDestroyView() {
        // Without a view this fragment can't show the watch's data, so it goes back to MainActivity.
        (activity as? MainActivity)?.let { WatchFactory.getDevices(flag!!)?.setOnDataReceived(it.listenerDataReceived) }
        // Drops any pending refresh runnable. One that ran after this point would call
        // requireView() with no view and throw.
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDialProgress(progress: Int) {
    }

    /**
     * The data argument is not used. The fragment re-reads everything through the view model
     * instead, and the observers redraw it. The work is posted to the main looper, where view
     * access belongs.
     */
    override fun onDataReceived(data: CurrentData?) {
        Handler(Looper.getMainLooper()).post {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
                false
            reportsViewModel.fetchCurrentData()
            reportsViewModel.fetchWeightData()
            reportsViewModel.fetchActivity()
        }
    }

    override fun onDialReceived(list: List<CRPWatchFaceInfo.WatchFaceBean>?) {
    }

    override fun onServiceDisconnected() {
        Log.e("disco", "disconnected")
    }

    override fun onConnectSuccess() {
        // Once the watch connects, its clock is synced through the device for the stored key.
        WatchFactory.getDevices(flag!!)?.syncTime()
    }

    override fun onIsConnecting() {
    }

    /**
     * Cancels any open Realm transaction before fetching; if none is open, the exception is only
     * logged. Then it stops the spinner and reloads the readings. It touches the view directly, so
     * it relies on being called while the view exists.
     */
    override fun onUpdateReceived() {
        try {
            Realm.getRealmInstance().cancelTransaction()
        } catch (e: Exception) {
            Log.d("Transaction", "Not in transaction")
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        reportsViewModel.fetchCurrentData()
        reportsViewModel.fetchWeightData()
        reportsViewModel.fetchActivity()
    }

    /**
     * Returns early if the fragment is detached, because the device request and the weather fetch
     * both need a Context.
     */
    private fun getDisplayData() {
        val context = context ?: return
        activity?.runOnUiThread {
            // Passing this fragment registers it as the device's OnDataReceived listener. That is
            // why onDestroyView later points the device back at MainActivity.
            WatchFactory.getDevices(flag!!)?.getDisplayData(context, this@ProfileFragment)
            // "thinfit" asks for heart rate and a time sync but no weather. "16001M" does all
            // three. Any other key, including the "null" text, only fetches weather.
            when (flag) {
                "thinfit" -> {
                    WatchFactory.getDevices(flag!!)?.getHeartRateData()
                    WatchFactory.getDevices(flag!!)?.syncTime()
                }
                "16001M" -> {
                    WatchFactory.getDevices(flag!!)?.getHeartRateData()
                    WatchFactory.getDevices(flag!!)?.syncTime()
                    reportsViewModel.getWeather(context)
                }
                else -> {
                    reportsViewModel.getWeather(context)
                }
            }
        }
    }

    /**
     * Maps the activity type code to the Portuguese label shown in activityType. Codes 0x10 to
     * 0x15 have labels; any other code gives an empty string.
     */
    private fun converterActivity(type: Int): String {
        var result = ""
        when (type) {
            0x10 -> {
                result = "Corrida"
            }
            0x11 -> {
                result = "Ciclismo"
            }
            0x12 -> {
                result = "Caminhada"
            }
            0x13 -> {
                result = "Futebol"
            }
            0x14 -> {
                result = "Basquete"
            }
            0x15 -> {
                result = "Livre"
            }
        }
        return result
    }

    private fun showProgress() {
    }

    private fun hideProgress() {
    }
}
