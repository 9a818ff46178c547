/*
 * Lets the user edit a watch face layout and background, previews the choices on screen and sends
 * them to the connected watch over Bluetooth. Dialog choices and the color picked through the
 * shared view model are shown in the preview views and written into one CRPWatchFaceLayoutInfo,
 * which holds the pending layout. Picking a background image only starts a permission or picker
 * flow here; the picture is read back later from the device object that WatchFactory returns for
 * the flag stored in preferences. Pressing the send button queries the watch's current layout,
 * sends the edited layout and then the background, and the transfer listener moves the screen from
 * editing to download progress and back navigation.
 */
package com.br.galrorex.mondaine.ui.modules.main.configurations.change_display

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.data.repository.BleConnectHelper
import com.br.galrorex.mondaine.extension.toast
import com.br.galrorex.mondaine.extensions.pickCameraIntentForChangeDisplay
import com.br.galrorex.mondaine.extensions.pickDocumentsIntent
import com.br.galrorex.mondaine.extensions.pickMediaIntent
import com.br.galrorex.mondaine.ui.modules.main.configurations.change_display.adapter.ColorPickerAdapter
import com.br.galrorex.mondaine.ui.modules.permission.PendingPermissions
import com.br.galrorex.mondaine.utils.BitmapUtils
import com.br.galrorex.mondaine.viewmodels.ColorPickerViewModel
import com.caltenex.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.caltenex.ble.conn.listener.CRPFileTransListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.theartofdev.edmodo.cropper.CropImage

/**
 * Keeps the editing state in its fields; the checked indices and the layoutInfo defaults set in
 * init must agree so each dialog opens on the value the layout already holds.
 */
class EditDialFragment : Fragment() {

    /**
     * Assigned in setUpObservers and handed to the color adapter, so it stays null until
     * onViewCreated runs.
     */
    var viewModel: ColorPickerViewModel? = null
    /**
     * Index into the five-item top information dialog (0 none, 1 date, 2 sleep, 3 heart, 4 steps);
     * 3 matches the timeTopContent set in init.
     */
    var checkedItemSuperiorInformation = 3
    /**
     * Same index scheme for the bottom dialog; 1 matches the timeBottomContent set in init.
     */
    var checkedItemInferiorInformation = 1
    /**
     * 0 places the time at the top and 1 at the bottom, the same values written to
     * layoutInfo.timePosition.
     */
    var checkedItemTimePosition = 0
    /**
     * Kept so a pending-permission dialog already shown can be dismissed before another one opens.
     */
    private var dialogPendingPermission: PendingPermissions? = null
    /**
     * The pending layout that the dialogs and the color observer write into and that
     * sendEditedDial sends; it is created in init.
     */
    var layoutInfo: CRPWatchFaceLayoutInfo? = null


    /**
     * Runs at construction, before the fragment is attached, so the white default color is read
     * through the application context rather than through requireContext, which would throw at
     * this point.
     */
    init {
       layoutInfo = CRPWatchFaceLayoutInfo()
        layoutInfo.apply {
            this?.textColor = MondaineApplication.appContext.getColor(R.color.white)
        }
        // These three values must match checkedItemTimePosition, checkedItemSuperiorInformation
        // and checkedItemInferiorInformation, or a dialog opens on a choice the layout does not
        // hold.
        layoutInfo?.timePosition = 0
        layoutInfo?.timeTopContent = 3
        layoutInfo?.timeBottomContent = 1
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_dial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpObservers must run before setUpColorsRecycler because it assigns viewModel, and the
        // adapter receives viewModel when it is built; in the other order the adapter would get
        // null.
        setUpObservers()
        setUpClickListeners()
        setUpColorsRecycler()
    }

