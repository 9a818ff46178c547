/*
 * Shows one month of a health report as a bar chart plus a set of figures, for the metric named by
 * the "flag" preference (calories, sleep, steps, heartRate, distance or weight). onViewCreated
 * reads that flag and gets a fragment-scoped ReportsViewModel. It switches the view model to
 * "monthly" and computes the current dates before starting fetches and subscribing. The arrow
 * buttons only move the view model's dates. Each intervalDates emission then redraws the chart,
 * the interval and month labels, the right arrow and the per-metric figures or a no-data message.
 * Separate currentData and userInfo observers fill the time label and the goal figure, and every
 * query passes the interval as start and end day-of-year numbers.
 */
package com.br.galrorex.mondaine.ui.modules.user_info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.repository.InjectorWeather
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.br.galrorex.mondaine.viewmodels.ReportsViewModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import org.joda.time.DateTime

/**
 * Holds no data of its own besides the view model; every label is looked up again through
 * requireView each time it is written, so all writes need the view created in onCreateView.
 */
class MonthInfoFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments; everything the screen shows comes from shared preferences and the
         * view model.
         */
        fun newInstance() = MonthInfoFragment()
    }

    /**
     * Assigned in onViewCreated before any observer or click listener can use it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ReportsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_month, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag string selects the metric for the whole screen. A missing key yields the
        // literal "null", so the !! below does not throw for it, and that value matches no case in
        // the when blocks.
        val pref = MondaineApplication.appContext.getSharedPreferences("user_info", Context.MODE_PRIVATE)
        val flag = pref.getString("flag", "null")
        val factory = InjectorWeather.provideWeatherVMFactory()
        // Passing this fragment to ViewModelProviders scopes the view model to it, so the same
        // instance is returned across configuration changes while the fragment lives.
        viewModel =
            ViewModelProviders.of(this, factory).get(ReportsViewModel::class.java)
        viewModel.init()
        // The type is assigned before calculateCurrentDates so that call already sees "monthly"
        // when it computes the interval.
        viewModel.currentVisualizationType = "monthly"
        viewModel.calculateCurrentDates()
        viewModel.fetchUserInfo()
        // Writes a placeholder month label; the intervalDates observer replaces it with the month
        // name once dates arrive.
        setUpLayout()
        viewModel.fetchCurrentData()
        // Observers are attached after the first fetches start. LiveData hands its latest value to
        // an observer when it becomes active, so values produced before this line still reach the
        // screen.
        observeViewModel(flag!!)

        // Only the shown month moves; the comparison stays with the month just before it.
        requireView().findViewById<ImageButton>(R.id.report_arrow_left).setOnClickListener {
            // The arrow listeners change only view model state; the screen is redrawn when
            // intervalDates emits the new interval.
            viewModel.backDate()
        }

        requireView().findViewById<ImageButton>(R.id.report_arrow_right).setOnClickListener {
            viewModel.advanceDate()
        }
        ClickGuard.guard(requireView().findViewById<ImageButton>(R.id.report_arrow_right),
            requireView().findViewById<ImageButton>(R.id.report_arrow_left))
        // These three headers are fixed for the month view; the calories, sleep and distance paths
        // later overwrite period with their own literal text.
        requireView().findViewById<TextView>(R.id.period).setText(R.string.on_month)
        requireView().findViewById<TextView>(R.id.periodRelated).setText(R.string.compared_to_last_month)
        requireView().findViewById<TextView>(R.id.periodRelatedPercent).setText(R.string.compared_to_last_month)
    }

    private fun setUpLayout() {
        // Uses the generic month string until the named month is known.
        requireView().findViewById<TextView>(R.id.report_week_desc).setText(getString(R.string.month))
    }

    private fun observeViewModel(flag: String) {
        // The lambda parameter called flag here is the Boolean loading state and shadows the
        // metric flag argument; showProgress and hideProgress have empty bodies, so this observer
        // changes nothing on screen.
        viewModel.loading.observe(viewLifecycleOwner, { flag ->
            if (flag) showProgress() else hideProgress()
        })

        // Every emission redraws the whole month. If either date is null the previous content
        // stays as it was.
        viewModel.intervalDates.observe(viewLifecycleOwner, { val startDate = it.startDate; val endDate = it.endDate

            if (startDate != null && endDate != null) {

                // Only day-of-year numbers reach the chart and the queries. For an interval from
                // day 350 to day 15, start is greater than end, and setBarGraph handles that case.
                setBarGraph(flag,startDate.dayOfYear, endDate.dayOfYear)
                val interval = viewModel.dateFormat(startDate, endDate)
                requireView().findViewById<TextView>(R.id.report_week_interval).setText(interval)
                // Hides the right arrow when the interval ends now or later, so the user cannot
                // step past the current month.
                compareDatesWithNow(endDate)

                // Joda-Time months run 1 to 12, and the name is taken from the start date's month.
                val month = MondaineUtils.getExtendedMonth(startDate.monthOfYear)
                requireView().findViewById<TextView>(R.id.report_week_desc)?.apply {
                    text = month
                }

                // Starts new fetches for the interval; their own observers update the time and
                // goal labels when those LiveData emit.
                viewModel.fetchUserInfo()
                viewModel.fetchCurrentData()

                // Resets the default layout first, since the no-data path and the heartRate and
                // distance blocks below may hide these views again.
                requireView().findViewById<View>(R.id.month_compare_info).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.month_statistics).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.noDataMonth).visibility = View.GONE

                // A zero total from getMainData counts as no data and shows the message instead.
                // "weight" and "distance" have no case here, so a non-zero total writes nothing
                // for them; distance is handled in its own block further down.
                if(viewModel.getMainData(flag, startDate.dayOfYear, endDate.dayOfYear) != 0) {
                    when (flag) {
                        "calories" -> {
                            // Each figure is a separate view model call on the same interval:
                            // measure1 the total, measure2 the maximum, measure3 the quantity with
                            // a leading "+", measure4 the percent text and measure5 the average.
                            requireView().findViewById<TextView>(R.id.measure1).setText(
                                "${
                                    viewModel.getMainData(
                                        flag,
                                        startDate.dayOfYear,
                                        endDate.dayOfYear
                                    )
                                } kcal"
                            )
                            requireView().findViewById<TextView>(R.id.period).setText(
                                "no mês"
                            )
                            requireView().findViewById<TextView>(R.id.measure2).setText(
                                "${
                                    viewModel.getTypeMax(
                                        flag,
                                        startDate.dayOfYear,
                                        endDate.dayOfYear
                                    )
                                } kcal"
                            )
                            requireView().findViewById<TextView>(R.id.measure2Text).setText(
                                "Máximo no Mês"
                            )
                            requireView().findViewById<TextView>(R.id.measure3).setText(
                                "+ ${
                                    viewModel.getQuantityByType(
                                        flag,
                                        startDate.dayOfYear,
                                        endDate.dayOfYear
                                    )
                                } kcal"
                            )
                            requireView().findViewById<TextView>(R.id.measure4).setText(
                                viewModel.getPercentByType(
                                    flag,
                                    startDate.dayOfYear,
                                    endDate.dayOfYear
                                )
                            )
                            requireView().findViewById<TextView>(R.id.measure5).setText(
                                "${
                                    viewModel.getAverageDataByType(
                                        flag,
                                        startDate.dayOfYear,
                                        endDate.dayOfYear
                                    )
                                } kcal"
                            )
                        }
                        "sleep" -> {
                            // Sleep values are in the unit getHourFormatted expects. measure2 is
                            // not set here; the userInfo observer writes sleepTime into it.
                            requireView().findViewById<TextView>(R.id.measure1).setText(
                                MondaineUtils.getHourFormatted(viewModel.getMainData(flag, startDate.dayOfYear, endDate.dayOfYear))
                            )

                            requireView().findViewById<TextView>(R.id.period).setText(
                                "Dormindo"
                            )
                            // Requests user info again so the userInfo observer can fill measure2
                            // with the sleep goal.
                            viewModel.fetchUserInfo()
                            requireView().findViewById<TextView>(R.id.measure2Text).setText(
                                "Meta diária"
                            )
                            requireView().findViewById<TextView>(R.id.measure3).setText(
                                "+ ${
                                    MondaineUtils.getHourFormatted(
                                        viewModel.getQuantityByType(
                                            flag,
                                            startDate.dayOfYear,
                                            endDate.dayOfYear
                                        )
                                    )
                                }"
                            )
                            requireView().findViewById<TextView>(R.id.measure4).setText(
                                viewModel.getPercentByType(
                                    flag,
                                    startDate.dayOfYear,
                                    endDate.dayOfYear
                                )
                            )
                            requireView().findViewById<TextView>(R.id.measure5)
                                .setText(
                                    MondaineUtils.getHourFormatted(viewModel.getAverageDataByType(flag, startDate.dayOfYear, endDate.dayOfYear))
                                )
                        }
                        "steps" -> {
                            // measure2 for steps comes from the userInfo observer as the steps
                            // goal; measure2Text keeps whatever it held before.
                            requireView().findViewById<TextView>(R.id.measure1).setText(
                                "${viewModel.getMainData(flag, startDate.dayOfYear, endDate.dayOfYear)} Passos"
                            )
                            viewModel.fetchUserInfo()
                            requireView().findViewById<TextView>(R.id.measure3).setText(
                                "+ ${
                                    viewModel.getQuantityByType(
                                        flag,
                                        startDate.dayOfYear,
                                        endDate.dayOfYear
                                    )
                                } Passos"
                            )
                            requireView().findViewById<TextView>(R.id.measure4).setText(
                                viewModel.getPercentByType(
                                    flag,
                                    startDate.dayOfYear,
                                    endDate.dayOfYear
                                )
                            )
                            requireView().findViewById<TextView>(R.id.measure5).setText(
                                "${
                                    viewModel.getAverageDataByType(
                                        flag,
                                        startDate.dayOfYear,
                                        endDate.dayOfYear
                                    )
                                } Passos"
                            )
                        }
                        "heartRate" -> {
                            // Heart rate replaces the comparison block with the heartRateInfo
                            // panel. The "month" string is the period argument that the heart-rate
                            // queries take instead of the flag.
                            requireView().findViewById<View>(R.id.month_compare_info).visibility = View.GONE
                            requireView().findViewById<View>(R.id.heartRateInfo).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.bpm_min).setText(
                                "${viewModel.getMinHeartRate("month", startDate.dayOfYear, endDate.dayOfYear)} BPM"
                            )
                            requireView().findViewById<TextView>(R.id.bpm_max).setText(
                                "${viewModel.getMaxHeartRate("month", startDate.dayOfYear, endDate.dayOfYear)} BPM"
                            )
                            requireView().findViewById<TextView>(R.id.bpm_average).setText(
                                "${viewModel.getAverageHeartRate("month", startDate.dayOfYear, endDate.dayOfYear)} BPM"
                            )
                            // Clears every entry in the "heartRate_min" preference file once the
                            // values are on screen.
                            val clearData = MondaineApplication.appContext.
                            getSharedPreferences("heartRate_min", Context.MODE_PRIVATE)
                            clearData.edit().clear().apply()
                        }
                    }
                }else{
                    // The no-data path hides both figure blocks and shows one message per flag; a
                    // flag with no case keeps the message text from before.
                    requireView().findViewById<View>(R.id.month_compare_info).visibility = View.GONE
                    requireView().findViewById<View>(R.id.month_statistics).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.noDataMonth).visibility = View.VISIBLE
                    when(flag){
                        "weight" -> requireView().findViewById<TextView>(R.id.noDataMonth).setText(resources.getText(R.string.noDataWeight))
                        "calories" -> requireView().findViewById<TextView>(R.id.noDataMonth).setText(resources.getText(R.string.noDataCalories))
                        "sleep" -> requireView().findViewById<TextView>(R.id.noDataMonth).setText(resources.getText(R.string.noDataSleep))
                        "steps" -> requireView().findViewById<TextView>(R.id.noDataMonth).setText(resources.getText(R.string.noDataSteps))
                        "heartRate" -> {
                            requireView().findViewById<TextView>(R.id.noDataMonth).setText(resources.getText(R.string.noDataHeart))
                            requireView().findViewById<View>(R.id.heartRateInfo).visibility = View.GONE
                        }
                        "distance" -> requireView().findViewById<TextView>(R.id.noDataMonth).setText(resources.getText(R.string.noDataDistance))
                    }
                }

                // The non-empty check keeps size minus one a valid index, so the label gets the
                // dayTime of the last entry currently held.
                if(!viewModel.currentData.value.isNullOrEmpty()){
                    requireView().findViewById<TextView>(R.id.reportsTime)?.apply {
                        text  = viewModel.currentData.value?.get(viewModel.currentData.value!!.size.minus(1))?.dayTime
                    }
                }

                // Heart rate decides its own layout from the maximum rate
                if(flag == "heartRate"){
                    // Heart rate is decided again whatever getMainData returned. A non-null,
                    // non-zero maximum shows the panel over any no-data state set above; otherwise
                    // the no-data message wins. For heartRate, the visibility left on screen is
                    // the one set here.
                    val maxHeartRate = viewModel.getMaxHeartRate("month", startDate.dayOfYear, endDate.dayOfYear)
                    if(maxHeartRate != null && maxHeartRate != 0) {
                        requireView().findViewById<View>(R.id.month_compare_info).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.noDataMonth).visibility = View.GONE
                        requireView().findViewById<View>(R.id.heartRateInfo).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.bpm_min).text =
                            "${
                                viewModel.getMinHeartRate(
                                    "month",
                                    startDate.dayOfYear,
                                    endDate.dayOfYear
                                )
                            } BPM"
                        requireView().findViewById<TextView>(R.id.bpm_max).text =
                            "${
                                viewModel.getMaxHeartRate(
                                    "month",
                                    startDate.dayOfYear,
                                    endDate.dayOfYear
                                )
                            } BPM"
                        requireView().findViewById<TextView>(R.id.bpm_average).text =
                            "${
                                viewModel.getAverageHeartRate(
                                    "month",
                                    startDate.dayOfYear,
                                    endDate.dayOfYear
                                )
                            } BPM"
                        // Same clearing as in the branch above, done again because this block
                        // writes the values a second time.
                        val clearData = MondaineApplication.appContext.
                        getSharedPreferences("heartRate_min", Context.MODE_PRIVATE)
                        clearData.edit().clear().apply()
                    }else{
                        requireView().findViewById<View>(R.id.heartRateInfo).visibility = View.GONE
                        requireView().findViewById<View>(R.id.month_statistics).visibility = View.GONE
                        requireView().findViewById<View>(R.id.month_compare_info).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.noDataMonth).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.noDataMonth).setText(resources.getText(R.string.noDataHeart))
                    }
                }

                // Distance decides its own layout from the distance total
                if(flag == "distance"){
                    // The float total is compared with exactly 0f. This block runs after the
                    // generic path, so its visibility settings override the no-data state that
                    // getMainData may have produced for "distance".
                    val dataEmpty = viewModel.getMainDataDistance(startDate.dayOfYear, endDate.dayOfYear) == 0f
                    if(!dataEmpty) {
                        requireView().findViewById<View>(R.id.month_compare_info).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.month_statistics).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.noDataMonth).visibility = View.GONE

                        // %.2f rounds to two decimals with the default locale, so 12.345 shows as
                        // "12.35km" or "12,35km" depending on the device language.
                        requireView().findViewById<TextView>(R.id.measure1).setText(
                            "${
                                String.format("%.2f", viewModel.getMainDataDistance(
                                    startDate.dayOfYear,
                                    endDate.dayOfYear
                                ))
                            }km"
                        )
                        requireView().findViewById<TextView>(R.id.period).setText(
                            "no mês"
                        )
                        requireView().findViewById<TextView>(R.id.measure2).setText(
                            "${
                                viewModel.getTypeMax(
                                    flag,
                                    startDate.dayOfYear,
                                    endDate.dayOfYear
                                )
                            }km"
                        )
                        requireView().findViewById<TextView>(R.id.measure2Text).setText(
                            "Máximo no Mês"
                        )
                        // measure3 for distance shows the same getMainDataDistance total as
                        // measure1, not getQuantityByType.
                        requireView().findViewById<TextView>(R.id.measure3).setText(
                            "+ ${
                                String.format("%.2f", viewModel.getMainDataDistance(
                                    startDate.dayOfYear,
                                    endDate.dayOfYear
                                ))
                            }km"
                        )
                        requireView().findViewById<TextView>(R.id.measure4).setText(
                            viewModel.getPercentByType(flag, startDate.dayOfYear, endDate.dayOfYear)
                        )
                        // The average comes from getAverageDistance and uses the same two-decimal
                        // format as the total.
                        requireView().findViewById<TextView>(R.id.measure5).setText(
                            "${
                                String.format("%.2f", viewModel.getAverageDistance(
                                    startDate.dayOfYear,
                                    endDate.dayOfYear
                                ))
                            }km"
                        )
                    }else{
                        requireView().findViewById<View>(R.id.month_compare_info).visibility = View.GONE
                        requireView().findViewById<View>(R.id.month_statistics).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.noDataMonth).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.noDataMonth).setText(resources.getText(R.string.noDataDistance))
                    }
                }
            }
        })

        // Writes the last entry's dayTime into time, a different view from reportsTime, which the
        // interval observer fills.
        viewModel.currentData.observe(viewLifecycleOwner, { currentData ->
            if (!currentData.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.time).text = currentData.last().dayTime
            }
        })

        // Reads viewModel.userInfo.value instead of the lambda argument. Only steps and sleep
        // write measure2, so other flags ignore this observer.
        viewModel.userInfo.observe(viewLifecycleOwner, { userInfo ->
            if(flag == "steps")
                requireView().findViewById<TextView>(R.id.measure2).setText(
                    "${viewModel.userInfo.value?.steps} Passos"
                )
            else if(flag == "sleep")
                requireView().findViewById<TextView>(R.id.measure2).setText( viewModel.userInfo.value?.sleepTime)
        })
    }

    private fun compareDatesWithNow(endDate: DateTime) {
        // isEqualNow compares exact instants, so in practice the arrow hides when the interval's
        // end is still in the future. Viewing the current month hides it; viewing any earlier
        // month shows it.
        if (endDate.isEqualNow() || endDate.isAfterNow) {
            requireView().findViewById<ImageButton>(R.id.report_arrow_right).visibility = View.GONE
        } else {
            requireView().findViewById<ImageButton>(R.id.report_arrow_right).visibility = View.VISIBLE
        }
    }


    /**
     * Draws one bar per day from day to lastDay, each valued by getMaxDayByType for the current
     * flag.
     */
    private fun setBarGraph(flag: String,day:Int,lastDay:Int) {
        val entries = ArrayList<BarEntry>()
        entries.clear()
        // The local copy shadows the parameter so the wrapped end day can be assigned to it.
        var lastDay = lastDay
        var bar = 0f
        // Interval wraps past the end of the year
        if(day > lastDay){
            // Without this, a wrapped interval such as 350..15 is an empty Kotlin range and the
            // chart would have no bars.
            lastDay = viewModel.lastDayPassYear(day, lastDay)
        }

        // The x position is a running index from 0, not the day number, so bars stay next to each
        // other across the year end.
        for (n in (day..lastDay)) {
            entries.add(BarEntry(bar, viewModel.getMaxDayByType(n, flag)))
            bar++
        }

        // The label is the same for every flag; the legend is disabled below, so it is never
        // shown.
        val barDataSet = BarDataSet(entries, "Horas de Sono")

        // A text size of 0 keeps the value labels above the bars out of sight.
        barDataSet.valueTextSize = 0f
        barDataSet.color = resources.getColor(R.color.button_enabled)
        requireView().findViewById<BarChart>(R.id.chart).animateY(500)
        val data = BarData(barDataSet)
        // Bars sit one x unit apart, so a width of 0.9 leaves a 0.1 gap between neighbours.
        data.barWidth = 0.9f //Tamanho barras
        requireView().findViewById<BarChart>(R.id.chart).data = data
        // setFitBars pads the x range by half a bar width, so the first and last bars are not cut
        // at the edges.
        requireView().findViewById<BarChart>(R.id.chart).setFitBars(true)
        // Disables pinch and double-tap zoom, so the month always shows in full.
        requireView().findViewById<BarChart>(R.id.chart).isScaleEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).invalidate()

        val xAxis = requireView().findViewById<BarChart>(R.id.chart).getXAxis()
        // The x axis sits under the bars, shows no vertical grid lines and labels each bar index.
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 12f
        xAxis.setDrawGridLines(false)

        // Only the left axis shows values; the right axis, the description text and the legend are
        // turned off.
        requireView().findViewById<BarChart>(R.id.chart).axisLeft.isEnabled = true
        requireView().findViewById<BarChart>(R.id.chart).axisRight.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).description.isEnabled = false
        requireView().findViewById<BarChart>(R.id.chart).legend.isEnabled = false
    }

    /**
     * Both bodies are empty; they are called only from the loading observer.
     */
    private fun hideProgress() {}
    private fun showProgress() {}

}
