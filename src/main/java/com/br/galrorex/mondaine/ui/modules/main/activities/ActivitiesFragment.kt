/*
 * Lists the user's activities and opens AddActivity from its orange button. When the view is
 * created, it reads a flag string from the "shared_flag" preferences and asks ActivitiesViewModel
 * to fetch activities. It also requests sports through WatchFactory for that flag and subscribes
 * to the loading and activities streams, tied to the view's lifecycle. onResume repeats the fetch
 * and the subscription. Each list emission rebuilds the adapter and switches between the list and
 * the empty layout.
 */
package com.br.galrorex.mondaine.ui.modules.main.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.ActivitiesModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.ui.adapter.ActivitiesAdapter
import com.br.galrorex.mondaine.viewmodels.ActivitiesViewModel

class ActivitiesFragment : Fragment() {

    var items: List<ActivitiesModel>? = null
    lateinit var activitiesAdapter: ActivitiesAdapter
    lateinit var viewModel: ActivitiesViewModel
    lateinit var activity: ActivitiesModel
    var flag: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_activities, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reuses the shared toolbar layout with the activities title, with its leave and back
        // controls hidden.
        requireView().findViewById<TextView>(R.id.toolbar_title).setText(R.string.activities_high)
        requireView().findViewById<TextView>(R.id.leave).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imageview_back).visibility = View.GONE

        val sp: SharedPreferences = MondaineApplication.appContext.getSharedPreferences(
            "shared_flag", Context.MODE_PRIVATE
        )
        // A missing key yields the literal string "null", not a null reference, so flag!! in
        // getSports does not throw when the preference is absent.
        flag = sp.getString("flag", "null")

        viewModel = ViewModelProviders.of(this).get(ActivitiesViewModel::class.java)

        viewModel.fetchActivities(true)

        getSports()
        observeViewModel()

        requireView().findViewById<Button>(R.id.next_orange_btn).setOnClickListener {
            startActivity(Intent(MondaineApplication.appContext, AddActivity::class.java))
        }
    }

    /**
     * Fetching again here refreshes the list whenever the fragment returns to the foreground, for
     * example after AddActivity finishes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchActivities(true)
        observeViewModel()

    }

    private fun observeViewModel() {

        viewModel.apply {
            loading.observe(viewLifecycleOwner, Observer {
                if (it){
                    showProgress()
                } else {
                    hideProgress()
                }
            })

            // Observers are bound to viewLifecycleOwner, so they stop once the fragment's view is
            // destroyed, and requireView() inside them finds the view.
            activitiesList.observe(viewLifecycleOwner, Observer {
                if(it.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.activitiesRecycler).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.no_activity).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.activities_layout).setBackgroundColor(resources.getColor(R.color.button_disabled))
                    requireView().findViewById<View>(R.id.viewBottom).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.next_orange_btn).visibility = View.VISIBLE
                    // The adapter gets the application context, the "fragment" mode string and the
                    // view model itself.
                    activitiesAdapter =
                        ActivitiesAdapter(
                            MondaineApplication.appContext,
                            it,
                            "fragment",
                            viewModel
                        )
                    requireView().findViewById<RecyclerView>(R.id.activitiesRecycler).adapter = activitiesAdapter
                    requireView().findViewById<RecyclerView>(R.id.activitiesRecycler).layoutManager = LinearLayoutManager(MondaineApplication.appContext)
                }else{
                    requireView().findViewById<RecyclerView>(R.id.activitiesRecycler).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.no_activity).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.activities_layout).setBackgroundColor(resources.getColor(R.color.white))
                    requireView().findViewById<Button>(R.id.next_orange_btn).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.viewBottom).visibility = View.GONE
                }

                // Runs after either branch, so a list of exactly six items overrides the
                // visibilities set above: the bottom view shows and the add button hides. Lists of
                // five or seven items keep the button visible.
                if(it.size == 6){
                    requireView().findViewById<View>(R.id.viewBottom).visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.next_orange_btn).visibility = View.GONE
                }
            })

        }

    }

    private fun getSports() {
        // Runs only while the fragment is attached to a context, and nothing is requested if
        // getDevices returns null for the flag.
        context?.let { ctx -> WatchFactory.getDevices(flag!!)?.getSports(ctx) }
    }

    private fun showProgress() {
    }

    private fun hideProgress() {
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads its state from shared preferences in
         * onViewCreated.
         */
        fun newInstance(): ActivitiesFragment {
            return ActivitiesFragment()
        }
    }
}
