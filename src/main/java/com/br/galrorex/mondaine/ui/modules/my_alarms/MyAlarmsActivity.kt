/*
 * Hosts the my-alarms navigation graph and sets up one shared toolbar for whichever screen is
 * showing. onCreate inflates the layout, then finds the nav host fragment. A destination listener
 * sets the toolbar's icon, title and buttons each time the screen changes. The toolbar's home
 * arrow is sent to the back handler.
 */
package com.br.galrorex.mondaine.ui.modules.my_alarms

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.databinding.ActivityMyAlarmsBinding
import com.br.galrorex.mondaine.extension.gone
import com.br.galrorex.mondaine.extension.setsMaterialToolbar
import com.br.galrorex.mondaine.extension.visible

class MyAlarmsActivity : AppCompatActivity() {

  private lateinit var binding: ActivityMyAlarmsBinding
  private lateinit var navController: NavController
  /**
   * Public and set to the toolbar's delete TextView in onCreate, so other code can reach it; it is
   * null until then.
   */
  var deleteOption: View? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityMyAlarmsBinding.inflate(layoutInflater)
    val view = binding.root
    setContentView(view)
    deleteOption = binding.toolbarLayout.tvDeleteOption
    // Must follow setContentView, because the nav host fragment is looked up by id in the inflated
    // layout.
    setUpNavController()
  }

  private fun setUpNavController() {
    val navHostFragmentMyAlarms =
      supportFragmentManager.findFragmentById(R.id.fragment_container_my_alarms)
    if (navHostFragmentMyAlarms != null) {
      navController = navHostFragmentMyAlarms.findNavController()
    }
    // If the layout has no host fragment, navController was never assigned and this access throws
    // UninitializedPropertyAccessException.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      setUpToolbar(destination.id)
    }
  }

  private fun setUpToolbar(currentDestination: Int) {
    setsMaterialToolbar(binding.toolbarLayout.selectToolbar, R.drawable.ic_back_arrow_ios)
    when (currentDestination) {
      R.id.addAlarmsFragment -> {
        with(binding.toolbarLayout) {
          // The delete option is left as it was here; only the list branch hides it.
          ivAddSign.visibility = View.GONE
          selectToolbar.title = getString(R.string.add_alarm)
        }
      }
      R.id.myAlarmsListFragment -> {
        with(binding.toolbarLayout) {
          ivAddSign.visible()
          ivAddSign.setOnClickListener {
            // Passes -1 for each of the four required arguments so their keys exist and fromBundle
            // does not throw; alarmName and alarmRepeat keep their defaults, null and 0.
            navController
              .navigate(
                MyAlarmsListFragmentDirections.actionMyAlarmsListFragemntToAddAlarmsFragment(
                  alarmHour = -1,
                  alarmMinute = -1,
                  alarmPosition = -1,
                  positionToBeExcluded = -1
                )
              )
          }
          tvDeleteOption.gone()
          selectToolbar.title = getString(R.string.my_alarms_title)
          selectToolbar.subtitle = getString(R.string.touch_an_alarm)
        }
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar's up arrow is handled the same way as the system back button.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onBackPressed() {
    super.onBackPressed()
  }
}
