/*
 * Shows every dial in a two-column grid. Like ChangeDisplayFragment, it reuses the list cached on
 * the ChangeDisplay activity when one is present. Otherwise it hides the grid, shows the progress
 * animation, registers as the device callback and calls getDials, and onDialReceived then builds
 * the grid. Unlike ChangeDisplayFragment, onDialReceived here does not store the received list on
 * the activity, so leaving and reopening this screen without a cached list fetches the dials
 * again.
 */
package com.br.galrorex.mondaine.ui.modules.main.configurations.change_display

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.ui.adapter.DialsAdapter
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo

class MoreDialsFragment : Fragment(), OnDataReceived {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_more_dials, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       setUpList()




    }

    private fun setUpList() {
        // A null cached list means nothing has been fetched yet, so the grid is hidden until
        // onDialReceived fills it.
        if ((requireActivity() as ChangeDisplay).listDial == null) {

            requireView().findViewById<RecyclerView>(R.id.dialsRecycler)?.isVisible = false
            requireView().findViewById<LottieAnimationView>(R.id.progress_view)?.isVisible = true

            val sharedPreferences =
                requireActivity().getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
            val flag = sharedPreferences.getString("flag", "null")

            // The fragment registers only on this path, because the cached path needs no reply
            // from the device.
            WatchFactory.getDevices(flag)?.setOnDataReceived(this)
            WatchFactory.getDevices(flag)?.getDials()
        } else {
            requireView().findViewById<RecyclerView>(R.id.dialsRecycler)?.isVisible = true
            requireView().findViewById<LottieAnimationView>(R.id.progress_view)?.isVisible = false

            // DialsAdapter is given the activity and the cached list; the adapter and the layout
            // manager are both rebuilt on every call.
            requireView().findViewById<RecyclerView>(R.id.dialsRecycler).adapter =
                DialsAdapter(requireActivity(), (requireActivity() as ChangeDisplay).listDial!!)
            // A span count of 2 lays the dials out in pairs; for example, seven dials give four
            // rows, the last one holding a single dial.
            requireView().findViewById<RecyclerView>(R.id.dialsRecycler).layoutManager =
                GridLayoutManager(MondaineApplication.appContext, 2)
        }
    }

    override fun onConnectSuccess() {
        // Intentionally empty - not used in this screen
    }

    override fun onDataReceived(data: CurrentData?) {

    }

    override fun onDialReceived(list: List<CRPWatchFaceInfo.WatchFaceBean>?) {
        // Drops a reply that arrives after the view is destroyed, where requireView would throw.
        if (view == null) return

        // The grid is shown and the progress hidden even for a null list, which leaves the grid
        // empty or with its previous adapter.
        requireView().findViewById<RecyclerView>(R.id.dialsRecycler)?.isVisible = true
        requireView().findViewById<LottieAnimationView>(R.id.progress_view)?.isVisible = false

        list?.let {
            requireView().findViewById<RecyclerView>(R.id.dialsRecycler).adapter = DialsAdapter(requireActivity(), list)
            requireView().findViewById<RecyclerView>(R.id.dialsRecycler).layoutManager =
                GridLayoutManager(MondaineApplication.appContext, 2)
        }

    }

    override fun onDialProgress(progress: Int) {
        // Intentionally empty - not used in this screen
    }

    override fun onIsConnecting() {
        // Intentionally empty - not used in this screen
    }

    override fun onServiceDisconnected() {
        // Intentionally empty - not used in this screen
    }

    override fun onUpdateReceived() {
        // Intentionally empty - not used in this screen
    }

}
