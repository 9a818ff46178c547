/*
 * Shows a report for one metric, chosen by the "flag" string stored in the "user_info"
 * preferences. The "weight" flag gets a weekly bar chart of per-day values; any other flag gets a
 * 24-bar hourly chart for one day plus summary figures. onViewCreated reads the flag, gets
 * ReportsViewModel from the InjectorWeather factory, starts its fetches and registers observers,
 * while the arrow buttons only call backDate and advanceDate. All drawing happens in the
 * intervalDates observer, which reads the view model's shared items, currentData and userInfo to
 * fill the chart, the recycler and the figures, or to show a "no data" message.
 */
package com.br.galrorex.mondaine.ui.modules.user_info

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.ReportsModel
import com.br.galrorex.mondaine.data.repository.InjectorWeather
import com.br.galrorex.mondaine.ui.adapter.ReportsAdapter
import com.br.galrorex.mondaine.utils.CircleProgressBar
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.br.galrorex.mondaine.viewmodels.ReportsViewModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import org.joda.time.DateTime

/**
 * Built with an empty constructor through newInstance; the metric to show comes from shared
 * preferences read at view creation, not from arguments.
 */
class DayInfoFragment(): Fragment() {

    lateinit var viewModel: ReportsViewModel
    lateinit var reportsAdapter: ReportsAdapter

    /**
     * Set in onViewCreated from the "flag" preference; a fallback of "null" matches no branch
     * below, so it gets the hourly layout with none of the metric-specific texts filled.
     */
    lateinit var flag: String
    lateinit var report: ReportsModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_day, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the preferences through the application context, so it does not depend on the
        // fragment being attached.
        val sharedPreferences: SharedPreferences = MondaineApplication.appContext.getSharedPreferences("user_info", Context.MODE_PRIVATE)
        sharedPreferences.getString("flag", "null")?.let { flag = it }
        // The view model is scoped to this fragment, so a new fragment instance starts with fresh
        // state and repeats the fetches below.
        val factoy = InjectorWeather.provideWeatherVMFactory()
        viewModel = ViewModelProviders.of(this, factoy).get(ReportsViewModel::class.java)


        // init runs before the fetches so they can use whatever state it sets up; the observers
        // are only registered afterwards.
        viewModel.init();
        viewModel.fetchCurrentData()
        viewModel.fetchUserInfo()
        viewModel.fetchWeightData()
        // Registering before currentVisualizationType is set still works in practice: observers
        // bound to viewLifecycleOwner are only dispatched once the view lifecycle reaches STARTED,
        // which happens after onViewCreated returns.
        observeViewModel(flag)

        // Weight data is shown week by week, every other metric one day at a time; the view model
        // uses this value when it builds its date intervals.
        if (flag == "weight") {
            viewModel.currentVisualizationType = "weekly"
        } else {
            viewModel.currentVisualizationType = "daily"
        }

        requireView().findViewById<ImageButton>(R.id.report_arrow_left).setOnClickListener {
            // Only the shown date moves; the comparison stays with the period just before it.
            viewModel.backDate()
        }

        requireView().findViewById<ImageButton>(R.id.report_arrow_right).setOnClickListener {
            // The new interval comes back through the intervalDates observer, which redraws
            // everything and shows or hides this arrow again.
            viewModel.advanceDate()
        }

        ClickGuard.guard(requireView().findViewById<ImageButton>(R.id.report_arrow_right), requireView().findViewById<ImageButton>(R.id.report_arrow_left))

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Controls whether the forward arrow is visible, based on the interval's end date. The arrow
     * shows only when that date is another date than today and is not after the current instant.
     */
    private fun compareDatesWithNow(lastHour: DateTime) {
        val now = DateTime.now()


        lastHour.plusHours(23).plusMinutes(59).plusSeconds(58)

        // Example: at 15:00 on 10 Oct, an end date of 9 Oct shows the arrow because it is a past
        // day. An end date of 10 Oct hides it, because today is the newest day that can be shown.
        if (lastHour.toLocalDate() != now.toLocalDate() && !lastHour.isAfterNow) {
            // A data existe, portanto faça o botão aparecer.
            requireView().findViewById<ImageButton>(R.id.report_arrow_right).visibility = View.VISIBLE
        } else {
            // A data ainda não existe ou é posterior ao tempo atual, faça o botão ficar oculto.
            requireView().findViewById<ImageButton>(R.id.report_arrow_right).visibility = View.GONE
        }

    }

