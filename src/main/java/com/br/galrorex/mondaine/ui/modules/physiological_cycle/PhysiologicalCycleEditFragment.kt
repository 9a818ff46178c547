/*
 * Edits the last menstruation date, the menstrual length and the cycle length. It pre-fills the
 * three fields from SPUtils and, on save, sends a PhysiologicalModel to the host activity's view
 * model. The date field opens a dialog whose DatePicker writes the chosen day into the field as
 * day/month/year text. Text watchers and the save handler share one error text, showing or hiding
 * it. The observed page state drives the progress bar and toasts, and a SuccessWithNoData state
 * writes the values back to SPUtils and moves to the info screen.
 */
package com.br.galrorex.mondaine.ui.modules.physiological_cycle

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.PhysiologicalModel
import com.br.galrorex.mondaine.databinding.BottomSheetDatePickerBinding
import com.br.galrorex.mondaine.databinding.FragmentPhysiologicalCycleEditBinding
import com.br.galrorex.mondaine.extension.gone
import com.br.galrorex.mondaine.extension.observes
import com.br.galrorex.mondaine.extension.onClick
import com.br.galrorex.mondaine.extension.toast
import com.br.galrorex.mondaine.extension.visible
import com.br.galrorex.mondaine.ui.page_state.PageState
import com.br.galrorex.mondaine.utils.SPUtils
import com.br.galrorex.mondaine.viewmodels.PhysiologicalCycleViewModel

/**
 * The host activity must be a PhysiologicalCycleActivity, because onViewCreated casts to it and
 * both saving and observing go through its viewModel.
 */
class PhysiologicalCycleEditFragment : Fragment() {

    private lateinit var _binding: FragmentPhysiologicalCycleEditBinding
    /**
     * Latest text of daysField. It stays null until the field's first text change and is read only
     * by controlErrorMessage.
     */
    private var cycleDaysText: String? = null
    private var menstrualDaysText: String? = null
    /**
     * Set in onViewCreated. If its viewModel is null, nothing is saved and no page state is
     * observed.
     */
    private var activity: PhysiologicalCycleActivity? = null
    private var viewModel: PhysiologicalCycleViewModel? = null

    /**
     * Built together with the two fields below in setBottomSheet, once for each created view.
     */
    private lateinit var dialogDatePicker: Dialog
    private lateinit var dialogLayoutBinding: BottomSheetDatePickerBinding
    private lateinit var datePicker: DatePicker

    /**
     * Last view passed to handleButtonClick. handleSuccess finds the NavController through it, so
     * a success that arrives before any click does not navigate.
     */
    private var viewClicked: View? = null

    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPhysiologicalCycleEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity() as PhysiologicalCycleActivity

        // The watchers are attached before updateEditTexts, so pre-filling the fields also fills
        // the cached texts that controlErrorMessage checks.
        listensToEditTextEvents()
        setBottomSheet()
        clickEvents()
        updateEditTexts()

