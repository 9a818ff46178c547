/*
 * Shows a bottom sheet where the user picks whether a new image is for the profile or the
 * background, then starts picking that image. Each choice writes "profile" or "background" under
 * key "flag" in the "picture_flag" preferences before any picker opens. pictureOnlyInApp then
 * branches on API level. From Android 10 up it needs storage or media and camera permission and
 * opens a chooser, or else shows a PendingPermissions dialog. Below Android 10 it goes through
 * CropImage, asking for the camera permission first when the library says it is needed. Pickers
 * are started from the host activity, so their results arrive there rather than in this fragment.
 */
package com.br.galrorex.mondaine.ui.modules.main.profile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.extensions.pickCameraIntentForMainActivity
import com.br.galrorex.mondaine.extensions.pickDocumentsIntent
import com.br.galrorex.mondaine.extensions.pickMediaIntent
import com.br.galrorex.mondaine.ui.modules.main.MainActivity
import com.br.galrorex.mondaine.ui.modules.permission.PendingPermissions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.theartofdev.edmodo.cropper.CropImage

class BottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Last target chosen in this sheet, either "profile" or "background"; null until a button is
     * tapped.
     */
    var flag: String? = null
    /**
     * Kept so an earlier pending-permission dialog can be dismissed before a new one is shown.
     */
    private var dialogPendingPermission: PendingPermissions? = null

    @SuppressLint("WrongThread")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.bottomSheet_profile).setOnClickListener {
            this@BottomSheetFragment.flag = "profile"
            // The choice is saved in preferences because the picked image comes back to the
            // activity, not to this fragment.
            val mPrefs = MondaineApplication.appContext.getSharedPreferences(
                "picture_flag",
                Context.MODE_PRIVATE
            )
            val editor = mPrefs.edit()
            editor.putString("flag", flag)
            editor.apply()
            pictureOnlyInApp()
        }
        requireView().findViewById<Button>(R.id.bottomSheet_background).setOnClickListener {
            this@BottomSheetFragment.flag = "background"
            val mPrefs = MondaineApplication.appContext.getSharedPreferences(
                "picture_flag",
                Context.MODE_PRIVATE
            )
            val editor = mPrefs.edit()
            editor.putString("flag", flag)
            editor.apply()
            pictureOnlyInApp()
        }
        requireView().findViewById<Button>(R.id.back).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.bottomsheet_main, container, false)
        return view
    }

    /**
     * Does nothing when the fragment has no context, for example after it is detached.
     */
    private fun pictureOnlyInApp() {
        context?.let { context ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ) {

                // Android 13 and later need READ_MEDIA_IMAGES plus CAMERA; if either is missing,
                // the dialog is shown instead of the chooser.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    createIntent()

                } else {
                    showDialogPendingPermission()
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ) {
                // Android 10 to 12 need READ_EXTERNAL_STORAGE plus CAMERA instead.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    createIntent()

                } else {
                    showDialogPendingPermission()
                }
            } else if (CropImage.isExplicitCameraPermissionRequired(
                    MondaineApplication.appContext
                )
            ) {
                // request the camera permission
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA), CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE
                )
            } else {
                // no permissions required or already granted, can start the image picker
                CropImage.startPickImageActivity(context as Activity)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera permission is requested, so the first grant result is the only one
        // checked. An empty or denied result starts nothing.
        if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE
            && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            context?.let { CropImage.startPickImageActivity(it as Activity) }
        }
    }

    private fun createIntent() {
        val filesIntent = pickDocumentsIntent()
        val mediaIntent = pickMediaIntent()
        // The host must be MainActivity, or this cast throws.
        val cameraIntent = pickCameraIntentForMainActivity(context as MainActivity)

        // The documents intent is the chooser's main target; media and camera are added as extra
        // initial choices.
        val chooserIntent = Intent.createChooser(filesIntent, getString(R.string.pick_image_intent_chooser_title))

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(mediaIntent, cameraIntent))
        (context as Activity).startActivityForResult(chooserIntent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE)
    }

    private fun showDialogPendingPermission() {
        // Dismisses the previous dialog first so repeated taps do not stack dialogs.
        dismissDialogPending()
        dialogPendingPermission = PendingPermissions.newInstance("CONFIGURATION")
        dialogPendingPermission?.show(requireActivity().supportFragmentManager, "")
    }

    private fun dismissDialogPending() {
        dialogPendingPermission?.dismiss()
    }
}