    companion object {

        fun newInstance(): DayInfoFragment  = DayInfoFragment()

    }

    private fun observeViewModel(flag: String) {
        // The loading LiveData is routed to showProgress and hideProgress, so any loading
        // indicator belongs in those two methods.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        viewModel.intervalDates.observe(viewLifecycleOwner) {
            // Both ends must be present; an interval with either date null is ignored and the
            // screen keeps its previous content.
            if (it.startDate != null && it.endDate != null) {


                // The forward arrow is updated first, from the end date only, so its visibility
                // does not depend on which metric branch runs below.
                compareDatesWithNow(it.endDate!!)
                if (flag == "weight") {
                    // Clears the shared list before the weekly fetch. The emptiness check below
                    // can then only see items from this week, not from the previous interval.
                    viewModel.items.clear()
                    // Bars are drawn from the start and end day-of-year numbers; the values come
                    // from getMaxDayByType for each day in that range.
                    setWeekBarGraph(it.startDate!!.dayOfYear, it.endDate!!.dayOfYear)
                    viewModel.fetchWeightReport("week", it.startDate!!.dayOfYear, it.endDate!!.dayOfYear)
                    // A non-empty item list decides between the statistics panels and the
                    // noDataWeight message; the recycler is rebuilt with a new adapter over
                    // viewModel.items every time.
                    if (!viewModel.items.isEmpty()) {
                        requireView().findViewById<View>(R.id.layout_statistics).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.layout_activities).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.noData).visibility = View.GONE

                        reportsAdapter = ReportsAdapter(MondaineApplication.appContext, viewModel.items)
                        requireView().findViewById<RecyclerView>(R.id.reportsRecycler).adapter = reportsAdapter;
                        requireView().findViewById<RecyclerView>(R.id.reportsRecycler).layoutManager = LinearLayoutManager(MondaineApplication.appContext)

                    } else {
                        requireView().findViewById<View>(R.id.layout_statistics).visibility = View.GONE
                        requireView().findViewById<View>(R.id.layout_activities).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.noData).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.noData).text = resources.getText(R.string.noDataWeight)
                    }

                } else {
                    val lastTime = it.endDate
                    // The hourly chart uses only the end date's day of year; in the daily view the
                    // start and end dates are expected to fall on the same day.
                    setBarGraph(flag, lastTime!!.dayOfYear)
                    val today = DateTime.now();

                    reportsAdapter = ReportsAdapter(MondaineApplication.appContext, viewModel.items)
                    requireView().findViewById<RecyclerView>(R.id.reportsRecycler).adapter = reportsAdapter;
                    requireView().findViewById<RecyclerView>(R.id.reportsRecycler).layoutManager = LinearLayoutManager(MondaineApplication.appContext)

                    // Shows today's date here first; the flag != "weight" block below then
                    // replaces it with the interval's start date.
                    requireView().findViewById<TextView>(R.id.report_week_interval).text = MondaineUtils.getExtendedDate(today.dayOfMonth, today.monthOfYear, today.year)
                    viewModel.items.clear()

                }

                // Everything from here to the hourly fetch loop applies to the daily metrics; the
                // else branch at the end builds the weekly header for weight.
                if (flag != "weight") {

                    // getExtendedDayWeek receives Joda's dayOfWeek, which runs from 1 for Monday
                    // to 7 for Sunday.
                    requireView().findViewById<TextView>(R.id.report_week_desc)?.text = MondaineUtils.getExtendedDayWeek(it.startDate!!.dayOfWeek)
                    requireView().findViewById<TextView>(R.id.report_week_interval)?.text = MondaineUtils.getExtendedDate(it.startDate!!.dayOfMonth, it.startDate!!.monthOfYear, it.startDate!!.year)

                    // A step count of zero for the end day counts as "no data" for every daily
                    // flag, including heartRate and sleep. Those two flags recheck their own
                    // values further down and can make the panels visible again. Example: flag
                    // "sleep" with 0 steps but nonzero sleepTime first hides everything here, then
                    // the sleep block shows it again.
                    if (viewModel.getCurrentDataByDate(it.endDate!!.dayOfYear, "stepCount").toInt() == 0) {
                        requireView().findViewById<View>(R.id.layout_progress).visibility = View.GONE
                        requireView().findViewById<View>(R.id.layout_statistics).visibility = View.GONE
                        requireView().findViewById<View>(R.id.layout_activities).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.noData).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.sleep_quality)?.visibility = View.GONE

                        // Only four flags get a specific message here; for heartRate the message
                        // is set in its own block below.
                        when (flag) {
                            "steps" -> {
                                requireView().findViewById<TextView>(R.id.noData).text = resources.getText(R.string.noDataSteps)
                            }
                            "distance" -> {
                                requireView().findViewById<TextView>(R.id.noData).text = resources.getText(R.string.noDataDistance)
                            }
                            "calories" -> {
                                requireView().findViewById<TextView>(R.id.noData).text = resources.getText(R.string.noDataCalories)
                            }
                            "sleep" -> {
                                requireView().findViewById<TextView>(R.id.noData).text = resources.getText(R.string.noDataSleep)
                            }
                        }

                    } else {
                        requireView().findViewById<View>(R.id.layout_activities).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.layout_statistics).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.layout_progress).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.noData).visibility = View.GONE

                        // Falls back to an empty list when currentData has no value yet, so
                        // getAverageData always receives a list.
                        var list = listOf<CurrentData>()
                        val today = viewModel.currentData.value as List<CurrentData>?
                        if (today != null) {
                            list = today
                        }
                        when(flag) {
                            "steps" -> {
                                requireView().findViewById<CircleProgressBar>(R.id.custom_progressBar).visibility = View.VISIBLE
                                val current = viewModel.getCurrentDataByDate(it.endDate!!.dayOfYear, "stepCount")
                                requireView().findViewById<TextView>(R.id.measure).text = current.toInt().toString()
                                // The percentage text and the ring are only updated when the
                                // user's steps goal is known; until userInfo arrives they keep
                                // whatever they showed before.
                                viewModel.userInfo.value?.steps?.toFloat()?.let { it1 ->
                                    requireView().findViewById<TextView>(R.id.measure1).text = "${viewModel.getPercentRelated(viewModel.getCurrentDataByDate(it.endDate!!.dayOfYear, "stepCount"), it1).toInt()}%"
                                }
                                viewModel.userInfo.value?.steps?.toFloat()?.let { it1 ->
                                    requireView().findViewById<CircleProgressBar>(R.id.custom_progressBar).setProgressWithAnimation(
                                        viewModel.getPercentRelated(viewModel.getCurrentDataByDate(it.endDate!!.dayOfYear, "stepCount"), it1)
                                    )
                                }
                                requireView().findViewById<TextView>(R.id.measureGoal).text = "${viewModel.userInfo.value?.steps} Passos"
                            } "calories" -> {
                                    // For calories, the three figures are the end day's value, the
                                    // average over the current data list and the daily record
                                    // returned by getMaxData for that day.
                                    requireView().findViewById<TextView>(R.id.measure).text = viewModel.getCurrentDataByDate(it.endDate!!.dayOfYear, "calories").toString()
                                    requireView().findViewById<TextView>(R.id.measureText).text = "Kcal"
                                    requireView().findViewById<TextView>(R.id.measure1).text = "${MondaineUtils.formatNumber(viewModel.getAverageData(flag, list).toString())} kcal"
                                    requireView().findViewById<TextView>(R.id.measure1Text).text = "Média"
                                    requireView().findViewById<TextView>(R.id.measureGoal).text = "${viewModel.getMaxData(flag, it.endDate!!.dayOfYear)} kcal"
                                    requireView().findViewById<TextView>(R.id.measure2Text).text = "Recorde diário"
                                }
                                "distance" -> {
                                    // The "%.2f" pattern rounds to two decimals using the default
                                    // locale, so 3.456 is shown as 3.46, or as 3,46 where the
                                    // locale uses a decimal comma.
                                    requireView().findViewById<TextView>(R.id.measure).text = String.format("%.2f", viewModel.getCurrentDataByDate(it.endDate!!.dayOfYear, "distance2"))
                                    requireView().findViewById<TextView>(R.id.measureText).text = "km"
                                    requireView().findViewById<TextView>(R.id.measure1).text = "${MondaineUtils.formatNumber(viewModel.getAverageData(flag, list).toString())} km"
                                    requireView().findViewById<TextView>(R.id.measure1Text).text = "Média"
                                    requireView().findViewById<TextView>(R.id.measureGoal).text = "${String.format("%.2f", viewModel.getMaxData(flag, it.endDate!!.dayOfYear))} km"
                                    requireView().findViewById<TextView>(R.id.measure2Text).text = "Recorde diário"
                                }

                            }

                    }
                    // The time label shows the dayTime of the last entry in currentData and is
                    // left unchanged when that list is null or empty.
                    val currentValues = viewModel.currentData.value as List<CurrentData>?
                    if (currentValues != null && currentValues.isNotEmpty()) {
                        requireView().findViewById<TextView>(R.id.reportsTime).text = (viewModel.currentData.value as List<CurrentData>?)?.last()?.dayTime
                    }

                    if (flag == "heartRate") {
                        // A last measure of 0 is treated as no heart-rate data for that day.
                        if (viewModel.getHeartRateLastMeasure(it.endDate!!.dayOfYear) == 0) {
                            requireView().findViewById<View>(R.id.layout_progress).visibility = View.GONE
                            requireView().findViewById<View>(R.id.layout_statistics).visibility = View.GONE
                            requireView().findViewById<View>(R.id.layout_activities).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.noData).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.noData).text =
                                resources.getText(R.string.noDataHeart)
                        } else {
                            requireView().findViewById<View>(R.id.layout_progress).visibility =
                                View.VISIBLE
                            requireView().findViewById<View>(R.id.layout_statistics).visibility =
                                View.VISIBLE
                            requireView().findViewById<View>(R.id.layout_activities).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.noData).visibility =
                                View.GONE

                            // The heart-rate layout swaps the goals section for the heartRateInfo
                            // section, which holds the minimum, maximum and average texts filled
                            // below.
                            requireView().findViewById<RelativeLayout>(R.id.goals).visibility =
                                View.GONE
                            requireView().findViewById<View>(R.id.heartRateInfo).visibility =
                                View.VISIBLE

                            requireView().findViewById<TextView>(R.id.measure).text =
                                viewModel.getHeartRateLastMeasure(
                                    it.endDate!!.dayOfYear
                                ).toString()
                            requireView().findViewById<TextView>(R.id.measureText).text =
                                "BPM"

                            requireView().findViewById<TextView>(R.id.progress).text =
                                "Resumo"
                            // Minimum and maximum are requested over the whole interval with the
                            // "day" mode, while the average is requested for the end day only.
                            requireView().findViewById<TextView>(R.id.bpm_min).text =
                                viewModel.getMinHeartRate(
                                    "day",
                                    it.startDate!!.dayOfYear,
                                    it.endDate!!.dayOfYear
                                )
                                    .toString() + " BPM"
                            requireView().findViewById<TextView>(R.id.bpm_max).text =
                                viewModel.getMaxHeartRate(
                                    "day",
                                    it.startDate!!.dayOfYear,
                                    it.endDate!!.dayOfYear
                                )
                                    .toString() + " BPM"
                            requireView().findViewById<TextView>(R.id.bpm_average).text =
                                viewModel.getAverageHeartRate("day", it.endDate!!.dayOfYear).toString() + " BPM"

                        }
                    }

                    if (flag == "sleep") {
                        // Sleep uses an exact 0.0f comparison on sleepTime, so any nonzero value
                        // counts as data.
                        if (viewModel.getCurrentDataByDate(it.endDate!!.dayOfYear, "sleepTime") == 0.0f) {
                            requireView().findViewById<View>(R.id.layout_progress).visibility = View.GONE
                            requireView().findViewById<View>(R.id.layout_statistics).visibility = View.GONE
                            requireView().findViewById<View>(R.id.layout_activities).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.noData).visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.sleep_quality)?.visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.noData).text = resources.getText(R.string.noDataSleep)
                        } else {
                            requireView().findViewById<View>(R.id.layout_progress).visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.layout_statistics).visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.layout_activities).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.noData).visibility = View.GONE
                            requireView().findViewById<View>(R.id.sleep_quality).visibility = View.VISIBLE
                            requireView().findViewById<CircleProgressBar>(R.id.custom_progressBar).visibility = View.VISIBLE
                            // The value is truncated to an Int before formatting, because
                            // getHourFormatted takes an Int.
                            val sleep = viewModel.getCurrentDataByDate(it.endDate!!.dayOfYear, "sleepTime").toInt()
                            requireView().findViewById<TextView>(R.id.measure).text = MondaineUtils.getHourFormatted(sleep)
                            // The sleep percentage is measured against the user's sleepTimeNumber
                            // goal and is skipped while userInfo or that goal is null.
                            viewModel.userInfo.value?.sleepTimeNumber?.let { it1 -> viewModel.getPercentRelated(viewModel.getCurrentDataByDate(it.endDate!!.dayOfYear, "sleepTime"), it1.toFloat()) }?.let {
                                requireView().findViewById<TextView>(R.id.measure1).text = "${it.toInt()}%"
                            }
                            requireView().findViewById<TextView>(R.id.low_sleep).text = (MondaineUtils.getHourFormatted(viewModel.getCurrentDataByDate(it.endDate!!.dayOfYear, "shallowSleep").toInt()))
                            requireView().findViewById<TextView>(R.id.deep_sleep).text = MondaineUtils.getHourFormatted(viewModel.getCurrentDataByDate(it.endDate!!.dayOfYear, "deepSleep").toInt())
                            viewModel.userInfo.value?.sleepTimeNumber?.let { it1 -> viewModel.getPercentRelated(viewModel.getCurrentDataByDate(it.endDate!!.dayOfYear, "sleepTime"), it1.toFloat()) }?.let {
                                requireView().findViewById<CircleProgressBar>(R.id.custom_progressBar).setProgressWithAnimation(
                                    it
                                )
                            }
                            requireView().findViewById<TextView>(R.id.shallowSleep).text = "${viewModel.getSleepPercent("shallow", it.endDate!!.dayOfYear)}% sono leve"
                            requireView().findViewById<TextView>(R.id.deepSleep).text = "${viewModel.getSleepPercent("deep", it.endDate!!.dayOfYear)}% sono pesado"
                            // The horizontal bar shows the shallow-sleep share, in the same units
                            // as the shallowSleep percentage text.
                            requireView().findViewById<ProgressBar>(R.id.activeProgress).progress = viewModel.getSleepPercent("shallow", it.endDate!!.dayOfYear)

                            requireView().findViewById<TextView>(R.id.measureText).text = "de sono"
                            requireView().findViewById<TextView>(R.id.measureGoal).text = viewModel.userInfo.value?.sleepTime
                        }
                    }
                    // Reports are requested for hours 0 through 23. This matches the 24 bars drawn
                    // by setBarGraph.
                    for (i in 0..23) {
                        // One fetch per hour for the end day; each call passes the flag so the
                        // view model can pick the metric.
                        viewModel.fetchReports(flag, it.endDate!!.dayOfYear, i)
                    }
                } else {
                    // In the weekly view the header shows day-of-month numbers, for example "10 -
                    // 16", with the month and year of the start date, and those of the end date
                    // when the week crosses a month boundary.
                    requireView().findViewById<TextView>(R.id.report_week_desc)
                        .setText("${it.startDate!!.dayOfMonth} - ${it.endDate!!.dayOfMonth}")
                    requireView().findViewById<TextView>(R.id.report_week_interval)
                        .setText(
                            MondaineUtils.getExtendedMonthYear(
                                it.startDate!!.monthOfYear,
                                it.startDate!!.year
                            ) + (if (it.endDate!!.monthOfYear != it.startDate!!.monthOfYear) " - " + MondaineUtils.getExtendedMonthYear(it.endDate!!.monthOfYear, it.endDate!!.year) else "")
                        )
                    // The weekly view reuses the daily layout: it relabels the type text and hides
                    // the progress section instead of inflating a separate layout.
                    requireView().findViewById<TextView>(R.id.type).text = "Histórico"

                    requireView().findViewById<View>(R.id.layout_progress)
                        .visibility = View.GONE


                }
                // Clears every key in the "heartRate_value" preferences after each interval is
                // handled, whatever the metric.
                MondaineApplication.appContext.getSharedPreferences("heartRate_value", Context.MODE_PRIVATE).edit().clear().apply()
            }
        }

        viewModel.userInfo.observe(viewLifecycleOwner) {
            // Each userInfo emission recomputes the current dates, so the goals read in the
            // intervalDates observer (steps, sleepTimeNumber, sleepTime) are in place by the time
            // the screen is redrawn.
            viewModel.calculateCurrentDates()
        }

    }



    /**
     * Draws one bar per hour from 0 to 23. Each bar holds the maximum for that hour on the given
     * day of the year.
     */
    private fun setBarGraph(flag: String, day: Int) {
        val values = ArrayList<BarEntry>()
        for (i in 0..23) {
            // Each x position is the hour itself, so bar 0 is hour 0 and bar 23 is hour 23,
            // matching the 24 fetches in the observer.
            values.add(BarEntry(i.toFloat(), viewModel.getMaxByHour(i, flag, day)))
        }

        val sharedPreferencesMax = MondaineApplication.appContext.getSharedPreferences("max_value", Context.MODE_PRIVATE)
        // Removes the stored "value" and "valueDistance" maxima each time an hourly chart is
        // drawn. Two separate editors are used, each applied on its own.
        sharedPreferencesMax.edit().remove("value").apply()
        sharedPreferencesMax.edit().remove("valueDistance").apply()

        // The data set label is never drawn, because the legend is disabled at the end of this
        // method.
        val set1 = BarDataSet(values, "Horas de Sono")
        // A value text size of 0 hides the number printed above each bar.
        set1.setValueTextSize(0f)
        set1.setColor(resources.getColor(R.color.button_enabled))

        // The animation is started before the data is set; invalidate below redraws the chart with
        // the new data.
        requireView().findViewById<BarChart>(R.id.chart).animateY(500)

        val data = BarData(set1)
        // A bar width of 0.9 on x steps of 1 leaves a small gap between bars; setFitBars pads the
        // axis so the first and last bars are not cut in half.
        data.barWidth = 0.9f
        requireView().findViewById<BarChart>(R.id.chart).data = data
        requireView().findViewById<BarChart>(R.id.chart).setFitBars(true)
        requireView().findViewById<BarChart>(R.id.chart).setScaleEnabled(false)
        requireView().findViewById<BarChart>(R.id.chart).invalidate()

        val xAxis = requireView().findViewById<BarChart>(R.id.chart).xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 12f
        xAxis.setDrawGridLines(false)


        // The daily chart keeps the left value axis, unlike the weekly chart, which disables both
        // axes.
        requireView().findViewById<BarChart>(R.id.chart).axisLeft.isEnabled = true
        requireView().findViewById<BarChart>(R.id.chart).axisRight.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).description.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).legend.isEnabled = false
    }


    /**
     * Draws one bar per day of the interval for weight, placing the bars at x = 0, 1, 2 and so on
     * rather than at their day-of-year numbers.
     */
    fun setWeekBarGraph(startDay: Int, lastDay: Int) {
        val values: ArrayList<BarEntry> = ArrayList()
        var dayCount = 0f // Use float for consistent spacing

        // The upper bound comes from lastDayPassYear instead of lastDay, because a plain Kotlin
        // range such as 362..3 is empty when the week crosses into a new year. For an ordinary
        // week such as days 283 to 289, the loop makes seven bars, at x 0 to 6.
        for (day in startDay..viewModel.lastDayPassYear(startDay, lastDay)) {
            values.add(BarEntry(dayCount, viewModel.getMaxDayByType(day, "weight")))
            dayCount++
        }

        val barDataSet = BarDataSet(values, "BarDataSet")
        barDataSet.setColor(ContextCompat.getColor(requireContext(), R.color.button_enabled))
        barDataSet.valueTextSize = 0f

        val data = BarData(barDataSet)
        data.barWidth = 0.9f
        requireView().findViewById<BarChart>(R.id.chart).data = data
        requireView().findViewById<BarChart>(R.id.chart).setFitBars(true)
        requireView().findViewById<BarChart>(R.id.chart).setScaleEnabled(false)
        requireView().findViewById<BarChart>(R.id.chart).invalidate()
        requireView().findViewById<BarChart>(R.id.chart).animateY(500)

        val xAxis = requireView().findViewById<BarChart>(R.id.chart).xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 12f
        xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.text_low_color)
        xAxis.setDrawGridLines(false)

        // Customize labels to display weekdays
        xAxis.valueFormatter = IndexAxisValueFormatter(
            arrayOf(
                getString(R.string.dom), getString(R.string.seg), getString(
                    R.string.ter
                ), getString(R.string.qua), getString(R.string.qui), getString(R.string.sex), getString(R.string.sab),
            )
        )

        // The marker receives the fragment's flag field, not a parameter, so it always reflects
        // the metric read in onViewCreated.
        val mv: IMarker = YourMarkerView(flag, requireContext(), R.layout.marker_report)
        requireView().findViewById<BarChart>(R.id.chart).setMarker(mv)



        // Both value axes are hidden here, so the weekly chart shows values only through the
        // marker.
        requireView().findViewById<BarChart>(R.id.chart).axisLeft.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).axisRight.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).description.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).legend.isEnabled = false
    }

    private fun showProgress() {
    }

    private fun hideProgress() {
    }

}
