/*
 * Lets the user choose or take a profile picture during sign-up, crop it, and store it as PNG
 * bytes on the Realm user record before opening the completion screen. Both picture buttons open
 * one confirmation dialog. Depending on API level and granted permissions, it launches a chooser
 * under request code 200, shows a pending-permission dialog, or requests permissions itself. A
 * picked image goes to the crop activity, sometimes only after a storage permission request whose
 * answer arrives in onRequestPermissionsResult. The crop result is saved in onActivityResult.
 */
package com.br.galrorex.mondaine.ui.modules.signup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.extension.pickCameraIntentForProfilePicture
import com.br.galrorex.mondaine.extension.pickDocumentsIntent
import com.br.galrorex.mondaine.extension.pickMediaIntent
import com.br.galrorex.mondaine.ui.modules.permission.PendingPermissions
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.ByteArrayOutputStream
import java.io.IOException

class ProfilePicture : AppCompatActivity() {

    /**
     * Bitmap decoded from the cropped image; it is set only after a successful crop and then read
     * inside the save transaction.
     */
    private var newImageUser: Bitmap? = null
    /**
     * Holds the picked image while the storage permission request is pending, so
     * onRequestPermissionsResult can crop it once permission is granted.
     */
    private var mCropImageUri: Uri? = null
    /**
     * Kept so that a dialog already shown can be dismissed before a new one opens.
     */
    private var dialogPendingPermission: PendingPermissions? = null
    /**
     * Fallback URI used on API 29 and above when the chooser result carries no data URI; it
     * survives recreation through the "image_uri" state key.
     */
    var capturedImageUri : Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before any result is handled, so a result delivered after recreation still
        // finds the URI.
        capturedImageUri = savedInstanceState?.getParcelable<Uri>("image_uri")
        setContentView(R.layout.activity_profile_picture)

        findViewById<TextView>(R.id.toolbar_title).setText(R.string.signUp)
        findViewById<TextView>(R.id.leave).visibility = View.GONE
        // Lets the user skip the picture: it marks the stage and moves on without touching Realm.
        findViewById<Button>(R.id.next_orange_btn).setOnClickListener {
            MondaineUtils.saveUserStage("signUpComplete")
            startActivity(Intent(this, SignUpComplete::class.java))
        }

        // Both buttons lead to the same dialog; the chooser it opens offers documents, media and
        // camera together.
        findViewById<Button>(R.id.open_camera).setOnClickListener{
            pictureOnlyInApp()
        }

        findViewById<Button>(R.id.open_gallery).setOnClickListener{
            pictureOnlyInApp()
        }

        findViewById<ImageView>(R.id.imageview_back).setOnClickListener {
            finish()
        }

