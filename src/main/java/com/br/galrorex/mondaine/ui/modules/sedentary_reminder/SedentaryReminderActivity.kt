/*
 * Lets the user turn a sedentary reminder on or off, pick its start and end times with 24-hour
 * time pickers, set the lunch switch, and save it all through SedentaryReminderViewModel. In
 * onCreate the view binding, toolbar and view model are set up, then the page-state observer, the
 * switch listener and the click handlers. Each onResume asks the view model for the last saved
 * data. The result comes back as a PageState, and handleSavedData copies it into the four
 * *Selected fields and the views. Those fields are the state the pickers, the callbacks and Save
 * share.
 */
package com.br.galrorex.mondaine.ui.modules.sedentary_reminder

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.SedentaryData
import com.br.galrorex.mondaine.data.model.SedentaryModel
import com.br.galrorex.mondaine.databinding.ActivitySedentaryReminderBinding
import com.br.galrorex.mondaine.extension.observes
import com.br.galrorex.mondaine.extension.onClick
import com.br.galrorex.mondaine.extension.setColor
import com.br.galrorex.mondaine.extension.setsMaterialToolbarForSingleActivity
import com.br.galrorex.mondaine.extension.toast
import com.br.galrorex.mondaine.utils.SPUtils
import com.br.galrorex.mondaine.viewmodels.SedentaryReminderViewModel
import com.br.galrorex.mondaine.viewmodels.SedentaryReminderViewModel.PageState
import java.util.Locale

class SedentaryReminderActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySedentaryReminderBinding
    private lateinit var viewModel: SedentaryReminderViewModel

    /**
     * The hours hold 0 to 23 and the minutes hold 0 to 59, as a TimePickerDialog reports them.
     * Until data is loaded or picked they stay 0, so a picker opens at 00:00.
     */
    private var initialHourSelected = 0
    private var initialMinuteSelected = 0

    private var finalHourSelected = 0
    private var finalMinuteSelected = 0

    /**
     * setUpViewModel must run before observeViewModel and clickEvents, because both use the
     * lateinit viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySedentaryReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        setUpViewModel()
        observeViewModel()
        switchControl()
        clickEvents()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so times picked but not saved are overwritten by whatever the
        // view model returns.
        viewModel.getLastSedentaryData()
    }

    private fun setUpToolbar() {
        setsMaterialToolbarForSingleActivity(
            binding.waterToolbar,
            R.drawable.ic_back_arrow_ios
        )
    }

    private fun setUpViewModel() {
        viewModel = ViewModelProvider(this).get(SedentaryReminderViewModel::class.java)
    }

    private fun switchControl() {
        // handleSavedData sets isChecked from saved data, and this listener runs whenever that
        // changes the state. The time labels are then recoloured to match. Only the two time
        // labels are affected, not the lunch switch.
        binding.switchActivateSedentaryRemembering.setOnCheckedChangeListener{ _, isCheckedSwitch ->
            if (isCheckedSwitch) {
                binding.initialHour.setColor(this, R.color.color_mondaine_blue_grey)
                binding.initialHour.isClickable = true
                binding.finalHour.setColor(this, R.color.color_mondaine_blue_grey)
                binding.finalHour.isClickable = true
            } else {
                binding.initialHour.setColor(this, R.color.color_disabled_gray)
                binding.initialHour.isClickable = false
                binding.finalHour.setColor(this, R.color.color_disabled_gray)
                binding.finalHour.isClickable = false
            }
        }
    }

    private fun clickEvents() {
        binding.initialHour.onClick(this::handleInitialHourClick)
        binding.finalHour.onClick(this::handleFinalHourClick)
        binding.buttonSave.onClick(this::handleButtonSaveClick)
    }

    /**
     * Each pick is written to SPUtils straight away, before Save is pressed, and kept in the
     * *Selected fields that handleButtonSaveClick sends.
     */
    private val initialTimeCallback = object : TimePickerDialog.OnTimeSetListener {
        override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
            // For example, hour 9 and minute 5 are shown as "09:05".
            binding.initialHour.text = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute)
            initialHourSelected = hourOfDay
            initialMinuteSelected = minute
            SPUtils.putInt(this@SedentaryReminderActivity,"last_initial_hour_sedentary", initialHourSelected)
            SPUtils.putInt(this@SedentaryReminderActivity,"last_initial_minute_sedentary", initialMinuteSelected)
        }
    }

    private val finalTimeCallBack = object : TimePickerDialog.OnTimeSetListener {
        override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
            binding.finalHour.text = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute)
            finalHourSelected = hourOfDay
            finalMinuteSelected = minute
            // These keys are separate from the initial-time keys, so the start and end times are
            // stored side by side.
            SPUtils.putInt(this@SedentaryReminderActivity,"last_final_hour_sedentary", finalHourSelected)
            SPUtils.putInt(this@SedentaryReminderActivity,"last_final_minute_sedentary", finalMinuteSelected)
        }
    }

    private fun handleInitialHourClick() {
        // The last argument, true, asks for the 24-hour view. The dialog opens at the current
        // initial time and reports back through initialTimeCallback.
        TimePickerDialog(
            this,
            initialTimeCallback,
            initialHourSelected,
            initialMinuteSelected,
            true
        ).show()
    }

    private fun handleFinalHourClick() {
        // This mirrors handleInitialHourClick but reads and writes only the final-time fields.
        TimePickerDialog(
            this,
            finalTimeCallBack,
            finalHourSelected,
            finalMinuteSelected,
            true
        ).show()
    }

    /**
     * Save sends the times shown: the ones picked, else the saved ones (handleSavedData), else
     * 00:00.
     */
    private fun handleButtonSaveClick() {
        // Both switch states are read when Save is tapped. If the reminder switch is off, the
        // times are still sent with isEnabled set to false.
        val switchIsChecked = binding.switchActivateSedentaryRemembering.isChecked
        val initialHour = initialHourSelected
        val finalHour = finalHourSelected
        val initialMinute = initialMinuteSelected
        val finalMinute = finalMinuteSelected
        val isActiveLunchTime = binding.swicthLunchActivation.isChecked
        val datesSedentary = SedentaryModel(
            isEnabled = switchIsChecked,
            initialHour = initialHour,
            initialMinute = initialMinute,
            finalHour = finalHour,
            finalMinute = finalMinute,
            lunchIsEnabled = isActiveLunchTime)

        // The result does not come back from this call. It arrives as SavingSuccess or Error
        // through pageState.
        viewModel.registerSedentaryRemembering(datesSedentary)
    }

    private fun observeViewModel() {
        observes(viewModel.pageState, this::handlePageState)
    }

    @SuppressLint("SetTextI18n")
    private fun handlePageState(pageState: PageState) {
        // Any PageState not listed here falls through to the empty else branch and changes
        // nothing.
        when (pageState) {
            PageState.Loading -> {
                showLoading()
            }
            PageState.Error -> {
               showError()
            }
            is PageState.SuccessOnRecoveringData -> {
                // The restored data arrives only in this state.
                handleSavedData(pageState.data)
            }
            PageState.SavingSuccess -> {
                handleSuccess()
            }
            else -> {}
        }
    }

    private fun showError() {
        val textToError = getString(R.string.remebering_sedentary_was_not_possible)
        // The failure is shown only as a toast, so the form keeps its current values.
        toast(textToError)
    }

    private fun handleSuccess() {
        val message = getString(R.string.remeber_saved)
        toast(message)
    }

    @SuppressLint("SetTextI18n")
    private fun handleSavedData(sedentaryData: SedentaryData){
        // The pickers open at the saved times.
        initialHourSelected = sedentaryData.initialHour
        initialMinuteSelected = sedentaryData.initialMinute
        finalHourSelected = sedentaryData.finalHour
        finalMinuteSelected = sedentaryData.finalMinute
        binding.initialHour.text = String.format(Locale.getDefault(), "%02d:%02d", sedentaryData.initialHour, sedentaryData.initialMinute)
        binding.finalHour.text = String.format(Locale.getDefault(), "%02d:%02d", sedentaryData.finalHour, sedentaryData.finalMinute)
        // The model's fields are named differently here: rememberingEnabled and lunchTimeActivated
        // feed the two switches. Save sends them back as isEnabled and lunchIsEnabled.
        binding.switchActivateSedentaryRemembering.isChecked = sedentaryData.rememberingEnabled
        binding.swicthLunchActivation.isChecked = sedentaryData.lunchTimeActivated
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's back arrow. It is handled like the system back
        // button, and returning true marks the menu event as consumed.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun showLoading() {

    }
}
