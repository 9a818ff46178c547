/*
 * Shows one sport's activities for a date interval that the user steps back and forward through.
 * onCreate reads the sport name from the intent's "flag" extra, sets the toolbar title, subscribes
 * to ActivitiesViewModel and asks it for the current dates. Each new interval from the view model
 * updates the date labels and the right arrow's visibility, then starts a fetch for that sport.
 * The fetch results either fill the list or show the empty text. The sport name is kept in flag
 * and is also turned into the numeric type that the fetch takes.
 */
package com.br.galrorex.mondaine.ui.modules.main.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.viewmodels.ActivitiesViewModel

import org.joda.time.DateTime

class ActivitiesActivity : AppCompatActivity() {

    lateinit var viewModel: ActivitiesViewModel
    var flag: String? = null

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activities)

        findViewById<TextView>(R.id.leave).visibility = View.GONE

        val extras = intent.extras
        // Callers must start this activity with extras holding a "flag" string; without any extras
        // the !! throws here.
        flag = extras!!.getString("flag")

        viewModel = ViewModelProviders.of(this).get(ActivitiesViewModel::class.java)
        observeViewModel()

        // A flag outside these six names leaves the layout's default title in place.
        when (flag) {
            "Ciclismo" -> {
                findViewById<TextView>(R.id.toolbar_title).setText(R.string.bicycling)
            }
            "Corrida" -> {
                findViewById<TextView>(R.id.toolbar_title).setText(R.string.run)
            }
            "Basquete" -> {
                findViewById<TextView>(R.id.toolbar_title).setText(R.string.basketball)
            }
            "Livre" -> {
                findViewById<TextView>(R.id.toolbar_title).setText(R.string.free)
            }
            "Futebol" -> {
                findViewById<TextView>(R.id.toolbar_title).setText(R.string.football)
            }
            "Caminhada" -> {
                findViewById<TextView>(R.id.toolbar_title).setText(R.string.walk)
            }
        }

        findViewById<ImageView>(R.id.imageview_back).setOnClickListener { finish() }


        // Computes the starting interval; the intervalDates observer then formats it and starts
        // the first fetch.
        viewModel.calculateCurrentDates()

        findViewById<ImageButton>(R.id.report_arrow_left).setOnClickListener {
            // The counter rises on each step back and falls on each step forward, so two left
            // clicks and then one right click leave it one higher than at start.
            viewModel.times++
            viewModel.backDate()
        }

        findViewById<ImageButton>(R.id.report_arrow_right).setOnClickListener {
            viewModel.times--
            viewModel.advanceDate()
        }

        ClickGuard.guard(
            findViewById<ImageButton>(R.id.report_arrow_right),
            findViewById<ImageButton>(R.id.report_arrow_left)
        )

    }

    /**
     * Hides the forward arrow while the interval ends after the current moment, so the user cannot
     * step past the present; an interval ending tomorrow hides it, one ending yesterday shows it.
     */
    private fun compareDatesWithNow(endDate: DateTime) {
        if (endDate.isAfterNow) {
            findViewById<ImageButton>(R.id.report_arrow_right).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.report_arrow_right).visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {

        viewModel.activityList.observe(this, Observer {
            // An empty list swaps the recycler for the no-data text and leaves the current adapter
            // untouched.
            if (it.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.activityRecycler).visibility = View.VISIBLE
                findViewById<TextView>(R.id.noDataText).visibility = View.GONE
                successFetchActivity(it)
            } else {
                findViewById<RecyclerView>(R.id.activityRecycler).visibility = View.GONE
                findViewById<TextView>(R.id.noDataText).visibility = View.VISIBLE
            }
        })

        viewModel.intervalDates.observe(this, Observer{ interval ->

            if (interval.startDate != null && interval.endDate != null) {
                // Both ends are checked for null just above, so the !! here and below cannot
                // throw.
                findViewById<TextView>(R.id.report_week_interval).text = viewModel.dateFormat(interval.startDate!!, interval.endDate!!)
                compareDatesWithNow(interval.endDate!!)
                // Only day-of-month numbers are shown, so an interval from 28 December to 3
                // January reads "28 - 3".
                findViewById<TextView>(R.id.report_week_desc).text = "${interval.startDate?.dayOfMonth} - ${interval.endDate?.dayOfMonth}"
                // The fetch passes day-of-year numbers; an interval crossing the new year gives a
                // start larger than the end, for example 364 and 3, which the fetch takes in two parts.
                viewModel.fetchActivity(converterActivity(flag!!), interval.startDate!!.dayOfYear, interval.endDate!!.dayOfYear)
            }

        })
    }

    /**
     * Builds a fresh adapter on every emission over a reversed view of the list, so the view
     * model's last item is shown first; flag is passed on to the adapter.
     */
    private fun successFetchActivity(activity: List<ActivityModel>) {
        val activityAdapter =
            ActivityAdapter(
                this,
                activity.asReversed(),
                flag!!
            )

        activityAdapter.notifyDataSetChanged()

        findViewById<RecyclerView>(R.id.activityRecycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.activityRecycler).adapter = activityAdapter
    }

    // Maps the sport name to its activity type code
    private fun converterActivity(sport: String): Int {
        // Uses the same six names as the title switch in onCreate; any other name maps to 0.
        return when (sport) {
            "Ciclismo" -> {
                17
            }

            "Corrida" -> {
                16
            }

            "Basquete" -> {
                20
            }

            "Livre" -> {
                21
            }

            "Futebol" -> {
                19
            }

            "Caminhada" -> {
                18
            }

            else -> {
                0
            }
        }
    }

    /**
     * Subscribes to both LiveData streams again each time the activity resumes.
     */
    override fun onResume() {
        super.onResume()
        observeViewModel()
    }

}
