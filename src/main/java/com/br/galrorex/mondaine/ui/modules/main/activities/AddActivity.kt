/*
 * Shows the activities held by ActivitiesViewModel, either as a list in the RecyclerView or, when
 * there are none, as the contentLayout view. onCreate sets the toolbar, gets the view model and
 * attaches the LiveData observers before asking for the fetch. The fetched list comes back through
 * activitiesList rather than as a return value. Each non-empty emission builds a new
 * ActivitiesAdapter in "add" mode that also holds the view model.
 */
package com.br.galrorex.mondaine.ui.modules.main.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.ActivitiesModel
import com.br.galrorex.mondaine.ui.adapter.ActivitiesAdapter
import com.br.galrorex.mondaine.viewmodels.ActivitiesViewModel

class AddActivity : AppCompatActivity() {

    lateinit var viewModel: ActivitiesViewModel
    lateinit var activity: ActivitiesModel
    lateinit var activitiesAdapter: ActivitiesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add)
        findViewById<TextView>(R.id.leave).visibility = View.GONE
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.add_activities)

        // ViewModelProviders scopes the view model to this activity, so the same instance and its
        // LiveData survive configuration changes such as rotation.
        viewModel = ViewModelProviders.of(this).get(ActivitiesViewModel::class.java)
        observeViewModel()
        viewModel.fetchActivities(false)

        findViewById<ImageView>(R.id.imageview_back).setOnClickListener {
            finish()
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this, Observer { isLoading ->
            if (isLoading) showProgress()
            else hideProgress()
        })
        // Every emission replaces the whole adapter instead of updating it. An empty list hides
        // the RecyclerView and shows contentLayout, so exactly one of the two is visible after
        // each update.
        viewModel.activitiesList.observe(this, Observer { activitiesList ->
            if (activitiesList.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.activitiesRecycler).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.GONE
                activitiesAdapter =
                    ActivitiesAdapter(MondaineApplication.appContext, activitiesList, "add", viewModel)
                findViewById<RecyclerView>(R.id.activitiesRecycler).adapter = activitiesAdapter
                // The adapter and the layout manager are both built from the application context,
                // not from this activity.
                findViewById<RecyclerView>(R.id.activitiesRecycler).layoutManager = LinearLayoutManager(MondaineApplication.appContext)
            } else {
                findViewById<RecyclerView>(R.id.activitiesRecycler).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.VISIBLE
            }
        })
    }

    private fun showProgress() {
    }

    private fun hideProgress() {
    }

}