    private fun setUpObservers() {
        // ViewModelProviders.of(this) scopes the model to this fragment, so the color state lives
        // as long as this fragment does.
        viewModel = ViewModelProviders.of(this).get(ColorPickerViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; each emitted
        // color goes to all six preview texts and to layoutInfo.textColor, so the sent layout
        // carries the last color emitted.
        viewModel?.colorSelected?.observe(viewLifecycleOwner) { color ->
            view?.findViewById<TextView>(R.id.superior_text_top)?.setTextColor(color)
            view?.findViewById<TextView>(R.id.superior_text_bottom)?.setTextColor(color)
            view?.findViewById<TextView>(R.id.inferior_text_top)?.setTextColor(color)
            view?.findViewById<TextView>(R.id.inferior_text_bottom)?.setTextColor(color)
            view?.findViewById<TextView>(R.id.superior_hour)?.setTextColor(color)
            view?.findViewById<TextView>(R.id.inferior_hour)?.setTextColor(color)
            layoutInfo?.textColor = color
        }
    }

    private fun setUpColorsRecycler() {
        // Nine color resource ids; with the three-column grid below they form three rows of three.
        var colors = ArrayList<Int>()
        colors.add(R.color.black_picker)
        colors.add(R.color.white_picker)
        colors.add(R.color.yellow_picker)
        colors.add(R.color.orange_picker)
        colors.add(R.color.red_picker)
        colors.add(R.color.violet_picker)
        colors.add(R.color.blue_picker)
        colors.add(R.color.clean_blue_picker)
        colors.add(R.color.green_picker)

        // The adapter receives the same view model instance that setUpObservers observes.
        requireView().findViewById<RecyclerView>(R.id.colors_recycler).adapter =
            ColorPickerAdapter(requireActivity(), colors, viewModel)
        requireView().findViewById<RecyclerView>(R.id.colors_recycler).layoutManager =
            GridLayoutManager(MondaineApplication.appContext, 3)
    }

    private fun setUpClickListeners() {
        // Each row opens its own dialog or picker; only a dialog's OK button changes layoutInfo.
        view?.findViewById<RelativeLayout>(R.id.time_position)?.setOnClickListener {
            showDialogTimePosition()
        }
        view?.findViewById<RelativeLayout>(R.id.superior_info)?.setOnClickListener {
            showDialogSuperiorInformation()
        }
        view?.findViewById<RelativeLayout>(R.id.inferior_info)?.setOnClickListener {
            showDialogInferiorInformation()
        }
        // Starts the permission check and image picker; this fragment does not store the chosen
        // image itself.
        view?.findViewById<RelativeLayout>(R.id.background_image)?.setOnClickListener {
            pictureOnlyInApp()
        }
        // Starts the layout query and right away hides the edit layout and shows the download
        // layout; progress, completion and the next button are then driven by the listener in
        // sendWatchFaceBg.
        view?.findViewById<Button>(R.id.see_more_btn)?.setOnClickListener {
            sendEditedDial(layoutInfo)
            view?.findViewById<ConstraintLayout>(R.id.download_layout)?.visibility =
                View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.edit_layout)?.visibility = View.GONE
        }

    }

