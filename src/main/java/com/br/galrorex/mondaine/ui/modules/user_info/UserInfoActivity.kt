/*
 * Shows the detail screen for one health metric, picked by a "flag" string read from the
 * "user_info" shared preferences. The flag sets the toolbar title; for weight it also shows the
 * plus button and removes the first tab. setNav links the tab layout and the navigation controller
 * both ways: selecting tabs 0 to 2 navigates to the day, week or month fragment, and each
 * destination change selects the matching tab. Because the checks skip navigation when the
 * controller is already at that destination, the two listeners do not keep triggering each other.
 */
package com.br.galrorex.mondaine.ui.modules.user_info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_user_info.*

class UserInfoActivity : AppCompatActivity() {
    var typeValue: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        leave.visibility = View.GONE
        val sharedPreferences: SharedPreferences = MondaineApplication.appContext.getSharedPreferences("user_info", Context.MODE_PRIVATE)
        // If the key is missing, the default string "null" comes back and matches no branch, so
        // the toolbar keeps its layout title.
        val flag = sharedPreferences.getString("flag", "null")
        when (flag) {
            "calories" -> toolbar_title.text = getString(R.string.calories_High_case)
            "steps" -> toolbar_title.text = getString(R.string.steps)
            "heartRate" -> toolbar_title.text = getString(R.string.heart_High_case)
            "distance" -> toolbar_title.text = getString(R.string.distance_High_case)
            "sleep" -> toolbar_title.text = getString(R.string.sleep)
            "weight" -> {
                toolbar_title.text = getString(R.string.weight)
                plus.visibility = View.VISIBLE
                // Only the weight screen drops the tab at position 0.
                tabLayout.removeTabAt(0)
            }
        }
        imageview_back.setOnClickListener {
            finish()
        }
        plus.setOnClickListener {
            // Opens InsertWeight so the user can add a weight entry.
            val loadingIntent = Intent(MondaineApplication.appContext, InsertWeight::class.java)
            startActivity(loadingIntent)
        }
        val currentActivity: Activity = this
        // The nav controller is looked up from the info_nav host in the inflated layout, so this
        // call must come after setContentView.
        setNav(currentActivity, R.id.info_nav, flag!!)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    // Connects the tab layout to the NavController found in the given layout id.
    fun setNav(activity: Activity, layout: Int, flag: String) {
        val navCtrlr: NavController = Navigation.findNavController(activity, layout)
        activity.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab!!.position == 0) {
                    // Navigating only when the destination differs stops the list of screens from
                    // growing when the listener below selects this tab.
                    if (navCtrlr.currentDestination?.id != R.id.dayFragment) {
                        navCtrlr.navigate(R.id.dayFragment)
                    }
                } else if (tab.position == 1) {
                    if (navCtrlr.currentDestination?.id != R.id.weekFragment) {
                        navCtrlr.navigate(R.id.weekFragment)
                    }
                } else if (tab.position == 2) {
                    if (navCtrlr.currentDestination?.id != R.id.monthFragment) {
                        navCtrlr.navigate(R.id.monthFragment)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Keep the selected tab in sync with the current navigation destination
        navCtrlr.addOnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
            when (destination.id) {
                // select() fires onTabSelected, which then does nothing because the destination
                // already matches.
                R.id.dayFragment -> activity.tabLayout.getTabAt(0)!!.select()
                R.id.weekFragment -> activity.tabLayout.getTabAt(1)!!.select()
                R.id.monthFragment -> activity.tabLayout.getTabAt(2)!!.select()
            }
        }
    }
}