        observeViewModel()
    }

    override fun onDestroyView() {
        // Guards against a view destroyed before setBottomSheet ran. Dismissing here keeps the
        // dialog from outliving the fragment's view.
        if (::dialogDatePicker.isInitialized) dialogDatePicker.dismiss()
        super.onDestroyView()
    }


    private fun listensToEditTextEvents() {

        binding.daysField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(cycleDays: Editable?) {
                cycleDaysText = cycleDays.toString()
                controlErrorMessage()
            }
        })

        binding.menstrualField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(menstrualDays: Editable?) {
                menstrualDaysText = menstrualDays.toString()
                controlErrorMessage()
            }
        })

    }

    /**
     * Only ever hides the error; showing it is left to handleButtonClick. The error clears once
     * both number fields have been edited to non-empty text and a date is present.
     */
    private fun controlErrorMessage() {
        if (menstrualDaysText != null && cycleDaysText != null) {
            if (menstrualDaysText!!.isNotEmpty() && cycleDaysText!!.isNotEmpty()) {
                if (binding.menstrualLastDayField.text.toString().isNotEmpty()) {
                    binding.errorText.gone()
                }
            }
        }
    }

    private fun clickEvents() {

        binding.saveCycleInfoButton.onClick(::handleButtonClick)

        binding.menstrualLastDayField.setOnClickListener {
            showDatePicker()
        }

    }

    private fun setBottomSheet() {
        // Built once per view; the save button hides the dialog rather than dismissing it, so the
        // same instance is shown again. It is dismissed when the view is destroyed.
        dialogDatePicker = Dialog(requireContext())

        val layoutInflater = LayoutInflater.from(context)
        // Inflated without a parent, because setContentView makes the dialog its container.
        dialogLayoutBinding = BottomSheetDatePickerBinding.inflate(layoutInflater, null, false)
        dialogDatePicker.setContentView(dialogLayoutBinding.root)

        datePicker = dialogLayoutBinding.dataPicker

        dialogLayoutBinding.buttonSave.setOnClickListener {
           saveBottomSheetDate()
            dialogDatePicker.hide()
        }
    }

    private fun saveBottomSheetDate() {
        val day = datePicker.dayOfMonth
        // DatePicker months are zero-based, so an index of 2 becomes 3.
        val month = datePicker.month + 1
        val year = datePicker.year

        val formattedDay = String.format("%02d", day)
        val formattedMonth = String.format("%02d", month)

        // Produces dd/MM/yyyy text: day 5 with month index 2 gives "05/03/" followed by the
        // four-digit year. handleButtonClick checks the length of this text.
        binding.menstrualLastDayField.setText("$formattedDay/$formattedMonth/$year")
    }

    private fun showDatePicker() {
        dialogDatePicker.show()
    }

    @VisibleForTesting
    internal fun handleButtonClick(view: View) {
        // Stored before any check, so even a rejected click becomes the view used for later
        // navigation.
        viewClicked = view

        if (binding.menstrualLastDayField.text.toString().isNotEmpty()) {
            if (binding.menstrualField.text.toString().isNotEmpty()) {
                if (binding.daysField.text.toString().isNotEmpty()) {

                    // A full dd/MM/yyyy value is 10 characters, so text shorter than 9 is treated
                    // as an incomplete date.
                    if (binding.menstrualLastDayField.text.toString().length < 9) {
                        binding.errorText.visible()
                    } else {
                        binding.errorText.gone()

                        // Skips the save when the fragment is no longer attached to a context.
                        val context = context ?: return
                        // Non-numeric or out-of-range text shows the error instead of saving.
                        val menstrualPeriod = binding.menstrualField.text.toString().toIntOrNull()
                        val cyclePeriod = binding.daysField.text.toString().toIntOrNull()
                        if (menstrualPeriod == null || cyclePeriod == null) {
                            binding.errorText.visible()
                            return
                        }
                        // The result arrives through the pageState observed in observeViewModel,
                        // not through a return value.
                        activity?.viewModel?.savePhysiologicalData(
                            context,
                            PhysiologicalModel(
                                lastDayOfMenstruation = binding.menstrualLastDayField.text.toString(),
                                menstrualPeriod = menstrualPeriod,
                                physiologicalCyclePeriod = cyclePeriod
                            )
                        )
                    }
                } else {
                    binding.errorText.visible()
                }
            } else {
                binding.errorText.visible()
            }
        } else {
            binding.errorText.visible()
        }
    }

    private fun updateEditTexts() {

        // Reads the same keys that handleSuccess writes, so reopening the screen shows the last
        // saved values.
        val menstrualStartingDate = SPUtils.getString(getContext(), "last_menstrual_date")
        val menstrualPeriod = SPUtils.getInt(getContext(), "menstrual_period")
        val physiologicalPeriod = SPUtils.getInt(getContext(), "physiological_period")

        if (menstrualStartingDate.isNotEmpty()) {
            binding.menstrualLastDayField.setText(
                menstrualStartingDate
            )
        }

        // A value of -1 is treated as nothing stored and leaves the field empty. An empty date
        // string is handled the same way above.
        if (menstrualPeriod != -1) {
            binding.menstrualField.setText(menstrualPeriod.toString())
        }

        if (physiologicalPeriod != -1) {
            binding.daysField.setText(physiologicalPeriod.toString())
        }
    }

    private fun observeViewModel() {
        activity?.viewModel?.let {
            // Every emitted state is routed to handlePageState for as long as the observes
            // extension keeps this observer active.
            observes(it.pageState, ::handlePageState)
        }
    }

    @VisibleForTesting
    internal fun handlePageState(pageState: PageState<PhysiologicalModel>) {

        // Success changes nothing here. Only SuccessWithNoData stores the values and leaves the
        // screen, and only that branch and Error hide the progress bar that Loading shows.
        when (pageState) {
            is PageState.Loading -> showProgress()
            is PageState.Success -> Unit
            is PageState.SuccessWithNoData -> handleSuccess(pageState.message)
            is PageState.Error<PhysiologicalModel> -> showErrorMessage(pageState.message)
        }
    }

    private fun showProgress() {
        binding.progressBar.visible()
    }

    private fun showErrorMessage(message: String?) {
        binding.progressBar.gone()
        message?.run { toast(this) }
    }

    private fun handleSuccess(message: String?) {
        binding.progressBar.gone()
        message?.run { toast(this) }

        // Writing only after the view model reports success means a failed save leaves the stored
        // values unchanged.
        SPUtils.putString(getContext(), "last_menstrual_date", binding.menstrualLastDayField.text.toString())
        // Parses the field text again rather than reusing the values checked in handleButtonClick.
        SPUtils.putInt(getContext(), "menstrual_period",binding.menstrualField.text.toString().toInt())
        SPUtils.putInt(getContext(), "physiological_period", binding.daysField.text.toString().toInt())

        // Without a prior click, viewClicked is null and this block is skipped.
        viewClicked?.findNavController()?.run {
            // Moves to the info screen only while this screen is the current destination.
            if (currentDestination?.id == R.id.physiologicalCycleEditFragment) {
                try {
                    val action = PhysiologicalCycleEditFragmentDirections
                        .actionCycleEditFragmentToCycleInfoFragment()
                    viewClicked?.findNavController()?.navigate(action)
                } catch (e: Exception) {
                    // A failed navigation is only logged, so the user stays on this screen.
                    e.printStackTrace()
                }
            }
        }
    }
}
