/*
 * Runs the screen for a water-drinking reminder: the user turns it on or off, picks a start and
 * end time and an interval, then saves. Each picked time and each interval step is written at once
 * to SPUtils under its own key. The save button reads those keys back, not the activity's fields,
 * and passes a WaterRememberingModel to WaterReminderViewModel.registerWaterRemembering. On each
 * resume the view model is asked for the last stored WaterData. Its pageState then drives the
 * progress bar, the toasts, and the refilling of the labels, fields and switch.
 */
package com.br.galrorex.mondaine.ui.modules.water_reminder

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.WaterData
import com.br.galrorex.mondaine.data.model.WaterRememberingModel
import com.br.galrorex.mondaine.databinding.ActivityWaterReminderBinding
import com.br.galrorex.mondaine.extension.observes
import com.br.galrorex.mondaine.extension.setsMaterialToolbarForSingleActivity
import com.br.galrorex.mondaine.extension.toast
import com.br.galrorex.mondaine.extension.gone
import com.br.galrorex.mondaine.extension.visible
import com.br.galrorex.mondaine.extension.onClick
import com.br.galrorex.mondaine.extension.setColor
import com.br.galrorex.mondaine.extension.setEnabledWithColor
import com.br.galrorex.mondaine.extension.setDisabledWithColor
import com.br.galrorex.mondaine.utils.SPUtils
import com.br.galrorex.mondaine.viewmodels.WaterReminderViewModel
import java.util.Locale

class WaterReminderActivity : AppCompatActivity() {

    /**
     * Picker start values: the stored times once they load, else 0, so a picker then shows 00:00.
     */
    private var finalHourSelected = 0
    private var initialHourSelected = 0
    private var finalMinuteSelected = 0
    private var initialMinuteSelected = 0
    private lateinit var viewModel: WaterReminderViewModel
    /**
     * Starts at 1 and the arrow keeps it within 1..8; handleSavedData overwrites it with the
     * stored interval, which this code does not range-check.
     */
    private var currentInterval = 1

    private lateinit var binding: ActivityWaterReminderBinding

    /**
     * Shows the pick as zero-padded 24-hour text, so hour 7 and minute 5 give "07:05". It also
     * stores both parts in SPUtils, which is where the save button reads them from.
     */
    private val initialTimeCallback = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        initialHourSelected = hourOfDay
        initialMinuteSelected = minute
        binding.initialHour.text = String.format(Locale.getDefault(), "%02d:%02d", initialHourSelected, initialMinuteSelected)

