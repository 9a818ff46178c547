/*
 * Shows a health report for one metric, picked by the "flag" string in the "user_info"
 * preferences. Most metrics get a week of daily bars plus statistics; "weight" gets a month with a
 * history list and a month bar chart. onViewCreated sets up ReportsViewModel, registers the
 * LiveData observers, writes a first header and then calls calculateCurrentDates. From then on,
 * each intervalDates emission redraws the headers, chart and figures, and the arrow buttons call
 * backDate and advanceDate on the view model. The flag is read once and captured by the observers,
 * so one fragment instance only ever draws the weekly layout or the monthly one.
 */
package com.br.galrorex.mondaine.ui.modules.user_info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.repository.InjectorWeather
import com.br.galrorex.mondaine.ui.adapter.ReportsAdapter
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.br.galrorex.mondaine.viewmodels.ReportsViewModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import org.joda.time.DateTime

/**
 * Every view lookup goes through requireView(), so its methods may only run while the fragment's
 * view exists, as they do from onViewCreated and from observers bound to viewLifecycleOwner.
 */
class WeekInfoFragment : Fragment() {

    /**
     * Assigned in onViewCreated before observeViewModel, whose observers all read it; touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ReportsViewModel
    /**
     * Replaced with a new ReportsAdapter over viewModel.items on each weight interval that has
     * entries; the weekly path never sets it.
     */
    lateinit var reportsAdapter: ReportsAdapter

    /**
     * Captured once as the current instant in onViewCreated and used only for the first weekly
     * header; the arrow buttons do not change it.
     */
    lateinit var dateTime: DateTime
    /**
     * Bar buffer reused by setBarGraph, which clears it at the start of each call so bars of an
     * earlier interval do not pile up.
     */
    val values = ArrayList<BarEntry>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_week, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored flag picks the metric. The default is the literal text "null", which, like
        // any value other than "weight", takes the weekly path but matches none of the per-metric
        // when cases.
        val flag = MondaineApplication.appContext.getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .getString("flag", "null")

        val factory = InjectorWeather.provideWeatherVMFactory()
        // Scoped to this fragment, so the view model outlives configuration changes but is not
        // shared with other fragments.
        viewModel = ViewModelProviders.of(this, factory)[ReportsViewModel::class.java]
        viewModel.init()

        // The type starts as "weekly" and becomes "monthly" below for weight, in both cases before
        // calculateCurrentDates runs.
        viewModel.currentVisualizationType = "weekly"

        dateTime = DateTime.now()

        viewModel.fetchUserInfo()
        viewModel.fetchWeightData()
        // Every observer captures this flag value, so later edits to the preference do not affect
        // this fragment instance.
        observeViewModel(flag!!)

        if (flag == "weight") {
            requireView().findViewById<TextView>(R.id.report_week_desc).text =
                    MondaineUtils.getExtendedMonth(DateTime.now().monthOfYear)
            requireView().findViewById<TextView>(R.id.report_week_interval).text =
                    DateTime.now().year.toString()
            viewModel.currentVisualizationType = "monthly"
        } else {
            // In Joda-Time day 7 is Sunday, so saturday holds midnight of the Sunday that closes
            // the current Monday-to-Sunday week.
            val saturday = dateTime.withDayOfWeek(7).withTimeAtStartOfDay()
            var firstDayOfWeek = ""
            // Monday to Saturday fall before that Sunday, so the week starts on the previous
            // Sunday; on Sunday itself it starts today. Example: on Wednesday the 10th, with
            // Sunday the 14th, the start is the 7th and the end the 13th, giving "7 - 13"; on
            // Sunday the 14th the header reads "14 - 20".
            firstDayOfWeek = if (dateTime.isBefore(saturday)) {
                val minusWeeks = saturday.minusWeeks(1)
                minusWeeks.dayOfMonth().asShortText
            } else {
                dateTime.withDayOfWeek(7).withTimeAtStartOfDay().dayOfMonth().asShortText
            }
            // The end of the range is the Saturday six days after that Sunday.
            val lastDayOfWeek = (if (dateTime.isBefore(saturday)) saturday.minusDays(1) else saturday.plusDays(6)).dayOfMonth().asShortText
            // This text and the month-year below are provisional: the intervalDates observer
            // rewrites both whenever it receives both a start and an end date.
            requireView().findViewById<TextView>(R.id.report_week_desc).text =
                    "$firstDayOfWeek - $lastDayOfWeek"

            requireView().findViewById<TextView>(R.id.report_week_interval).text =
                    MondaineUtils.getExtendedMonthYear(dateTime.monthOfYear, dateTime.year)
        }

