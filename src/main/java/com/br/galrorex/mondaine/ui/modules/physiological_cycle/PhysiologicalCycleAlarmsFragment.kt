/*
 * Shows the physiological-cycle alarm screen, which has a tappable time label and a list of alarms
 * whose switches report to the host activity's view model. Picking a time stores the hour and
 * minute through SPUtils, refreshes the label, and then asks the view model to update the alarm
 * hours with the three navigation arguments. onResume redraws the label from the stored values.
 * The host must be a PhysiologicalCycleActivity, and view-model calls are skipped while the
 * fragment has no context.
 */
package com.br.galrorex.mondaine.ui.modules.physiological_cycle

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.br.galrorex.mondaine.databinding.LayoutPhysiologicalCycleAlarmsBinding
import com.br.galrorex.mondaine.extension.onClick
import com.br.galrorex.mondaine.ui.modules.physiological_cycle.adapter.PhysiologicalAlarmsAdapter
import com.br.galrorex.mondaine.utils.AddAlarmsUtil
import com.br.galrorex.mondaine.utils.SPUtils
import java.util.Locale

class PhysiologicalCycleAlarmsFragment : Fragment() {

    private lateinit var _binding: LayoutPhysiologicalCycleAlarmsBinding
    private val binding get() = _binding
    /**
     * Start time offered by the picker. Only the time callback changes these, so the picker opens
     * at 00:00 until a time is picked in this fragment instance.
     */
    private var initialHourSelected: Int = 0
    private var initialMinuteSelected: Int = 0
    /**
     * Host is cast once in onViewCreated, and a host of another type throws ClassCastException
     * there. The view-model calls use safe calls, so they do nothing while this is null.
     */
    private var activity: PhysiologicalCycleActivity? = null
    private lateinit var physioAdapter: PhysiologicalAlarmsAdapter
    val args: PhysiologicalCycleAlarmsFragmentArgs by navArgs()

    /**
     * When the dialog confirms, for example with 7 and 5, the label shows "07:05". The values are
     * saved under the same keys onResume reads, and updateHour is called only after both writes.
     */
    private val initialTimeCallback =
        TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            initialHourSelected = hourOfDay
            initialMinuteSelected = minute
            binding.alarmTime.text =
                String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute)
            SPUtils.putInt(context, "physiological_alarm_hour", initialHourSelected)
            SPUtils.putInt(context, " physiological_alarm_minute", initialMinuteSelected)
            updateHour()
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutPhysiologicalCycleAlarmsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as PhysiologicalCycleActivity
        iniAdapter()
        clickEvents()
    }

    override fun onResume() {
        super.onResume()
        // A stored -1 is treated as no saved value and shown as 0, so before any pick the label
        // reads "00:00".
        val hour = if(SPUtils.getInt(context, "physiological_alarm_hour")!=-1)SPUtils.getInt(context, "physiological_alarm_hour") else 0
        val minute = if(SPUtils.getInt(context, " physiological_alarm_minute")!=-1) SPUtils.getInt(context, " physiological_alarm_minute") else 0
        binding.alarmTime.text = String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
    }

    private fun iniAdapter() {
        context?.let { context ->
            physioAdapter = PhysiologicalAlarmsAdapter(context) { itemId, status -> updateAlarm(itemId, status) }
            binding.physioAlarmsRecycler.layoutManager =
                LinearLayoutManager(binding.physioAlarmsRecycler.context)
            binding.physioAlarmsRecycler.adapter = physioAdapter
            // The list contents come from the AddAlarmsUtil instance for this context.
            physioAdapter.fetchList(AddAlarmsUtil.getInstance(context).physioAlarms)
        }
    }

    private fun updateHour() {
        context?.let { context ->
            activity?.viewModel?.updatePhysiologicalAlarmsHour(
                context,
                args.lastMenstrualData,
                args.menstrualPeriod,
                args.physioCyclePeriod
            )
        }
    }

    private fun updateAlarm(value: Int, checked: Boolean) {
        context?.let { context ->
            activity?.viewModel?.updatePhysiologicalDataStatus(
                context,
                value,
                checked, args.lastMenstrualData, args.menstrualPeriod, args.physioCyclePeriod
            )
        }
    }

    private fun clickEvents() {
        binding.alarmTime.onClick { handleHourClick() }
    }

    private fun handleHourClick() {
        // The final true selects 24-hour mode, which matches the two-digit hour in the label
        // format.
        TimePickerDialog(
            context, initialTimeCallback, initialHourSelected,
            initialMinuteSelected, true
        ).show()
    }
}
