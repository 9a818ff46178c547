/*
 * Shows the details of one recorded sports activity: its duration, pace, start and end times,
 * date, and a 24-hour bar chart with a report list for distance, calories or steps. onCreate reads
 * the activity id and sport flag from the launching intent, initialises the ReportsViewModel,
 * fetches the activity into result, sets the title from the flag and then calls initViews.
 * initViews fills the text views from result and wires the tabs. Each tab selection calls
 * setBarGraph and rebuilds the report list for its measure. result, id and viewModel are shared
 * state that initViews and setBarGraph read after onCreate has set them.
 */
package com.br.galrorex.mondaine.ui.modules.main.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.ReportsModel
import com.br.galrorex.mondaine.data.repository.InjectorWeather
import com.br.galrorex.mondaine.ui.adapter.ReportsAdapter
import com.br.galrorex.mondaine.ui.modules.main.model.ActivityView
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.br.galrorex.mondaine.viewmodels.ReportsViewModel
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_activities_info.*

class ActivitiesInfo: AppCompatActivity() {

    lateinit var viewModel: ReportsViewModel
    // Null until onCreate fetches it; while it stays null, initViews leaves the detail text views
    // unfilled and setBarGraph draws an empty chart.
    var result: ActivityView? = null
    // Activity id taken from the intent extras and reused for every report fetch when the tab
    // changes.
    var id = 0
    // Replaced with a new adapter each time the reports list is reloaded.
    lateinit var reportsAdapter: ReportsAdapter
    lateinit var report: ReportsModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activities_info)
        leave.visibility = View.GONE
        tabLayout.getTabAt(0)?.setText(R.string.distance_High_case)
        tabLayout.getTabAt(1)?.setText(R.string.calories_High_case)
        tabLayout.getTabAt(2)?.setText(R.string.steps)
        tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.colorAppBar))

        val factory = InjectorWeather.provideWeatherVMFactory()
        viewModel = ViewModelProviders.of(this, factory)
            .get(ReportsViewModel::class.java)
        // init is called on the view model before fetchActivityInfo and before any
        // fetchSportsReport call.
        viewModel.init()

        // The intent is expected to carry extras, as ActivityAdapter supplies them, with the sport
        // name under "flag" and the activity id under "id".
        val flag : String? = intent.extras!!.getString("flag")
        id = intent.extras!!.getInt("id")

        result = viewModel.fetchActivityInfo(id)

        // A flag not listed here leaves the toolbar title unchanged.
        when(flag){
            "Basquete" -> toolbar_title.setText(R.string.basketball)
            "Caminhada" -> toolbar_title.setText(R.string.walk)
            "Corrida" -> toolbar_title.setText(R.string.run)
            "Ciclismo" -> {
                toolbar_title.setText(R.string.bicycling)
                // Cycling shows the cycling calories view in place of the tabs, so the chart and
                // list stay on the distance view that initViews loads.
                tabLayout.visibility = View.GONE
                cycling_calories.visibility = View.VISIBLE

            }
            "Futebol" -> toolbar_title.setText(R.string.football)
            "Livre" -> toolbar_title.setText(R.string.free)
        }
        initViews()
    }

    private fun initViews(){

        imageview_back.setOnClickListener{
            finish()
        }

        // Everything in this block runs only when an activity was fetched. Pace is total minutes
        // divided by distance; for example 1 h 30 min over 10 km gives 90 / 10.0 = 9.0, and the
        // decimal point of the formatted value is turned into an apostrophe.
        result?.let{
            // Durations under an hour leave out the hour part, so 0 h 45 min shows "45 min" and 1
            // h 5 min shows "1 h 5 min".
            if(it.sportsHour == 0)
                duration.text = "${it.sportsMin} min"
            else
                duration.text = "${it.sportsHour} h ${it.sportsMin} min"

            // A zero distance shows a zero pace, which also keeps the division below from running
            // on it.
            if(it.distance == 0.0)
                rhythm.text = "0 min/km"
            else
                rhythm.text = MondaineUtils.formatNumber(((it.sportsHour * 60 + it.sportsMin) / it.distance).toString()).replace(".", "'") +" min/km"


            begin_text.text = "${it.hour}h${it.min}m"
            // The end time is the start time plus the duration, carrying whole hours from
            // minutes; for example 23h50m plus 1 h 20 min gives 24h70m, shown as 1h10m.
            var endHour = it.hour + it.sportsHour
            var endMin = it.min + it.sportsMin
            if(endMin >= 60) {
                endHour += endMin / 60
                endMin %= 60
            }
            // Hours past midnight wrap with % 24, and the minutes are shown without padding.
            end_text.text = "${endHour % 24}h${endMin}m"

            // Unlike begin_text, the minute here is padded to two digits, so hour 9 and minute 5
            // give "9:05".
            date.text = "${MondaineUtils.getDateDayMonth(it.day, it.month)} ${it.hour}:${it.min.toString().padStart(2, '0')}"
        }


        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{

            // Tab positions, in the order onCreate labels them: distance, calories, steps.
            val NUMBER_ZERO = 0
            val NUNBER_ONE = 1
            val NUMBER_TWO = 2

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

                // Each branch redraws the chart for its measure and clears the view model's shared
                // items list. It then fetches the report for that measure, builds a new adapter
                // over the same list and returns.
                if(tab!!.position == NUMBER_ZERO){
                    setBarGraph("distance")
                    viewModel.items.clear()
                    viewModel.fetchSportsReport(id, "distance")
                    reportsAdapter = ReportsAdapter(MondaineApplication.appContext, viewModel.items)
                    reportsRecycler.adapter = reportsAdapter
                    reportsRecycler.layoutManager = LinearLayoutManager(MondaineApplication.appContext)
                    return
                }
                if(tab.position == NUNBER_ONE){
                    setBarGraph("calories")
                    viewModel.items.clear()
                    viewModel.fetchSportsReport(id, "calories")
                    reportsAdapter = ReportsAdapter(MondaineApplication.appContext, viewModel.items)
                    reportsRecycler.adapter = reportsAdapter
                    reportsRecycler.layoutManager = LinearLayoutManager(MondaineApplication.appContext)
                    return
                }
                if(tab.position == NUMBER_TWO){
                    setBarGraph("steps")
                    viewModel.items.clear()
                    viewModel.fetchSportsReport(id, "steps")
                    reportsAdapter = ReportsAdapter(MondaineApplication.appContext, viewModel.items)
                    reportsRecycler.adapter = reportsAdapter
                    reportsRecycler.layoutManager = LinearLayoutManager(MondaineApplication.appContext)
                    return
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })

        // addOnTabSelectedListener does not fire for the tab that is already selected, so the
        // distance view of the first tab is loaded here directly.
        setBarGraph("distance")
        viewModel.items.clear()
        viewModel.fetchSportsReport(id, "distance")
        reportsAdapter = ReportsAdapter(MondaineApplication.appContext, viewModel.items)
        reportsRecycler.adapter = reportsAdapter
        reportsRecycler.layoutManager = LinearLayoutManager(MondaineApplication.appContext)
    }


    // Builds a chart with one bar per hour of the day. The activity's start hour carries the
    // chosen measure and every other hour is zero; for example start hour 7 with distance 5.2
    // gives a 5.2 bar at x = 7 and 23 zero bars. initViews passes "distance", "calories" or
    // "steps" as value.
    private fun setBarGraph(value : String) {
        val valuesArray = ArrayList<BarEntry>()

        result?.let{

            when(value){
                "distance" -> valuesArray.add(BarEntry(it.hour.toFloat(), it.distance.toFloat()))
                "calories" -> valuesArray.add(BarEntry(it.hour.toFloat(), it.calories.toFloat()))
                "steps" ->  valuesArray.add(BarEntry(it.hour.toFloat(), it.steps.toFloat()))
                else -> valuesArray.add(BarEntry(0F, 0F))
            }

            // Every other hour of the day gets an empty bar
            for(i  in 0 until 24){
                if(i != it.hour) {
                    valuesArray.add(BarEntry(i.toFloat(), 0F))
                }
            }
        }

        var set = BarDataSet(valuesArray, "Horas de Sono")
        // A text size of zero hides the value labels above the bars.
        set.setValueTextSize(0.0f)
        set.setColor(resources.getColor(R.color.button_enabled))

        chart.animateY(500)

        val data = BarData(set)

        // Bar width is in x-axis units, so 0.9 leaves a gap between neighbouring hours.
        data.barWidth = 0.9f

        chart.setData(data)
        chart.setFitBars(true)
        // Zooming is turned off, so the whole day stays in view.
        chart.isScaleEnabled = false
        chart.invalidate()

        val xAxis: XAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 12f
        xAxis.setDrawGridLines(false)

        chart.axisLeft.isEnabled = true
        chart.axisRight.isEnabled = false
        chart.description.isEnabled = false

        chart.legend.isEnabled = false
    }
}