        // Called last, once the visualization type and all observers are in place.
        viewModel.calculateCurrentDates()

        requireView().findViewById<ImageButton>(R.id.report_arrow_left).setOnClickListener {
            // Only the interval moves; the comparison stays with the period just before it.
            viewModel.backDate()
        }

        requireView().findViewById<ImageButton>(R.id.report_arrow_right).setOnClickListener {
            // compareDatesWithNow can hide this arrow, and a GONE view takes no clicks, so this
            // fires only while the shown interval ends no later than now.
            viewModel.advanceDate()
        }

        ClickGuard.guard(
                requireView().findViewById<ImageButton>(R.id.report_arrow_right),
                requireView().findViewById<ImageButton>(R.id.report_arrow_left)
        )
    }

    /**
     * Hides the forward arrow while the interval's end lies after the current instant, which
     * blocks stepping forward past the present interval; an end at or before now shows it again.
     */
    private fun compareDatesWithNow(endDate: DateTime) {
        if (endDate.isAfterNow) {
            requireView().findViewById<ImageButton>(R.id.report_arrow_right).visibility = View.GONE
        } else {
            requireView().findViewById<ImageButton>(R.id.report_arrow_right).visibility = View.VISIBLE
        }
    }

    private fun observeViewModel(flag: String) {
        viewModel.loading.observe(viewLifecycleOwner, { isLoading ->
            if (isLoading) showProgress()
            else hideProgress()
        })

        // Each emission redraws headers, chart and every figure for the new interval; emissions
        // missing either the start or the end date are ignored entirely.
        viewModel.intervalDates.observe(viewLifecycleOwner, { dates ->
            val startDate = dates.startDate
            val endDate = dates.endDate
            if (startDate != null && endDate != null) {
                // Default interval text from dateFormat; both branches below may replace it.
                requireView().findViewById<TextView>(R.id.report_week_interval).text = viewModel.dateFormat(
                    startDate = startDate,
                    endDate = endDate
                )

                compareDatesWithNow(endDate)

                if (flag != "weight") {
                    // Overwrites the interval text set just above with the month and year of the
                    // shown week, and those of its end when the week crosses into another month.
                    val desc = "${dates.startDate?.dayOfMonth} - ${dates.endDate?.dayOfMonth}"
                    requireView().findViewById<TextView>(R.id.report_week_desc).text = desc
                    requireView().findViewById<TextView>(R.id.report_week_interval).text =
                        MondaineUtils.getExtendedMonthYear(startDate.monthOfYear, startDate.year) +
                            (if (endDate.monthOfYear != startDate.monthOfYear) " - " + MondaineUtils.getExtendedMonthYear(endDate.monthOfYear, endDate.year) else "")

                    // Day-of-year numbers run from 1 to 366, so across New Year the start exceeds
                    // the end (for example 362 and 3). The same pair is passed unchanged to every
                    // view model query below.
                    val startPos = startDate.dayOfYear
                    val endPos = endDate.dayOfYear

                    // The chart is drawn and the statistics shown before anything is known about
                    // data; the check below hides them again when the main figure is zero.
                    setBarGraph(flag, startPos, endPos)
                    requireView().findViewById<View>(R.id.week_statistics).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.layout_compare_info).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.noDataWeek).visibility = View.GONE

                    // A main figure of zero counts as no data. For heartRate and distance this
                    // check only decides the no-data case, since the when has no branch for them;
                    // their own blocks further down set the final visibility.
                    if (viewModel.getMainData(flag, startPos, endPos) != 0) {
                        when (flag) {
                            "calories" -> {
                                requireView().findViewById<TextView>(R.id.measure1).text = "${viewModel.getMainData(flag, startPos, endPos)} kcal"
                                requireView().findViewById<TextView>(R.id.period).text = "na semana"
                                requireView().findViewById<TextView>(R.id.measure2).text = "${viewModel.getTypeMax(flag, startPos, endPos)} kcal"
                                requireView().findViewById<TextView>(R.id.measure2Text).text = "Máximo na semana"
                                requireView().findViewById<TextView>(R.id.measure3).text = "+ ${viewModel.getQuantityByType(flag, startPos, endPos)} kcal"
                                requireView().findViewById<TextView>(R.id.measure4).text = viewModel.getPercentByType(flag, startPos, endPos)
                                requireView().findViewById<TextView>(R.id.measure5).text = "${viewModel.getAverageDataByType(flag, startPos, endPos)} kcal"
                            }
                            "steps" -> {
                                requireView().findViewById<TextView>(R.id.measure1).text = "${viewModel.getMainData(flag, startPos, endPos)} Passos"
                                // measure2 is not set here for steps: fetchUserInfo refreshes
                                // userInfo, and that observer writes userInfo.steps into it.
                                viewModel.fetchUserInfo()
                                requireView().findViewById<TextView>(R.id.measure3).text = "+ ${viewModel.getQuantityByType(flag, startPos, endPos)} Passos"
                                requireView().findViewById<TextView>(R.id.measure4).text = viewModel.getPercentByType(flag, startPos, endPos)
                                requireView().findViewById<TextView>(R.id.measure5).text = "${viewModel.getAverageDataByType(flag, startPos, endPos)} Passos"
                            }
                            "sleep" -> {
                                // Sleep amounts are shown through getHourFormatted. measure2 comes
                                // from userInfo.sleepTime via the userInfo observer once
                                // fetchUserInfo refreshes it.
                                requireView().findViewById<TextView>(R.id.measure1).text = MondaineUtils.getHourFormatted(viewModel.getMainData(flag, startPos, endPos))
                                requireView().findViewById<TextView>(R.id.period).text = "Dormindo"
                                viewModel.fetchUserInfo()
                                requireView().findViewById<TextView>(R.id.measure2Text).text = "Meta diária"
                                requireView().findViewById<TextView>(R.id.measure3).text = "+ ${MondaineUtils.getHourFormatted(viewModel.getQuantityByType(flag, startPos, endPos))}"
                                requireView().findViewById<TextView>(R.id.measure4).text = viewModel.getPercentByType(flag, startPos, endPos)
                                requireView().findViewById<TextView>(R.id.measure5).text = MondaineUtils.getHourFormatted(viewModel.getAverageDataByType(flag, startPos, endPos))
                            }
                        }
                    } else {
                        requireView().findViewById<View>(R.id.week_statistics).visibility = View.GONE
                        requireView().findViewById<View>(R.id.layout_compare_info).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.noDataWeek).visibility = View.VISIBLE
                        // Each listed metric gets its own no-data string; weight never reaches
                        // here, and other flags leave the text unchanged.
                        when (flag) {
                            "calories" -> requireView().findViewById<TextView>(R.id.noDataWeek).text = resources.getText(R.string.noDataCalories)
                            "sleep" -> requireView().findViewById<TextView>(R.id.noDataWeek).text = resources.getText(R.string.noDataSleep)
                            "steps" -> requireView().findViewById<TextView>(R.id.noDataWeek).text = resources.getText(R.string.noDataSteps)
                            "heartRate" -> {
                                requireView().findViewById<View>(R.id.heartRateInfo).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.noDataWeek).text = resources.getText(R.string.noDataHeart)
                            }
                            "distance" -> requireView().findViewById<TextView>(R.id.noDataWeek).text = resources.getText(R.string.noDataDistance)
                        }
                    }

                    // Reads the dayTime of the last currentData entry directly instead of waiting
                    // for its observer.
                    if (!viewModel.currentData.value.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(R.id.reportsTime).text = viewModel.currentData.value?.last()?.dayTime
                    }

                    if (flag == "heartRate") {
                        // Heart rate uses its own "week" queries. A non-zero maximum swaps the
                        // compare panel for the min/max/average panel, while week_statistics keeps
                        // whatever visibility the main-data check left.
                        if (viewModel.getMaxHeartRate("week", startPos, endPos) != 0) {
                            requireView().findViewById<View>(R.id.layout_compare_info).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.noDataWeek).visibility = View.GONE
                            requireView().findViewById<View>(R.id.heartRateInfo).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.bpm_min).text = "${viewModel.getMinHeartRate("week", startPos, endPos)} BPM"
                            requireView().findViewById<TextView>(R.id.bpm_max).text = "${viewModel.getMaxHeartRate("week", startPos, endPos)} BPM"
                            requireView().findViewById<TextView>(R.id.bpm_average).text = "${viewModel.getAverageHeartRate("week", startPos, endPos)} BPM"

                            // Empties the whole "heartRate_min" preferences file each time a
                            // heart-rate week with data is drawn; apply writes to disk
                            // asynchronously.
                            MondaineApplication.appContext.getSharedPreferences("heartRate_min", Context.MODE_PRIVATE)
                                    .edit().clear().apply()

                        } else {
                            requireView().findViewById<View>(R.id.heartRateInfo).visibility = View.GONE
                            requireView().findViewById<View>(R.id.week_statistics).visibility = View.GONE
                            requireView().findViewById<View>(R.id.layout_compare_info).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.noDataWeek).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.noDataWeek).text = resources.getText(R.string.noDataHeart)
                        }
                    }

                    if (flag == "distance") {
                        // Distance is a Float with its own query, tested against 0F. Its result
                        // overrides the visibility set by the generic check above.
                        if (viewModel.getMainDataDistance(startPos, endPos) != 0F) {
                            requireView().findViewById<View>(R.id.week_statistics).visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.layout_compare_info).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.noDataWeek).visibility = View.GONE
                            // String.format without a locale uses the device default, so 3.456
                            // shows as "3.46km" or "3,46km" depending on the decimal separator.
                            requireView().findViewById<TextView>(R.id.measure1).text = "${String.format("%.2f", viewModel.getMainDataDistance(startPos, endPos))}km"
                            requireView().findViewById<TextView>(R.id.period).text = "na semana"
                            requireView().findViewById<TextView>(R.id.measure2).text = "${viewModel.getTypeMax(flag, startPos, endPos)}km"
                            requireView().findViewById<TextView>(R.id.measure2Text).text = "Máximo na semana"
                            requireView().findViewById<TextView>(R.id.measure3).text = "+ ${String.format("%.2f", viewModel.getMainDataDistance(startPos, endPos))}km"
                            requireView().findViewById<TextView>(R.id.measure4).text = viewModel.getPercentByType(flag, startPos, endPos)
                            requireView().findViewById<TextView>(R.id.measure5).text = "${String.format("%.2f", viewModel.getAverageDistance(startPos, endPos))}km"
                        } else {
                            requireView().findViewById<View>(R.id.week_statistics).visibility = View.GONE
                            requireView().findViewById<View>(R.id.layout_compare_info).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.noDataWeek).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.noDataWeek).text = resources.getText(R.string.noDataDistance)
                        }
                    }
                } else {
                    // Emptied first so nothing from a previously shown interval is left in items
                    // when it is checked and handed to the adapter below.
                    viewModel.items.clear()
                    viewModel.fetchWeightReport("month", startDate.dayOfYear, endDate.dayOfYear)
                    requireView().findViewById<View>(R.id.layout_compare_info).visibility = View.GONE

                    if (viewModel.items.isNotEmpty()) {
                        requireView().findViewById<View>(R.id.history).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.type).text = "Histórico"
                        requireView().findViewById<View>(R.id.week_statistics).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.noDataWeek).visibility = View.GONE

                        // A fresh adapter and layout manager, both built on the application
                        // context, are attached on every emission that has entries.
                        reportsAdapter = ReportsAdapter(MondaineApplication.appContext, viewModel.items)
                        requireView().findViewById<RecyclerView>(R.id.reportsRecycler).adapter = reportsAdapter
                        requireView().findViewById<RecyclerView>(R.id.reportsRecycler).layoutManager = LinearLayoutManager(MondaineApplication.appContext)
                        // Overwrites the dateFormat text with the month name and year of the start
                        // date.
                        requireView().findViewById<TextView>(R.id.report_week_desc).text =
                                MondaineUtils.getExtendedMonth(startDate.monthOfYear)
                        requireView().findViewById<TextView>(R.id.report_week_interval).text =
                                startDate.year.toString()

                        setMonthBarGraph(flag, startDate.dayOfYear, endDate.dayOfYear)
                    } else {
                        requireView().findViewById<View>(R.id.week_statistics).visibility = View.GONE
                        requireView().findViewById<View>(R.id.history).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.noDataWeek).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.noDataWeek).text = resources.getText(R.string.noDataWeight)
                    }
                }
            }
        })

        // Copies the last report's dayTime into the time label whenever currentData changes.
        viewModel.currentData.observe(viewLifecycleOwner, { reportDataList ->
            requireView().findViewById<TextView>(R.id.time).text = reportDataList.last().dayTime
        })

        // Only steps and sleep take measure2 from the user record, read from userInfo.value rather
        // than from the lambda argument.
        viewModel.userInfo.observe(viewLifecycleOwner, { user ->
            if (flag == "steps") {
                requireView().findViewById<TextView>(R.id.measure2).text = "${viewModel.userInfo.value?.steps} Passos"
            } else if (flag == "sleep") {
                requireView().findViewById<TextView>(R.id.measure2).text = viewModel.userInfo.value?.sleepTime
            }
        })
    }

    /**
     * Builds the weekly chart from one getMaxDayByType value per day. It styles the chart with no
     * value labels, left or right axis, description or legend.
     */
    private fun setBarGraph(flag: String, startPos: Int, endPos: Int) {
        values.clear()
        var valuePosition = 0f
        // Walks the days startPos through endPos, one bar per day at x = 0, 1, 2 and so on.
        // For example, startPos 10 and endPos 16 read days 10..16 into seven bars at positions
        // 0..6, across New Year too. The bar count follows the interval length, not a fixed seven.
        for (x in startPos..viewModel.lastDayPassYear(startPos, endPos)) {
            val yValue = viewModel.getMaxDayByType(x, flag)
            values.add(BarEntry(valuePosition, yValue))
            valuePosition += 1F
        }

        val set1 = BarDataSet(values, "BarDataSet")
        set1.color = ContextCompat.getColor(requireContext(), R.color.button_enabled)
        // A text size of zero keeps per-bar values from being drawn.
        set1.setValueTextSize(0F)

        val data = BarData(set1)
        // Bars sit one x unit apart, so a width of 0.9 leaves a 0.1 gap between neighbours.
        data.barWidth = 0.9f // set custom bar width

        requireView().findViewById<BarChart>(R.id.chart).data = data
        requireView().findViewById<BarChart>(R.id.chart).setFitBars(true) // make the x-axis fit exactly all bars
        requireView().findViewById<BarChart>(R.id.chart).setScaleEnabled(false)
        requireView().findViewById<BarChart>(R.id.chart).invalidate()
        // Bars grow from the axis over 500 ms each time the data is replaced.
        requireView().findViewById<BarChart>(R.id.chart).animateY(500)

        val xAxis = requireView().findViewById<BarChart>(R.id.chart).xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 12F
        xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.text_low_color)
        xAxis.setDrawGridLines(false)

        // Labels are chosen by bar index: bar 0 gets the dom string and bar 6 the sab string.
        // IndexAxisValueFormatter returns an empty label for any index past the seventh.
        val formatterArray =
                arrayOf(getString(R.string.dom), getString(R.string.seg), getString(R.string.ter),
                        getString(R.string.qua), getString(R.string.qui), getString(R.string.sex),
                        getString(R.string.sab))
        xAxis.valueFormatter = IndexAxisValueFormatter(formatterArray)
        // The tap marker receives the flag along with the marker_report layout.
        val marker = YourMarkerView(flag, requireContext(), R.layout.marker_report)

        requireView().findViewById<BarChart>(R.id.chart).marker = marker
        requireView().findViewById<BarChart>(R.id.chart).axisLeft.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).axisRight.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).description.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).legend.isEnabled = false
    }

    /**
     * Builds the monthly weight chart. Unlike setBarGraph, it keeps the left axis and sets no
     * day-name labels.
     */
    fun setMonthBarGraph(flag: String, startPos: Int, endPos: Int) {
        // A local list, separate from the values field, so this chart never shares entries with
        // setBarGraph.
        val values = ArrayList<BarEntry>()
        values.clear()
        var valuePosition = 0f

        // When the interval wraps past the end of the year, extend it by a month of days
        val endDay =
                if (startPos > endPos) {
                    // If the start day-of-year is greater than the end, the interval has crossed
                    // into the next year. The range then runs on past the year's last day to the
                    // end. For example, start 350 and end 15 read days 350..365 and 1..15.
                    viewModel.lastDayPassYear(startPos, endPos)
                } else {
                    endPos
                }

        // until endDay + 1 makes the end inclusive: days 32 to 60 give 29 bars at x 0 to 28.
        for (x in startPos until endDay + 1) {
            val yValue = viewModel.getMaxDayByType(x, flag)
            values.add(BarEntry(valuePosition, yValue))
            valuePosition += 1F
        }
        // The data set label never appears, because the legend is disabled below.
        val set1 = BarDataSet(values, "Horas de Sono")
        set1.setValueTextSize(0F)

        set1.color = resources.getColor(R.color.button_enabled)
        requireView().findViewById<BarChart>(R.id.chart).animateY(500)

        val data = BarData(set1)
        data.barWidth = 0.9f // set custom bar width
        requireView().findViewById<BarChart>(R.id.chart).data = data
        requireView().findViewById<BarChart>(R.id.chart).setFitBars(true) // make the x-axis fit exactly all bars
        requireView().findViewById<BarChart>(R.id.chart).setScaleEnabled(false)
        requireView().findViewById<BarChart>(R.id.chart).invalidate()

        val xAxis: XAxis = requireView().findViewById<BarChart>(R.id.chart).xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 12F
        xAxis.setDrawGridLines(false)

        // The left axis is on here and off in setBarGraph. Both charts use the same chart view,
        // but a single fragment only ever draws one of them.
        requireView().findViewById<BarChart>(R.id.chart).axisLeft.isEnabled = true
        requireView().findViewById<BarChart>(R.id.chart).axisRight.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).description.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).legend.isEnabled = false
    }

    private fun hideProgress() {
    }

    private fun showProgress() {
    }

    companion object {
        /**
         * Takes no arguments; the metric comes from the stored flag when the view is created.
         */
        fun newInstance(): WeekInfoFragment {
            return WeekInfoFragment()
        }
    }
}
