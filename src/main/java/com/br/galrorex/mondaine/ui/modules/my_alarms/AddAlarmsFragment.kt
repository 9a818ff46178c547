/*
 * Screen for creating or editing one alarm: a 24-hour time from a TimePickerDialog, a name, an
 * optional single repeat day, and a delete action shown by the host activity. Navigation arguments
 * prefill the fields when they carry an hour and minute other than -1. The picked time and repeat
 * flag live in fields that saveButtonClicked packs into an AlarmModel for AlarmsViewModel. The
 * view model reports back through two observed states: save results show a toast and then
 * navigate, and a delete result pops the back stack. The setup order in onViewCreated matters
 * because later steps read what earlier ones create.
 */
package com.br.galrorex.mondaine.ui.modules.my_alarms

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.br.galrorex.mondaine.data.model.AlarmModel
import com.br.galrorex.mondaine.data.model.WeekDayAlarmModel
import com.br.galrorex.mondaine.databinding.FragmentAddAlarmsBinding
import com.br.galrorex.mondaine.extension.gone
import com.br.galrorex.mondaine.extension.observes
import com.br.galrorex.mondaine.extension.onClick
import com.br.galrorex.mondaine.extension.toast
import com.br.galrorex.mondaine.extension.visible
import com.br.galrorex.mondaine.ui.modules.my_alarms.adapter.WeekDaysAdapter
import com.br.galrorex.mondaine.ui.page_state.PageState
import com.br.galrorex.mondaine.utils.AddAlarmsUtil
import com.br.galrorex.mondaine.viewmodels.AlarmsViewModel
import java.util.Locale

