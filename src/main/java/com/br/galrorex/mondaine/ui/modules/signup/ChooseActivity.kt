/*
 * Sign-up step that lists activities supplied by ActivitiesViewModel and then moves on to
 * ProfilePicture. onCreate obtains the view model, attaches the observers, and only then calls
 * fetchActivities(false). Each emitted list builds a new ActivitiesAdapter in "signUp" mode,
 * handing it the view model as well, and installs it on the RecyclerView. The next button records
 * "profilePicture" as the user's stage before opening that screen.
 */
package com.br.galrorex.mondaine.ui.modules.signup

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.ActivitiesModel
import com.br.galrorex.mondaine.ui.adapter.ActivitiesAdapter
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.br.galrorex.mondaine.viewmodels.ActivitiesViewModel

class ChooseActivity : AppCompatActivity() {
    lateinit var viewModel: ActivitiesViewModel
    lateinit var activitiesAdapter: ActivitiesAdapter
    var items: List<ActivitiesModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose)
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.activities_high)

        // ViewModelProvider scopes the view model to this activity, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this)[ActivitiesViewModel::class.java]
        // Observers are registered before the fetch starts.
        observeViewModel()
        viewModel.fetchActivities(false)

        findViewById<Button>(R.id.next_orange_btn).setOnClickListener {
            MondaineUtils.saveUserStage("profilePicture")
            startActivity(Intent(this, ProfilePicture::class.java))
        }

        findViewById<ImageView>(R.id.imageview_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.leave).setOnClickListener {
            MondaineUtils.exitSignUpDialogCleanAll(this)
        }

        ClickGuard.guard(
            findViewById(R.id.next_orange_btn),
            findViewById(R.id.imageview_back),
            findViewById(R.id.leave)
        )
    }

    private fun observeViewModel() {
        // Loading state toggles showProgress and hideProgress, whose bodies are empty, so nothing
        // is shown on screen.
        viewModel.loading.observe(this, Observer {
            if (it) {
                showProgress()
            } else {
                hideProgress()
            }
        })

        viewModel.activitiesList.observe(this, Observer<List<ActivitiesModel>> {
            // Every emission replaces both the adapter and the layout manager instead of updating
            // the existing ones; the application context is used instead of the activity.
            activitiesAdapter =
                ActivitiesAdapter(
                    MondaineApplication.appContext,
                    it,
                    "signUp",
                    viewModel
                )
            // The same RecyclerView is found twice, once to set the adapter and once to set the
            // layout manager.
            findViewById<RecyclerView>(R.id.activitiesRecycler).adapter = activitiesAdapter
            findViewById<RecyclerView>(R.id.activitiesRecycler).layoutManager =
                LinearLayoutManager(MondaineApplication.appContext)
        })
    }

    private fun showProgress() {
    }

    private fun hideProgress() {
    }
}