        val arrObj =
            arrayOf<View>(
                findViewById<Button>(R.id.open_gallery),
                findViewById<Button>(R.id.open_camera),
                findViewById<ImageView>(R.id.imageview_back),
            )
        ClickGuard.guard(findViewById<Button>(R.id.next_orange_btn), arrObj)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreate.
        outState.putParcelable("image_uri", capturedImageUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 200 is the request code createIntent uses for the chooser.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            var imageUri: Uri? = null

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                imageUri = data?.data

                // On API 29+, a result without a data URI falls back to capturedImageUri; if that
                // is also null, null is passed to the cropper.
                if (data?.data == null) {
                    imageUri = capturedImageUri
                }

                startCropImageActivity(imageUri)
            }else{
                // Check whether reading the picked image needs the external storage permission first.
                imageUri = CropImage.getPickImageResultUri(this, data)
                // Below API 29, the cropper library turns the result into a URI and reports
                // whether reading it needs the storage permission.
                val requirePermissions =
                    CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)
                if (requirePermissions) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    mCropImageUri = imageUri
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE
                    )
                } else {
                    // no permissions required or already granted, can start crop image activity
                    startCropImageActivity(imageUri)
                }
            }
        }
        // Checked separately from the chooser branch, because the crop activity reports its own
        // result under this code.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // The result is parsed whatever the result code, but it is used only on RESULT_OK.
            val result = CropImage.getActivityResult(data)

            if (resultCode == Activity.RESULT_OK) {
                try {
                    // An IOException here skips both the save and the navigation, so the user
                    // stays on this screen.
                    newImageUser = MediaStore.Images.Media.getBitmap(contentResolver, result.uri)
                    var user : UserModel? = null
                    // The transaction reuses the first UserModel if one exists and creates one
                    // otherwise. This path therefore never adds a second user when one is already
                    // stored.
                    Realm.getRealmInstance().executeTransaction {
                        val profileImage = newImageUser!!
                        val stream = ByteArrayOutputStream()
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        profileImage.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        val byteArray: ByteArray = stream.toByteArray()
                        val userQuery = it.where(UserModel::class.java)
                        if (userQuery.findFirst() == null) {
                            user = it.createObject(UserModel::class.java)
                            user!!.profilePicture = byteArray
                        } else {
                            val userQuery = it.where(UserModel::class.java)
                            user = userQuery.findFirst()
                            user!!.profilePicture = byteArray
                        }
                    }

                    // Runs only after the transaction has returned, so the picture is stored
                    // before the next screen opens.
                    MondaineUtils.saveUserStage("signUpComplete")
                    startActivity(Intent(this, SignUpComplete::class.java))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // The superclass receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Start crop image activity for the given image.
     */
    fun startCropImageActivity(imageUri: Uri?) {
        // Crop shape is a rectangle on API 28+ and an oval below it, with a fixed aspect ratio.
        // start(this) delivers the outcome to onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
            .setCropShape(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    CropImageView.CropShape.RECTANGLE else
                CropImageView.CropShape.OVAL)
            .setFixAspectRatio(true)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setMultiTouchEnabled(true)
            .start(this)
    }

    /**
     * On request for permissions result, check if granted and proceed if so to the image selection/capture.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This answers the camera request made by pictureOnlyInApp below API 29. When granted, it
        // opens the library's picker, not the chooser from createIntent.
        if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
            // Only the first result is checked, since each request here asks for a single
            // permission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // required permissions granted, start pick image activity
                CropImage.startPickImageActivity(this)
            } else {
                MondaineUtils.showToast(this, getString(R.string.no_permission))
            }
        }

        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            // This answers the storage request from onActivityResult; it also needs the URI kept
            // in mCropImageUri.
            if (mCropImageUri != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // required permissions granted, start crop image activity
                startCropImageActivity(mCropImageUri)
            } else {
                MondaineUtils.showToast(this, getString(R.string.no_permission))
            }
        }
    }

    /**
     * The positive button picks a path by API level. On 33+ it needs READ_MEDIA_IMAGES and CAMERA;
     * on 29–32 it needs READ_EXTERNAL_STORAGE and CAMERA. On those levels, missing permissions
     * open the pending-permission dialog instead of a system prompt. Below 29, it requests CAMERA
     * only when the library says it must, and otherwise opens the library picker directly.
     */
    private fun pictureOnlyInApp() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.define_profile_picture)
        builder.setMessage(R.string.define_profile_picture_text)

        builder.setPositiveButton(R.string.ok_high_case) { dialog, which ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                    createIntent()
                } else {
                    showDialogPendingPermission()
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    createIntent()
                } else {
                    showDialogPendingPermission()
                }
            } else if (CropImage.isExplicitCameraPermissionRequired(MondaineApplication.appContext)) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE)
            } else {
                CropImage.startPickImageActivity(this@ProfilePicture)
            }
        }

        builder.setNegativeButton(R.string.cancel) { dialog, which ->
            dialog.dismiss()
        }

        val dialog = builder.create()
        // The button exists only once the dialog is shown, so its text colour is set in the show
        // listener.
        dialog.setOnShowListener { dialog ->
            val positiveButton = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setTextColor(Color.BLACK)
        }
        dialog.show()
    }

    private fun showDialogPendingPermission() {
        // Dismissing first stops repeated taps from stacking pending-permission dialogs.
        dismissDialogPending()
        dialogPendingPermission = PendingPermissions.newInstance("CONFIGURATION")
        dialogPendingPermission?.show(this.supportFragmentManager, "")
    }

    private fun dismissDialogPending() {
        dialogPendingPermission?.dismiss()
    }

    /**
     * The documents intent is the chooser's main target; media and camera are added as extra
     * initial intents, and the result returns under code 200.
     */
    private fun createIntent() {
        val getIntent = pickDocumentsIntent()
        val pickIntent = pickMediaIntent()
        val cameraIntent = pickCameraIntentForProfilePicture(this)

        val chooserIntent = Intent
            .createChooser(getIntent, getString(R.string.pick_image_intent_chooser_title))
            .putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                arrayOf(pickIntent, cameraIntent)
            )

        startActivityForResult(chooserIntent, 200)
    }
}