        SPUtils.putInt(this@WaterReminderActivity, "last_initial_hour_water_drink", initialHourSelected)
        SPUtils.putInt(this@WaterReminderActivity, "last_initial_minute_water_drink", initialMinuteSelected)
    }

    /**
     * Same as the start-time callback, but for the end time and the "last_final_" keys.
     */
    private val finalTimeCallBack = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        finalHourSelected = hourOfDay
        finalMinuteSelected = minute
        binding.finalHour.text = String.format(Locale.getDefault(), "%02d:%02d", finalHourSelected, finalMinuteSelected)

        SPUtils.putInt(this@WaterReminderActivity, "last_final_hour_water_drink", finalHourSelected)
        SPUtils.putInt(this@WaterReminderActivity, "last_final_minute_water_drink", finalMinuteSelected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWaterReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()
        // The view model must exist before observeViewModel subscribes to its pageState and before
        // onResume calls into it.
        setUpViewModel()
        observeViewModel()
        // The listener is registered before any data arrives, so when handleSavedData changes the
        // switch, the views are restyled. It fires only on an actual change of the checked state.
        switchControl()
        clickEvents()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only after creation, so returning to the screen refreshes the
        // labels, picker start values and switch from the stored data.
        viewModel.getLastWaterData()
    }

    private fun setUpToolbar() {
        setsMaterialToolbarForSingleActivity(binding.waterToolbar, R.drawable.ic_baseline_arrow_back_ios)
    }

    private fun setUpViewModel() {
        viewModel = ViewModelProvider(this)[WaterReminderViewModel::class.java]
    }

    private fun switchControl() {
        // Checked makes the three labels blue-grey and clickable and enables the arrow; unchecked
        // greys them out and turns their clickability off.
        binding.switchActivateWaterRemembering.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.initialHour.setColor(this, R.color.color_mondaine_blue_grey)
                binding.initialHour.isClickable = true
                binding.finalHour.setColor(this, R.color.color_mondaine_blue_grey)
                binding.finalHour.isClickable = true
                binding.tvHourInterval.setColor(this, R.color.color_mondaine_blue_grey)
                binding.tvHourInterval.isClickable = true
                binding.arrowToChangeInterval.setEnabledWithColor(this, R.color.color_mondaine_blue_grey)
            } else {
                binding.initialHour.setColor(this, R.color.color_disabled_gray)
                binding.initialHour.isClickable = false
                binding.finalHour.setColor(this, R.color.color_disabled_gray)
                binding.finalHour.isClickable = false
                binding.tvHourInterval.setColor(this, R.color.color_disabled_gray)
                binding.tvHourInterval.isClickable = false
                binding.arrowToChangeInterval.setDisabledWithColor(this, R.color.color_disabled_gray)
            }
        }
    }

    private fun clickEvents() {
        // The final true opens the picker in 24-hour mode, starting at the last chosen or loaded
        // time.
        binding.initialHour.onClick {
            TimePickerDialog(
                this, initialTimeCallback,
                initialHourSelected, initialMinuteSelected, true
            ).show()
        }

        binding.finalHour.onClick {
            TimePickerDialog(
                this, finalTimeCallBack,
                finalHourSelected, finalMinuteSelected, true
            ).show()
        }

        // Cycles the reminder interval from 1 to 8 hours
        binding.arrowToChangeInterval.onClick {
            // Wraps after 8, so 8 goes to 1 while 3 goes to 4.
            if (currentInterval + 1 > 8)
                currentInterval = 1
            else
                currentInterval += 1

            // Uses the same "<n> Hrs" form that handleSavedData writes, for example "4 Hrs".
            binding.tvHourInterval.text = "${currentInterval} Hrs"
            SPUtils.putInt(this@WaterReminderActivity, "last_interval_status_water_drink", currentInterval)
        }

        binding.buttonSave.onClick {
            // Only the enabled flag comes from the live view; the other five values come from
            // SPUtils.
            val enabled = binding.switchActivateWaterRemembering.isChecked
            val initialHour = SPUtils.getInt(this@WaterReminderActivity, "last_initial_hour_water_drink")
            val finalHour = SPUtils.getInt(this@WaterReminderActivity, "last_final_hour_water_drink")
            val initialMinute = SPUtils.getInt(this@WaterReminderActivity, "last_initial_minute_water_drink")
            val finalMinute = SPUtils.getInt(this@WaterReminderActivity, "last_final_minute_water_drink")
            val timeInterval = SPUtils.getInt(this@WaterReminderActivity, "last_interval_status_water_drink")

            // The argument order must match the model's constructor: enabled, start hour, end
            // hour, start minute, end minute, interval.
            val model = WaterRememberingModel(enabled, initialHour, finalHour, initialMinute, finalMinute, timeInterval)
            viewModel.registerWaterRemembering(model)
        }

    }

    private fun observeViewModel() {
        // Loading shows the progress bar; each of the other three states hides it before showing
        // its own result.
        observes(viewModel.pageState) { pageState ->

            when (pageState) {
                is WaterReminderViewModel.PageState.Error -> {
                    showError()
                }
                is WaterReminderViewModel.PageState.SavingSuccess -> {
                    handleSuccess()
                }
                is WaterReminderViewModel.PageState.Loading -> {
                    showLoading()
                }
                is WaterReminderViewModel.PageState.SuccessOnRecoveringData -> {
                    handleSavedData(pageState.data)
                }
            }
        }
    }

    private fun showError() {
        binding.customProgressBar.gone()
        toast(getString(R.string.remember_was_not_possible_try_again_later))
    }

    private fun handleSuccess() {
        binding.customProgressBar.gone()
        toast(getString(R.string.remeber_saved))
    }

    private fun showLoading() {
        binding.customProgressBar.visible()
    }

    private fun handleSavedData(model: WaterData) {
        binding.customProgressBar.gone()
        // Stored values are formatted like the picker callbacks, so hour 22 and minute 0 show as
        // "22:00".
        binding.initialHour.text = (String.format(Locale.getDefault(), "%02d:%02d", model.initialHour, model.initialMinute))
        binding.finalHour.text = (String.format(Locale.getDefault(), "%02d:%02d", model.finalHour, model.finalMinute))
        binding.tvHourInterval.text = ("${model.timeInterval} Hrs")
        // Copying the stored values into the fields makes the pickers open at them and the arrow
        // continue from the stored interval.
        currentInterval = model.timeInterval
        initialHourSelected = model.initialHour
        initialMinuteSelected = model.initialMinute
        finalHourSelected = model.finalHour
        finalMinuteSelected = model.finalMinute
        // The switch is set last, so any listener restyling happens after the labels are filled.
        binding.switchActivateWaterRemembering.isChecked = model.rememberingEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's back arrow arrives as android.R.id.home. It is handled as a back press
            // and consumed by returning true.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Only delegates to the default back handling.
        super.onBackPressed()
    }

}
