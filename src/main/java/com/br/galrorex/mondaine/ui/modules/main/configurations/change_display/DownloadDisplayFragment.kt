/*
 * Sends the dial chosen on the ChangeDisplay activity to the device and shows the transfer
 * progress. As soon as the view is created, it registers as the device callback and calls
 * sendDial. onDialProgress then moves the progress bar. At 100 it swaps the download icon and bar
 * for the completion layout and a button that returns to the previous screen. The other callbacks
 * are left empty.
 */
package com.br.galrorex.mondaine.ui.modules.main.configurations.change_display

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.google.android.material.progressindicator.LinearProgressIndicator

class DownloadDisplayFragment : Fragment(), OnDataReceived {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_download_display, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Reads the same "shared_flag" file and "flag" key as the other dial screens, through the
        // application context; a missing entry gives the string "null".
        val sharedPreferences =
            MondaineApplication.appContext.getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
        val flag = sharedPreferences.getString("flag", "null")

        // Registered before sendDial so that progress reports reach onDialProgress of this
        // fragment.
        WatchFactory.getDevices(flag)?.setOnDataReceived(this)
        // The dial comes from the host activity; the cast throws a ClassCastException if this
        // fragment is hosted by any other activity.
        WatchFactory.getDevices(flag)?.sendDial((requireActivity() as ChangeDisplay).dial, requireContext())

    }

    override fun onDataReceived(data: CurrentData?) {

    }

    override fun onConnectSuccess() {
        // Intentionally empty - not used in this screen
    }

    override fun onServiceDisconnected() {
        // Intentionally empty - not used in this screen
    }

    override fun onDialReceived(list: List<CRPWatchFaceInfo.WatchFaceBean>?) {

    }

    /**
     * Both view updates are moved to the main thread, because views may only be changed there. The
     * view?. calls make them no-ops once the fragment's view is gone.
     */
    override fun onDialProgress(progress: Int) {

        // Only a value of exactly 100 switches to the completed state; any other value just moves
        // the bar.
        if (progress == 100) {

            activity?.runOnUiThread {

                view?.findViewById<ImageView>(R.id.ic_download)?.isVisible = false
                view?.findViewById<LinearProgressIndicator>(R.id.download_progress_indicator)?.isVisible =
                    false
                view?.findViewById<LinearLayout>(R.id.download_complete)?.isVisible = true

                view?.findViewById<Button>(R.id.next_btn)?.apply {
                    isVisible = true
                    setOnClickListener {
                        findNavController().popBackStack()
                    }
                }


            }

        }

        // Posted for every value, including 100, so the bar is set to full even though the block
        // above hides it.
        Handler(Looper.getMainLooper()).post {
            view?.findViewById<LinearProgressIndicator>(R.id.download_progress_indicator)?.progress =
                progress
        }


    }

    override fun onIsConnecting() {
        // Intentionally empty - not used in this screen
    }

    override fun onUpdateReceived() {
        // Intentionally empty - not used in this screen
    }

}