class AddAlarmsFragment : Fragment() {
    private lateinit var _binding: FragmentAddAlarmsBinding
    private lateinit var weekDaysAdapter: WeekDaysAdapter
    lateinit var viewModel: AlarmsViewModel
    /**
     * Hour and minute seed every time picker and go into the saved AlarmModel; the picker listener
     * or the arguments set them.
     */
    internal var selectedHour = 0
    internal var selectedMinute = 0
    /**
     * Repeat bit flag from handleWeekDayModel; 0 means no repeat day.
     */
    private var repeatCode = 0
    private var isDeletable = false
    /**
     * Set by deleteCurrentAlarm so that showSuccess clears the fields instead of navigating.
     */
    private var deleteClicked = false
    /**
     * The save button, kept so that showSuccess can find a NavController from it after the async
     * result.
     */
    private var viewClicked: View? = null
    private val binding get() = _binding
    private val args by navArgs<AddAlarmsFragmentArgs>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddAlarmsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViewModel()
        setUpHourTextField()
        // The adapter must exist before the argument prefill, because handleCheckingAction updates
        // it; the prefill must set isDeletable before the delete option reads it.
        setUpRecyclerViewAndAdapter()
        updateFieldsfThereAreArgs()
        enableOrDisableDeleteOption()
        // The listener is attached after the prefill ticks the switch, so that initial tick does
        // not run it.
        switchControl()
        observeViewModel()
        clickEvents()
    }

    private fun initializeViewModel() {
        viewModel = ViewModelProvider(this)[AlarmsViewModel::class.java]
    }


    private fun setUpHourTextField() {
        val textHour = binding.hourField.apply {
            isClickable = true
            // Focusing the field opens the picker at the current selection instead of accepting
            // typed text.
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    TimePickerDialog(
                        context,
                        timePickerSetListener,
                        selectedHour,
                        selectedMinute,
                        true
                    ).show()
                }
            }
        }
        textHour.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // A length of 1 or more than 5 reopens the picker; "7" reopens it, while the
                // picker's own "07:30" (length 5) or an empty field does not.
                if ((s.toString().isNotEmpty() && s.toString().length < 2) || (s.toString().isNotEmpty() && s.toString().length > 5)) {
                    TimePickerDialog(
                        textHour.context,
                        timePickerSetListener,
                        selectedHour,
                        selectedMinute,
                        true
                    ).show()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setUpRecyclerViewAndAdapter() {
        context?.let {
            weekDaysAdapter =
                WeekDaysAdapter(
                    context = it,
                    callBack = ::handleWeekDayModel,
                    ::handleCheckingAction
                )
            // The rows are a copy of the list from AddAlarmsUtil; the callbacks report a chosen
            // position and a ticked row.
            weekDaysAdapter.updateList(AddAlarmsUtil.getInstance(it).getList())
        }
        binding.rvDaysOfTheWeek.apply {
            adapter = weekDaysAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun updateFieldsfThereAreArgs() {
        // Both values must be set; the navigation arguments use -1 to mean no existing alarm.
        if (args.alarmHour != -1 && args.alarmMinute != -1) {
            selectedHour = args.alarmHour
            selectedMinute = args.alarmMinute
            binding.hourField.setText(
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    args.alarmHour,
                    args.alarmMinute
                )
            )
            binding.nameField.setText(args.alarmName.toString())
            // The alarm keeps its repeat unless the user changes it: the switch shows it, with
            // its row ticked when it is one of the rows handleWeekDayModel maps.
            repeatCode = args.alarmRepeat
            if (repeatCode != 0) {
                binding.switchShowWeekDays.isChecked = true
                binding.rvDaysOfTheWeek.visibility = View.VISIBLE
                // Reverse of handleWeekDayModel: a code of 16 finds index 3, so row 3 is ticked; a
                // code not in the table ticks nothing but is still kept.
                val row = intArrayOf(2, 4, 8, 16, 32, 64, 1, 127).indexOf(repeatCode)
                if (row != -1) handleCheckingAction(AddAlarmsUtil.getInstance(requireContext()).getList()[row], row)
            }
            isDeletable = true
        }
    }

    private fun enableOrDisableDeleteOption() {
        if (isDeletable) {
            (requireActivity() as MyAlarmsActivity).deleteOption?.apply {
                visible()
                this.onClick(::deleteCurrentAlarm)
            }
        } else {
            (requireActivity() as MyAlarmsActivity).deleteOption?.let { it.gone() }
        }
    }

    fun deleteCurrentAlarm() {
        deleteClicked = true
        context?.let {
            // The alarm is identified by the argument positionToBeExcluded; the result arrives
            // through pageStateAlarmDelete.
            viewModel.deleteCurrentAlarm(it, args.positionToBeExcluded)
        }
    }


    private fun switchControl() {
        binding.switchShowWeekDays.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.rvDaysOfTheWeek.visibility = View.VISIBLE
            } else {
                // Turning the switch off drops any chosen day, even though the list keeps its
                // ticked row.
                repeatCode = 0
                binding.rvDaysOfTheWeek.visibility = View.GONE
            }
        }
    }

    private fun clickEvents() {
        binding.buttonSave.onClick(::saveButtonClicked)
    }

    private fun saveButtonClicked(view: View) {
        viewClicked = view
        val alarm = AlarmModel(
            binding.nameField.text.toString(),
            args.positionToBeExcluded,
            selectedHour,
            selectedMinute,
            repeatCode,
            true
        )
        // An alarmPosition of -1 passes true as the third argument to saveAlarm, and any other
        // value passes false; the model is the same in both cases.
        if (args.alarmPosition == -1) {
            context?.let { viewModel.saveAlarm(it, alarm, true) }
        } else
            context?.let { viewModel.saveAlarm(it, alarm, false) }
    }

    private fun observeViewModel() {
        viewModel.apply {
            observes(pageState, ::handlePageState)
            observes(pageStateAlarmDelete, ::handlePageStateAlarmDeleted)
        }
    }

    // Maps the selected list row to its repeat bit flag; row 7 selects every day, -1 (no row) none
    internal fun handleWeekDayModel(pos: Int) {
        when (pos) {
            0 -> {
                repeatCode = 2
            }
            1 -> {
                repeatCode = 4
            }
            2 -> {
                repeatCode = 8
            }
            3 -> {
                repeatCode = 16
            }
            4 -> {
                repeatCode = 32
            }
            5 -> {
                repeatCode = 64
            }
            6 -> {
                repeatCode = 1
            }
            7 -> {
                repeatCode = 127
            }
            -1 -> {
                repeatCode = 0
            }
        }
    }

    /**
     * Makes the row at position the only ticked one: it copies the util list, clears every check,
     * swaps in the given model with its check set, and sends the result to the adapter.
     */
    internal fun handleCheckingAction(model: WeekDayAlarmModel, position: Int) {
        val list = arrayListOf<WeekDayAlarmModel>()
        context?.let {
            list.addAll(
                AddAlarmsUtil.getInstance(it).getList()
            )
            // map is used only for its side effect on each item; its result is discarded.
            list.map {
                if (it.isChecked) {
                    it.isChecked = false
                }
            }
            // Remove and re-insert keep the list size and order while putting the caller's model
            // in that slot.
            list.removeAt(position)
            model.isChecked = true
            list.add(position, model)
            weekDaysAdapter.updateList(list)
        }
    }

    private fun showLoading() {
    }

    internal fun handlePageState(pageState: PageState<ArrayList<AlarmModel>>) {
        // Only Error and SuccessWithNoData give feedback; all other states are ignored.
        when (pageState) {
            is PageState.Error -> {
                showError(pageState.message)
            }
            is PageState.SuccessWithNoData -> {
                showSuccess(pageState.message)
            }
            else -> {

            }
        }
    }

    internal fun handlePageStateAlarmDeleted(message: String) {
        // The message is ignored; any delete result leaves this screen.
        findNavController().popBackStack()
    }

    private fun showError(message: String?) {
        message?.let {
            toast(message)
        }
    }

    private fun showSuccess(message: String?) {
        message?.let { toast(it) }
        // After a save, the stored button navigates to the list; after a delete click, the time
        // and name fields are cleared instead.
        if (!deleteClicked) {
            val action =
                AddAlarmsFragmentDirections.actionAddAlarmsFragmentToMyAlarmsListFragment()
            viewClicked?.findNavController()?.navigate(action)
        } else {
            binding.hourField.setText(String.format(Locale.getDefault(), "", "", ""))
            binding.nameField.setText("")
        }
    }

    /**
     * Writes the choice back as zero-padded text, for example 7 and 5 become "07:05"; that text
     * has length 5, so the TextWatcher does not reopen the picker.
     */
    internal val timePickerSetListener: TimePickerDialog.OnTimeSetListener =
        TimePickerDialog.OnTimeSetListener { p0, hour, minute ->
            selectedHour = hour
            selectedMinute = minute
            binding.hourField.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute))
        }
}
