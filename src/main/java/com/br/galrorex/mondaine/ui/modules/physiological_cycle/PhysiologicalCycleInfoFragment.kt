/*
 * Shows a switch that turns physiological-cycle alarms on or off, along with the last menstruation
 * date and two period lengths, all loaded through the view model of the hosting
 * PhysiologicalCycleActivity. When the view is created, the switch is restored from SPUtils, data
 * is requested only if the switch is on, and the fragment subscribes to the view model's
 * pageState. handlePageState then drives the progress bar and fills three string fields. The alarm
 * update and the navigation to the alarms screen both read those fields and parse the period
 * strings as Int, so the fields hold "0" until a Success with data arrives. The turningOn flag
 * ties a switch-on to the next Error or Success, which is when the alarms are sent.
 */
package com.br.galrorex.mondaine.ui.modules.physiological_cycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.br.galrorex.mondaine.data.model.PhysiologicalModel
import com.br.galrorex.mondaine.databinding.FragmentPhysiologicalCycleInfoBinding
import com.br.galrorex.mondaine.extension.convertToDefaultDataFormat
import com.br.galrorex.mondaine.extension.gone
import com.br.galrorex.mondaine.extension.observes
import com.br.galrorex.mondaine.extension.onClick
import com.br.galrorex.mondaine.extension.toast
import com.br.galrorex.mondaine.extension.visible
import com.br.galrorex.mondaine.ui.page_state.PageState
import com.br.galrorex.mondaine.utils.SPUtils

class PhysiologicalCycleInfoFragment : Fragment() {

    /**
     * Every view method reads the binding through this getter, and _binding is assigned only in
     * onCreateView, so it must not be read before then.
     */
    private val binding get() = _binding!!
    private lateinit var _binding: FragmentPhysiologicalCycleInfoBinding
    /**
     * Set in onViewCreated by casting the host. Every view-model call goes through it, so a host
     * of another type makes that cast throw.
     */
    private var activity: PhysiologicalCycleActivity? = null
    /**
     * Holds the date as text from convertToDefaultDataFormat, and stays "0" until a Success with
     * data.
     */
    private var menstrualLastData = "0"
    /**
     * The periods are kept as strings and parsed with toInt when sent, so the "0" defaults parse
     * to 0 if nothing has loaded.
     */
    private var menstrualPeriod = "0"
    private var cyclePeriod = "0"
    /**
     * True from a switch-on until the next Error or Success, when sendTurnedOn clears it and sends
     * the alarms. SuccessWithNoData leaves it set.
     */
    private var turningOn = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhysiologicalCycleInfoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity() as PhysiologicalCycleActivity

        // The switch is set before swicthControl attaches its listener, so restoring it here
        // starts no request and no alarm update.
        context?.let {
            binding.switchActivatePhysiological.isChecked =
                SPUtils.getBoolean(it, "is_physiological_turned_on")
        }

