/*
 * Shows the saved alarms in a list and keeps that list in step with the view model. Each resume
 * asks the view model to load all alarms. Its page state drives the progress bar and the error
 * toasts, and a successful load is handed back through updateList. Only the listAlarms stream
 * fills the adapter. Toggling a row saves a changed alarm, and the updateAlarmState signal then
 * triggers a fresh load, so rows are redrawn from storage rather than edited in place. Tapping a
 * row opens the add-alarm screen with that alarm's values.
 */
package com.br.galrorex.mondaine.ui.modules.my_alarms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.br.galrorex.mondaine.data.model.AlarmModel
import com.br.galrorex.mondaine.databinding.FragmentMyAlarmsListBinding
import com.br.galrorex.mondaine.extension.disable
import com.br.galrorex.mondaine.extension.enable
import com.br.galrorex.mondaine.extension.gone
import com.br.galrorex.mondaine.extension.toast
import com.br.galrorex.mondaine.extension.visible
import com.br.galrorex.mondaine.ui.modules.my_alarms.adapter.MyAlarmsAdapter
import com.br.galrorex.mondaine.ui.page_state.PageState
import com.br.galrorex.mondaine.viewmodels.MyAlarmsListViewModel

class MyAlarmsListFragment : Fragment() {

    /**
     * Set in onCreateView; the binding getter only returns this field, so reading binding before
     * that throws.
     */
    private lateinit var _binding: FragmentMyAlarmsListBinding
    private val binding get() = _binding
    /**
     * Created on first use and scoped to this fragment through ViewModelProvider, so the same
     * instance survives configuration changes.
     */
    private val viewModel: MyAlarmsListViewModel by lazy {
        ViewModelProvider(this).get(MyAlarmsListViewModel::class.java)
    }
    private lateinit var myAlarmsAdapter: MyAlarmsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMyAlarmsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observers start, because a list delivered on
        // observation goes straight to submitList.
        setUpRecyclerViewAndAdapter()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means that coming back to this screen shows data freshly read
        // from storage.
        viewModel.getAllAlarms(requireContext())
    }

    private fun setUpRecyclerViewAndAdapter() {
        context?.let {
            // The callbacks are passed as function references, so row events raised by the adapter
            // reach this fragment's handlers.
            myAlarmsAdapter = MyAlarmsAdapter(
                context = it,
                changedAlarmStateListener = ::handleAlarmState,
                alarmClickListener = ::handleAlarmClick
            )

            binding.rcMyAlarms.apply {
                layoutManager = LinearLayoutManager(it)
                adapter = myAlarmsAdapter
            }
        }
    }

    private fun handleAlarmState(index: Int, model: AlarmModel) {
        // A flipped copy is saved, so the adapter's item keeps the old state and the reload redraws
        // the row.
        viewModel.updateAlarms(requireContext(), model.copy(enabled = !model.enabled))
    }

    private fun handleAlarmClick(view: View, model: AlarmModel, position: Int) {
        // Inside run the model is the receiver, so hour, minute, name and repeatMode are its
        // fields. this.position is needed because the parameter named position would otherwise
        // shadow the model's field. The model's position is sent as both alarmPosition and
        // positionToBeExcluded.
        val action = model.run {
            MyAlarmsListFragmentDirections
                .actionMyAlarmsListFragemntToAddAlarmsFragment(
                    hour,
                    minute,
                    this.position,
                    this.position,
                    alarmName = name,
                    alarmRepeat = repeatMode
                )
        }

        view.findNavController().navigate(action)
    }

    private fun observeViewModel() {
        // Tying observers to viewLifecycleOwner stops updates once the view is destroyed, so
        // binding is not touched afterwards.
        viewModel.listAlarms.observe(viewLifecycleOwner) {
            handleIncomingData(it)
        }

        viewModel.pageState.observe(viewLifecycleOwner) {
            handlePageState(it)
        }

        // Any emission triggers a full reload, whatever its value, and that reload is what redraws
        // a toggled row.
        viewModel.updateAlarmState.observe(viewLifecycleOwner) {
            viewModel.getAllAlarms(requireContext())
        }
    }

    private fun handlePageState(pageState: PageState<ArrayList<AlarmModel>>) {
        // States other than Loading, Error and Success fall to the empty else and change nothing.
        when (pageState) {
            is PageState.Loading -> showLoading()
            is PageState.Error -> showError(pageState.message)
            is PageState.Success -> {
                // Success leaves the views alone; rows only appear once listAlarms emits.
                viewModel.updateList(pageState.data)
            }
            else -> {}
        }
    }

    /**
     * The list is both hidden and disabled while loading, so rows can't be toggled mid-load;
     * hideLoading undoes both.
     */
    private fun showLoading() {
        binding.apply {
            progressBar.visible()
            rcMyAlarms.disable()
            rcMyAlarms.gone()
        }
    }

    private fun hideLoading() {
        binding.apply {
            progressBar.gone()
            rcMyAlarms.enable()
            rcMyAlarms.visible()
        }
    }

    private fun showError(message: String?) {
        hideLoading()
        // A null message still hides loading but shows no toast.
        message?.let {
            toast(it)
        }
    }

    private fun handleIncomingData(alarms: ArrayList<AlarmModel>?) {
        hideLoading()
        // A null list leaves the adapter's current items in place.
        alarms?.let {
            myAlarmsAdapter.submitList(it)
        }
    }
}