    /**
     * info is the layout reported by the watch, and its width, height, thumbnail size and
     * compression type decide how the background is prepared.
     */
    private fun sendWatchFaceBg(info: CRPWatchFaceLayoutInfo) {
        val options = BitmapFactory.Options()
        // inScaled false decodes the bundled image at its file pixel size without density scaling,
        // so resizing starts from its real dimensions.
        options.inScaled = false
        // Uses the picture stored for the current device, or the bundled image when none is
        // stored; getEditBitmap is called once to test and again to take the value.
        var backgroundBitmap = if (getEditBitmap() == null) {
            BitmapFactory.decodeResource(
                MondaineApplication.appContext.resources,
                R.drawable.img_edit_mock, options
            )
        } else {
            getEditBitmap()
        }
        // Resized to the watch's full background size, so for example a 1080 by 1080 picture sent
        // to a watch reporting 240 by 240 becomes 240 by 240.
        backgroundBitmap = BitmapUtils.changeBitmapSize(
            backgroundBitmap,
            info.width,
            info.height
        )
        var previewBitmap: Bitmap? = null
        val previewWidth = info.thumWidth
        val previewHeight = info.thumHeight
        // A preview is built only when both thumbnail sides are positive; if either is zero the
        // preview stays null and only the background is sent.
        if (previewHeight > 0 && previewWidth > 0) {
            previewBitmap = BitmapUtils.changeBitmapSize(
                backgroundBitmap,
                previewWidth,
                previewHeight
            )
        }
        // Bundles the resized background, the optional preview and the watch's compression type
        // into one transfer object.
        val backgroundInfo =
            CRPWatchFaceBackgroundInfo(
                backgroundBitmap,
                previewBitmap,
                info.compressionType
            )
        // View changes in the callbacks below go through activity?.runOnUiThread, so they are
        // skipped when the fragment is no longer attached and activity is null.
        BleConnectHelper.getInstance().bleConnection.sendWatchFaceBackground(
            backgroundInfo,
            object : CRPFileTransListener {
                override fun onTransProgressStarting() {

                }

                override fun onTransProgressChanged(progress: Int) {
                    // At 100 percent the screen shows the finished state and the next button pops
                    // back, as in onTransCompleted but without clearing the stored picture.
                    if (progress == 100) {
                        activity?.runOnUiThread {
                            view?.findViewById<ImageView>(R.id.ic_download)?.visibility =
                                View.GONE
                            view?.findViewById<LinearProgressIndicator>(R.id.download_progress_indicator)?.visibility =
                                View.GONE
                            view?.findViewById<LinearLayout>(R.id.download_complete)?.visibility =
                                View.VISIBLE
                            view?.findViewById<Button>(R.id.next_btn) ?.let {
                                it.visibility = View.VISIBLE
                                it.setOnClickListener {
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    }
                    // The bar is set for every progress value, including 100 after it has been
                    // hidden above.
                    view?.findViewById<LinearProgressIndicator>(R.id.download_progress_indicator)?.progress =
                        progress
                }

                // After the whole transfer the stored edit picture for the current device is set
                // to null, so the next send falls back to the bundled image unless a new picture
                // is picked.
                override fun onTransCompleted() {
                    activity?.runOnUiThread {
                        view?.findViewById<ImageView>(R.id.ic_download)?.visibility =
                            View.GONE
                        view?.findViewById<LinearProgressIndicator>(R.id.download_progress_indicator)?.visibility =
                            View.GONE
                        view?.findViewById<LinearLayout>(R.id.download_complete)?.visibility =
                            View.VISIBLE

                        val sharedPref: SharedPreferences =
                            MondaineApplication.appContext.getSharedPreferences(
                                "shared_flag",
                                Context.MODE_PRIVATE
                            )

                        // Same device lookup as getEditBitmap; the string "null" is passed on when
                        // no flag is stored.
                        val currentFlag = sharedPref.getString("flag", "null")

                        WatchFactory.getDevices(currentFlag)?.setEditBitmap(null)
                        view?.findViewById<Button>(R.id.next_btn) ?.let {
                            it.visibility = View.VISIBLE
                            it.setOnClickListener {
                                findNavController().popBackStack()
                            }
                        }
                    }
                }

                override fun onError(errorCode: Int) {
                    // A failed or dropped transfer is told, and the button leads back as after a
                    // finished one.
                    activity?.runOnUiThread {
                        toast(getString(R.string.dial_not_sent))
                        view?.findViewById<Button>(R.id.next_btn)?.let {
                            it.visibility = View.VISIBLE
                            it.setOnClickListener { findNavController().popBackStack() }
                        }
                    }
                }
            })
    }

    /**
     * Reads the device flag from the shared_flag preferences and asks WatchFactory for that
     * device's stored picture; returns null when no device object comes back or it holds no
     * picture.
     */
    fun getEditBitmap(): Bitmap? {
        val sharedPref: SharedPreferences =
            MondaineApplication.appContext.getSharedPreferences("shared_flag", Context.MODE_PRIVATE)

        val currentFlag = sharedPref.getString("flag", "null")

        return WatchFactory.getDevices(currentFlag)?.getBitmap()
    }

    /**
     * Queries the watch's current layout first because the background sizes and compression come
     * from it and its backgroundPictureMd5 is copied into the edited layout. The edited layout is
     * sent before the background, both inside the query callback, so nothing is sent unless that
     * callback runs.
     */
    fun sendEditedDial(layoutInfo: CRPWatchFaceLayoutInfo?) {
        BleConnectHelper.getInstance().bleConnection?.queryWatchFaceLayout {
            // Keeps the watch's current background checksum in the edited layout, since this
            // fragment computes none for the new picture.
            layoutInfo?.backgroundPictureMd5 =
                it.backgroundPictureMd5

            BleConnectHelper.getInstance().bleConnection?.sendWatchFaceLayout(layoutInfo)

            // it is the queried watch layout, not the edited one, so the background follows the
            // sizes the watch reports.
            sendWatchFaceBg(it)
        }
    }

    /**
     * Two choices: index 0 puts the time at the top, index 1 at the bottom.
     */
    private fun showDialogTimePosition() {

        val items = arrayOf<CharSequence>(
            resources.getString(R.string.superior_modal_text),
            resources.getString(R.string.inferior_modal_text)
        )
        // Tapping an item updates checkedItemTimePosition at once; OK applies it, while Cancel
        // leaves the tapped index stored without touching layoutInfo or the preview, so reopening
        // the dialog shows that index selected.
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_MaterialAlertDialog
        )
            .setTitle(resources.getString(R.string.title_position_time))
            .setNeutralButton(
                resources.getString(R.string.cancel_high),
                { dialog, which ->
                })
            .setPositiveButton(
                resources.getString(R.string.ok_high_case),
                { dialog, which ->


                    requireActivity().runOnUiThread {
                        // Index 0 shows the top block, hides the bottom one and sets timePosition
                        // 0; any other index swaps the two blocks and sets 1.
                        if (checkedItemTimePosition == 0) {
                            view?.findViewById<LinearLayout>(R.id.top_information)?.visibility =
                                View.VISIBLE
                            view?.findViewById<LinearLayout>(R.id.down_information)?.visibility =
                                View.GONE
                            layoutInfo?.timePosition = 0
                        } else {
                            view?.findViewById<LinearLayout>(R.id.top_information)?.visibility =
                                View.GONE
                            view?.findViewById<LinearLayout>(R.id.down_information)?.visibility =
                                View.VISIBLE
                            layoutInfo?.timePosition = 1
                        }
                    }
                }
            )
            // Single-choice items (initialized with checked item)
            .setSingleChoiceItems(items, checkedItemTimePosition) { dialog, which ->
                checkedItemTimePosition = which
            }
            .show()

    }

    /**
     * The item order defines the index kept in checkedItemSuperiorInformation and later written as
     * timeTopContent: 0 none, 1 date, 2 sleep, 3 heart, 4 steps.
     */
    private fun showDialogSuperiorInformation() {
        val items = arrayOf<CharSequence>(
            resources.getString(R.string.none_text),
            resources.getString(R.string.date_text),
            resources.getString(R.string.sleep_text),
            resources.getString(R.string.heart_text),
            resources.getString(R.string.steps_text)
        )
        // As in the time dialog, a tap stores the index at once and only OK updates the preview
        // and layoutInfo.
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_MaterialAlertDialog
        )
            .setTitle(resources.getString(R.string.title_superior_information))
            .setNeutralButton(
                resources.getString(R.string.cancel_high),
                { dialog, which ->

                })
            .setPositiveButton(resources.getString(R.string.ok_high_case), { dialog, which ->
                when (checkedItemSuperiorInformation) {
                    // Both top-area texts get the same sample string, and timeTopContent takes the
                    // index itself; picking sleep at index 2, for example, stores 2.
                    1 -> {
                        view?.findViewById<TextView>(R.id.superior_text_top)?.text =
                            getString(
                                R.string.date_mock
                            )
                        view?.findViewById<TextView>(R.id.superior_text_bottom)?.text =
                            getString(
                                R.string.date_mock
                            )
                        layoutInfo?.timeTopContent = 1
                    }
                    2 -> {
                        view?.findViewById<TextView>(R.id.superior_text_top)?.text =
                            getString(
                                R.string.time_sleep_mock
                            )
                        view?.findViewById<TextView>(R.id.superior_text_bottom)?.text =
                            getString(
                                R.string.time_sleep_mock
                            )
                        layoutInfo?.timeTopContent = 2
                    }
                    3 -> {
                        view?.findViewById<TextView>(R.id.superior_text_top)?.text =
                            getString(
                                R.string.heart_mock
                            )
                        view?.findViewById<TextView>(R.id.superior_text_bottom)?.text =
                            getString(
                                R.string.heart_mock
                            )
                        layoutInfo?.timeTopContent = 3
                    }
                    4 -> {
                        view?.findViewById<TextView>(R.id.superior_text_top)?.text =
                            getString(
                                R.string.steps_mock
                            )
                        view?.findViewById<TextView>(R.id.superior_text_bottom)?.text =
                            getString(
                                R.string.steps_mock
                            )
                        layoutInfo?.timeTopContent = 4
                    }
                    else -> {
                        // Index 0 lands here, shows the none sample and stores 0.
                        view?.findViewById<TextView>(R.id.superior_text_top)?.text =
                            getString(
                                R.string.none_mock
                            )
                        view?.findViewById<TextView>(R.id.superior_text_bottom)?.text =
                            getString(
                                R.string.none_mock
                            )
                        layoutInfo?.timeTopContent = 0
                    }
                }
            })
            // Single-choice items (initialized with checked item)
            .setSingleChoiceItems(items, checkedItemSuperiorInformation) { dialog, which ->
                checkedItemSuperiorInformation = which
            }
            .show()
    }

    /**
     * Same item order and index mapping as the top dialog, applied to the bottom texts and to
     * timeBottomContent.
     */
    private fun showDialogInferiorInformation() {
        val items = arrayOf<CharSequence>(
            resources.getString(R.string.none_text),
            resources.getString(R.string.date_text),
            resources.getString(R.string.sleep_text),
            resources.getString(R.string.heart_text),
            resources.getString(R.string.steps_text)
        )
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_MaterialAlertDialog
        )
            .setTitle(resources.getString(R.string.title_inferior_information))
            .setNeutralButton(
                resources.getString(R.string.cancel_high),
                { dialog, which ->

                })
            .setPositiveButton(
                resources.getString(R.string.ok_high_case),
                { dialog, which ->
                    when (checkedItemInferiorInformation) {
                        // Date at index 1 is also the starting value set in init.
                        1 -> {
                            view?.findViewById<TextView>(R.id.inferior_text_top)?.text =
                                getString(
                                    R.string.date_mock
                                )
                            view?.findViewById<TextView>(R.id.inferior_text_bottom)?.text =
                                getString(
                                    R.string.date_mock
                                )
                            layoutInfo?.timeBottomContent = 1
                        }
                        2 -> {
                            view?.findViewById<TextView>(R.id.inferior_text_top)?.text =
                                getString(
                                    R.string.time_sleep_mock
                                )
                            view?.findViewById<TextView>(R.id.inferior_text_bottom)?.text =
                                getString(
                                    R.string.time_sleep_mock
                                )
                            layoutInfo?.timeBottomContent = 2
                        }
                        3 -> {
                            view?.findViewById<TextView>(R.id.inferior_text_top)?.text =
                                getString(
                                    R.string.heart_mock
                                )
                            view?.findViewById<TextView>(R.id.inferior_text_bottom)?.text =
                                getString(
                                    R.string.heart_mock
                                )
                            layoutInfo?.timeBottomContent = 3
                        }
                        4 -> {
                            view?.findViewById<TextView>(R.id.inferior_text_top)?.text =
                                getString(
                                    R.string.steps_mock
                                )
                            view?.findViewById<TextView>(R.id.inferior_text_bottom)?.text =
                                getString(
                                    R.string.steps_mock
                                )
                            layoutInfo?.timeBottomContent = 4
                        }
                        else -> {
                            // Index 0 lands here, shows the none sample and stores 0.
                            view?.findViewById<TextView>(R.id.inferior_text_top)?.text =
                                getString(
                                    R.string.none_mock
                                )
                            view?.findViewById<TextView>(R.id.inferior_text_bottom)?.text =
                                getString(
                                    R.string.none_mock
                                )
                            layoutInfo?.timeBottomContent = 0
                        }
                    }
                }
            )
            .setSingleChoiceItems(items, checkedItemInferiorInformation) { dialog, which ->
                checkedItemInferiorInformation = which
            }
            .show()
    }