        // Order matters: recoverData reads the restored switch, and initiateViewState sets
        // container visibility from it.
        recoverData()
        observeViewModel()
        initiateViewState()
        swicthControl()
        clickEvents()
    }

    private fun recoverData() {
        context?.let { context ->
            if (binding.switchActivatePhysiological.isChecked) {
                // Data loads only when the feature is enabled. When it is off, the fields stay "0"
                // and the containers stay hidden.
                activity?.viewModel?.retrieveCurrentPhysiologicalData(context)
            }
        }
    }

    private fun observeViewModel() {
        activity?.viewModel?.apply {
            observes(pageState, ::handlePageState)
        }
    }

    private fun initiateViewState() {
        binding.apply {
            if (switchActivatePhysiological.isChecked) {
                lastDateContainer.visible()
                periodsContainer.visible()
                alertContainer.visible()
            } else {
                lastDateContainer.gone()
                periodsContainer.gone()
                alertContainer.gone()
            }
        }

    }

    /**
     * Loading hides the info layout behind the progress bar. Every other state brings the layout
     * back, but only Error and Success complete a pending switch-on.
     */
    internal fun handlePageState(state: PageState<PhysiologicalModel>) {
        when (state) {
            is PageState.Loading -> {
                showProgress()
            }

            is PageState.Error -> {
                showError(state.message)
            }

            is PageState.Success -> {
                handleSuccess(state.data)
            }

            is PageState.SuccessWithNoData -> {
                // No data leaves the stored values as they were and does not call sendTurnedOn.
                binding.progressBar.gone()
                binding.linearLayoutInfo.visible()
            }
        }
    }

    private fun showProgress() {
        binding.apply {
            progressBar.visible()
            linearLayoutInfo.gone()
        }

    }

    private fun showError(message: String?) {
        binding.progressBar.gone()
        binding.linearLayoutInfo.visible()

        // A null message shows no toast but still completes a pending switch-on.
        message?.let {
            toast(it)
        }
        // Alarms still go out after a failed load, using whatever values were stored before, or
        // "0" if there were none.
        sendTurnedOn()
    }

    /**
     * Turning the switch on sends the alarms once the values to show have been asked for and
     * have arrived (or failed to), so they are the watch's own.
     */
    private fun sendTurnedOn() {
        if (turningOn) {
            turningOn = false
            updatePhysiologicalState(true)
        }
    }

    private fun handleSuccess(data: PhysiologicalModel?) {
        binding.progressBar.gone()
        binding.linearLayoutInfo.visible()

        binding.apply {
            // A null payload keeps the previous values, and the alarm update below still runs. For
            // example, a menstrualPeriod of 5 is stored as "5", shown as "5 Dias", and later
            // parsed back to 5.
            data?.let {
                progressBar.gone()
                linearLayoutInfo.visible()

                menstrualLastData = it.lastDayOfMenstruation.convertToDefaultDataFormat()
                menstrualPeriod = it.menstrualPeriod.toString()
                cyclePeriod = it.physiologicalCyclePeriod.toString()

                dateText.text = menstrualLastData
                cyclePeriodText.text = "${it.physiologicalCyclePeriod} Dias"
                menstrualPeriodText.text =
                    "${menstrualPeriod} Dias"

            }
        }
        sendTurnedOn()
    }

    private fun swicthControl() {
        binding.switchActivatePhysiological.setOnCheckedChangeListener { _, isChecked ->

            binding.apply {

                // Turning the switch on reloads the data, and the alarms are updated when it
                // arrives (sendTurnedOn), so each toggle starts a request to the view model.
                if (isChecked) {
                    lastDateContainer.visible()
                    periodsContainer.visible()
                    alertContainer.visible()

                    // Set before the request so that the response handler sees it.
                    turningOn = true
                    context?.let { context ->
                        activity?.viewModel?.retrieveCurrentPhysiologicalData(
                            context
                        )
                    }

                } else {
                    lastDateContainer.gone()
                    periodsContainer.gone()
                    alertContainer.gone()

                    // Switching off sends the change at once with the stored values, without
                    // reloading.
                    updatePhysiologicalState(isChecked)
                }
            }
        }
    }

    /**
     * The alarms are sent with the values shown on screen.
     */
    private fun updatePhysiologicalState(isChecked: Boolean) {
        // With no data loaded, both period strings are "0" and are sent as 0.
        context?.let { context ->
            activity?.viewModel?.turnOnOrOfPhysioAlarms(
                context,
                isChecked,
                menstrualLastData,
                menstrualPeriod.toInt(),
                cyclePeriod.toInt(),
            )
        }
    }

    private fun clickEvents() {
        binding.arrowFowardImageView.onClick {
            handleArrowClicked(it)
        }
    }

    /**
     * Navigates with the same three stored values the alarms use, so the alarms screen receives
     * "0" values if nothing was loaded.
     */
    internal fun handleArrowClicked(view: View) {
        val action = PhysiologicalCycleInfoFragmentDirections
            .actionCycleInfoFragmentToCycleAlarmsFragment(
                menstrualLastData,
                menstrualPeriod.toInt(),
                cyclePeriod.toInt()
            )

        view.findNavController().navigate(action)
    }
}
