/*
 * Shows previews of the first four watch dials and lets the user open each one, but only after
 * checking that the listed permissions are granted. onViewCreated registers the fragment as the
 * callback of the object WatchFactory returns for the stored flag, then either loads the dials or
 * shows a pending-permission dialog. The dial list is cached on the hosting ChangeDisplay
 * activity. When the list is already cached, setUpList draws it at once. Otherwise it shows the
 * progress animation and calls getDials, and onDialReceived then draws the previews, caches the
 * list and wires the clicks.
 */
package com.br.galrorex.mondaine.ui.modules.main.configurations.change_display

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.br.galrorex.mondaine.ui.modules.permission.PendingPermissions
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.br.galrorex.mondaine.utils.Permission
import com.br.galrorex.mondaine.utils.areAllPermissionsGranted
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.squareup.picasso.Picasso

class ChangeDisplayFragment : Fragment(), OnDataReceived {

    /**
     * Host activity, assigned at the end of onViewCreated; onDialReceived caches the list and
     * wires clicks only while this is non-null.
     */
    private var activity: ChangeDisplay? = null
    /**
     * Permissions that must all be granted before setUpList runs; filled in onViewCreated.
     */
    private val requiredPermission = mutableListOf<Permission>()
    /**
     * Held so that dismissDialogPending can close the same dialog that showDialogPendingPermission
     * opened.
     */
    private var dialogPendingPermission: PendingPermissions? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_change_display, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requiredPermission.add(Permission.from("BLUETOOTH_PERMISSION"))
        requiredPermission.add(Permission.from("LOCATION_PERMISSION"))

        // A missing "flag" entry yields the string "null", which is passed on unchanged to
        // WatchFactory.
        val sharedPreferences =
            requireActivity().getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
        val flag = sharedPreferences.getString("flag", "null")

        // Registering before requestPermissions means a getDials call made from setUpList reports
        // back to this fragment's onDialReceived.
        WatchFactory.getDevices(flag)?.setOnDataReceived(this)

        requestPermissions()

        setUpClickListeners()