    /**
     * Chooses the permission check by Android version: from API 33 image-read and camera
     * permissions are needed, from API 29 storage read and camera, and older versions defer to the
     * cropping library. On API 29 and up a missing permission opens the pending-permission dialog
     * instead of requesting it here. Nothing happens when the fragment has no context.
     */
    private fun pictureOnlyInApp() {
        context?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    createIntent()
                } else {
                    showDialogPendingPermission()
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    createIntent()
                } else {
                    showDialogPendingPermission()
                }
            } else if (CropImage.isExplicitCameraPermissionRequired(MondaineApplication.appContext)) {
                // request permissions and handle the result in onRequestPermissionsResult()
                requestPermissions(arrayOf(Manifest.permission.CAMERA), CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE)
            } else {
                // no permissions required or already granted, can start crop image activity
                CropImage.startPickImageActivity(context as Activity)
            }
        }
    }

    /**
     * Handles only the camera request made for older versions; since that request asks for one
     * permission, the first grant result decides. On grant the library's pick activity is started
     * from the host activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE
            && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            context?.let { CropImage.startPickImageActivity(it as Activity) }
        }
    }

    /**
     * Builds one chooser whose main target is the document picker, with the media picker and the
     * camera offered as extra choices. The host must be a ChangeDisplay activity or the cast
     * throws ClassCastException. It is started from the activity with request code 200, so the
     * result is delivered to the activity's onActivityResult, not to this fragment.
     */
    private fun createIntent() {
        val galleryDocumentIntents: Intent = pickDocumentsIntent()
        val galleryMediaIntents: Intent = pickMediaIntent()
        val cameraIntents: Intent = pickCameraIntentForChangeDisplay(context as ChangeDisplay )
        val chooserIntent = Intent.createChooser(
            galleryDocumentIntents,
            getString(R.string.pick_image_intent_chooser_title)
        ).putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            arrayOf(galleryMediaIntents, cameraIntents)
        )
        (context as Activity).startActivityForResult(chooserIntent, 200)
    }

    /**
     * Dismissing the last dialog first keeps this fragment from stacking pending-permission
     * dialogs on repeated taps.
     */
    private fun showDialogPendingPermission() {
        dismissDialogPending()
        dialogPendingPermission = PendingPermissions.newInstance("CONFIGURATION")
        dialogPendingPermission?.show(requireActivity().supportFragmentManager, "")
    }

    private fun dismissDialogPending() {
        // Does nothing when no dialog has been shown yet.
        dialogPendingPermission?.dismiss()
    }


}
