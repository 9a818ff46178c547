/*
 * Hosts the physiological cycle navigation graph and keeps the shared toolbar in step with the
 * current destination. onCreate inflates the layout, finds the nav host's controller and registers
 * a destination listener, then creates the activity-scoped view model. Each destination change
 * runs setUpToolbar, which first resets the toolbar and then applies the title, subtitle and edit
 * button for that destination. The toolbar's home button is routed to the activity's back
 * handling.
 */
package com.br.galrorex.mondaine.ui.modules.physiological_cycle

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.databinding.ActivityPhysiologicalCycleBinding
import com.br.galrorex.mondaine.extension.gone
import com.br.galrorex.mondaine.extension.setsMaterialToolbar
import com.br.galrorex.mondaine.extension.visible
import com.br.galrorex.mondaine.viewmodels.PhysiologicalCycleViewModel

class PhysiologicalCycleActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPhysiologicalCycleBinding
    private lateinit var navController: NavController
    /**
     * Public and assigned only in initiateViewModel; reading it before onCreate finishes throws.
     */
    lateinit var viewModel: PhysiologicalCycleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhysiologicalCycleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpNavController()
        initiateViewModel()
    }

    private fun setUpNavController() {
        // Requires the layout to contain this fragment container; if the lookup returns null,
        // navController stays unset and the next line throws.
        supportFragmentManager.findFragmentById(R.id.fragment_container_physiological_cycle)
            ?.let { navController = it.findNavController() }
        navController.addOnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
            setUpToolbar(destination.id)
        }
    }

    /**
     * Runs on every destination change, so the shared state is reset first and each branch sets
     * only what differs; the edit sign is set explicitly in every branch.
     */
    private fun setUpToolbar(currentDestinationId: Int) {
        binding.toolbarLayout.ivAddSign.gone()
        binding.toolbarLayout.selectToolbar.subtitle = null
        setsMaterialToolbar(binding.toolbarLayout.selectToolbar, R.drawable.ic_back_arrow_ios)
        when (currentDestinationId) {
            R.id.physiologicalCycleAlarmsFragment -> {
                binding.toolbarLayout.ivEditSign.gone()
                // Only the alarms screen sets a subtitle; the reset above clears it elsewhere.
                binding.toolbarLayout.selectToolbar.title =
                    getString(R.string.physiological_toolbar_title)
                binding.toolbarLayout.selectToolbar.subtitle =
                    getString(R.string.physiological_toolbar_subtitle)

            }
            R.id.physiologicalCycleInfoFragment -> {
                binding.toolbarLayout.ivEditSign.visible()
                // Replaces any earlier listener, so returning to the info screen several times
                // still navigates only once per tap.
                binding.toolbarLayout.ivEditSign.setOnClickListener {
                    navController.navigate(
                        PhysiologicalCycleInfoFragmentDirections.actionCycleInfoFragmentToCycleEditFragment()
                    )
                }
                binding.toolbarLayout.selectToolbar.title =
                    getString(R.string.physiological_toolbar_title)
            }
            else -> {
                binding.toolbarLayout.ivEditSign.gone()
                binding.toolbarLayout.selectToolbar.title =
                    getString(R.string.physiological_toolbar_title)
            }
        }
    }

    private fun initiateViewModel() {
        // Scoped to this activity, so repeated calls and configuration changes return the same
        // instance.
        viewModel = ViewModelProvider(this)[PhysiologicalCycleViewModel::class.java]
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routes the toolbar arrow through the same back handling as the system back key.
                onBackPressed()
                return true
            }
        }
        // The home item returns true above; other items fall through to the superclass
        // options-item handler.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