        activity = requireActivity() as ChangeDisplay


    }


    private fun setUpList() {

        // A null cached list means the dials have not been fetched yet, so the device is asked for
        // them; a non-null list is drawn directly.
        if ((requireActivity() as ChangeDisplay).listDial == null) {

            val progressView = requireView().findViewById<LottieAnimationView>(R.id.progress_view)

            progressView?.isVisible = true

            val sharedPreferences =
                requireActivity().getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
            val flag = sharedPreferences.getString("flag", "null")

            // The result is handled in onDialReceived, which hides the progress view shown above.
            WatchFactory.getDevices(flag)?.getDials()
        } else {

            val progressView = requireView().findViewById<LottieAnimationView>(R.id.progress_view)

            progressView?.isVisible = false

            // A list of fewer than four dials leaves the missing previews on the placeholder.
            val list = (requireActivity() as ChangeDisplay).listDial!!

            Picasso.get()
                .load(list.getOrNull(0)?.preview)
                .placeholder(R.color.black)
                .into(requireView().findViewById<ImageView>(R.id.imgDial))

            Picasso.get()
                .load(list.getOrNull(1)?.preview)
                .placeholder(R.color.black)
                .into(requireView().findViewById<ImageView>(R.id.imgDialTwo))

            Picasso.get()
                .load(list.getOrNull(2)?.preview)
                .placeholder(R.color.black)
                .into(requireView().findViewById<ImageView>(R.id.imgDialThree))

            Picasso.get()
                .load(list.getOrNull(3)?.preview)
                .placeholder(R.color.black)
                .into(requireView().findViewById<ImageView>(R.id.imgDialFour))

            (requireActivity() as ChangeDisplay).listDial = list

            // Clicks are wired only here and in onDialReceived, so the images stay inert while the
            // list is being fetched.
            setUpDialsClicks(list)


        }

    }

    /**
     * Each image opens the dial at its own index. Because getOrNull returns null past the end, a
     * tap on an image with no dial does nothing. For example, with three dials a tap on
     * imgDialFour is ignored.
     */
    private fun setUpDialsClicks(list: List<CRPWatchFaceInfo.WatchFaceBean>) {

        requireView().findViewById<ImageView>(R.id.imgDial)?.setOnClickListener {
            list.getOrNull(0)?.let { dial -> MondaineUtils.showDialogDial(requireActivity(), dial) }
        }

        requireView().findViewById<ImageView>(R.id.imgDialTwo)?.setOnClickListener {
            list.getOrNull(1)?.let { dial -> MondaineUtils.showDialogDial(requireActivity(), dial) }
        }

        requireView().findViewById<ImageView>(R.id.imgDialThree)?.setOnClickListener {
            list.getOrNull(2)?.let { dial -> MondaineUtils.showDialogDial(requireActivity(), dial) }
        }

        requireView().findViewById<ImageView>(R.id.imgDialFour)?.setOnClickListener {
            list.getOrNull(3)?.let { dial -> MondaineUtils.showDialogDial(requireActivity(), dial) }
        }

    }

    /**
     * The two buttons lead to the full dial grid and the edit screen through the navigation graph.
     */
    private fun setUpClickListeners() {

        requireView().findViewById<Button>(R.id.see_more_btn)?.setOnClickListener {
            findNavController().navigate(R.id.more_dials)
        }

        requireView().findViewById<Button>(R.id.edit)?.setOnClickListener {
            findNavController().navigate(R.id.edit_dials)
        }

    }


    override fun onDataReceived(data: CurrentData?) {

    }

    override fun onConnectSuccess() {
        // Intentionally empty - not used in this screen
    }

    override fun onServiceDisconnected() {
        // Intentionally empty - not used in this screen
    }

    /**
     * Device callback; fewer than four dials are shown as in setUpList.
     */
    override fun onDialReceived(list: List<CRPWatchFaceInfo.WatchFaceBean>?) {

        // Skips updates after the fragment is detached or its view is gone; a null list leaves the
        // progress view showing.
        if (isDetached || view == null || list == null) return

        // Hides the progress animation that setUpList made visible before it called getDials.
        val progressView = requireView().findViewById<LottieAnimationView>(R.id.progress_view)

        progressView?.isVisible = false

        requireView().findViewById<ImageView>(R.id.imgDial)?.let {
            Picasso.get()
                .load(list.getOrNull(0)?.preview)
                .placeholder(R.color.black)
                .into(it)
        }

        requireView().findViewById<ImageView>(R.id.imgDialTwo)?.let {
            Picasso.get()
                .load(list.getOrNull(1)?.preview)
                .placeholder(R.color.black)
                .into(it)
        }

        requireView().findViewById<ImageView>(R.id.imgDialThree)?.let {
            Picasso.get()
                .load(list.getOrNull(2)?.preview)
                .placeholder(R.color.black)
                .into(it)
        }

        requireView().findViewById<ImageView>(R.id.imgDialFour)?.let {
            Picasso.get()
                .load(list.getOrNull(3)?.preview)
                .placeholder(R.color.black)
                .into(it)
        }

        // Caching the list on the activity lets a later setUpList here, or MoreDialsFragment,
        // reuse it without another device request.
        activity?.let {
            it.listDial = list
            setUpDialsClicks(list)
        }


    }

    override fun onDialProgress(progress: Int) {
        // Intentionally empty - not used in this screen
    }

    override fun onIsConnecting() {
        // Intentionally empty - not used in this screen
    }

    override fun onUpdateReceived() {
        // Intentionally empty - not used in this screen
    }

    /**
     * setUpList runs only when every required permission is granted; otherwise the dialog is shown
     * and no dials are requested from here.
     */
    private fun requestPermissions() {
        val context = requireContext()
        if (requiredPermission.areAllPermissionsGranted(context)) {
            setUpList()
        } else {
            showDialogPendingPermission()
        }
    }

    private fun showDialogPendingPermission() {
        dialogPendingPermission = PendingPermissions.newInstance("CONFIGURATION")
        dialogPendingPermission?.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Does nothing when no dialog was created or when it is no longer showing, so it is harmless
     * to call at any time.
     */
    private fun dismissDialogPending() {
        dialogPendingPermission?.let { dialog ->
            if (dialog.dialog?.isShowing == true) {
                dialog.dismiss()
            }
        }
    }

}
