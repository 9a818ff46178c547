/*
 * Either a watch broadcast or the button calls openCamera, which creates an empty MediaStore image
 * and hands its URI to the camera app. The capture then goes to the cropper, and the crop result
 * reaches savePicture, which writes it onto a UserModel in a Realm transaction. imageUri is the
 * one value carried between these steps. flag is read once, so openTakePhotos and leaveTakePhotos
 * reach the same WatchFactory device.
 */
package com.br.galrorex.mondaine.ui.modules.main.configurations

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.service.BluetoothLeService
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.ByteArrayOutputStream

/**
 * Camera remote: while open, the watch is in camera mode and each press of its shutter
 * ("com.action.takepic") opens the phone camera, as the button here does. The photo is cropped and
 * stored as the picture that "picture_flag" names ("profile" from the settings row).
 */
class CameraActivity : AppCompatActivity() {
    /**
     * Stays the text "null" when shared_flag has no "flag" entry, matching the default given to
     * getString.
     */
    private var flag: String = "null"
    /**
     * Set by openCamera and read when the capture returns; restored in onCreate so a recreated
     * activity still passes the right photo to the cropper.
     */
    private var imageUri: Uri? = null

    /**
     * The intent's contents are ignored; matching the action is enough.
     */
    private val takePicture = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            openCamera()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUri = savedInstanceState?.getParcelable<Uri>("image_uri")
        setContentView(R.layout.activity_camera)
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.main_take_picture)
        findViewById<TextView>(R.id.leave).visibility = View.GONE
        findViewById<ImageView>(R.id.imageview_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.next_orange_btn).setOnClickListener { openCamera() }

        flag = getSharedPreferences("shared_flag", MODE_PRIVATE).getString("flag", "null") ?: "null"
        val filter = IntentFilter("com.action.takepic")
        // From Android 13 the receiver is registered as not exported, so only broadcasts from
        // inside the app reach it; earlier versions accept only senders holding
        // BluetoothLeService.RECEIVER_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(takePicture, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(takePicture, filter, BluetoothLeService.RECEIVER_PERMISSION, null)
        }
        // With no device for flag the ?. skips this, and only the button opens the camera.
        WatchFactory.getDevices(flag)?.openTakePhotos(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("image_uri", imageUri)
    }

    override fun onDestroy() {
        WatchFactory.getDevices(flag)?.leaveTakePhotos(this)
        unregisterReceiver(takePicture)
        super.onDestroy()
    }

    private fun openCamera() {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "new picture")
        // The new row's URI goes in EXTRA_OUTPUT, so the camera writes the full-size photo there
        // instead of returning a thumbnail.
        imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        startActivityForResult(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, imageUri),
            CAPTURE_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or crop ends here without saving.
        if (resultCode != RESULT_OK) return
        if (requestCode == CAPTURE_REQUEST_CODE) {
            // The crop result comes back to this method with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity(imageUri)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setFixAspectRatio(true)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this)
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            savePicture(CropImage.getActivityResult(data).uri)
        }
    }

    /** Stores the cropped photo as PNG bytes in the slot "picture_flag" names, like MainActivity. */
    private fun savePicture(uri: Uri) {
        val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
        // PNG is lossless, so the quality 100 does not change the bytes.
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val pictureFlag = getSharedPreferences("picture_flag", MODE_PRIVATE).getString("flag", "null")
        // The first UserModel is updated, or one is created inside the transaction when there is
        // none.
        Realm.getRealmInstance().executeTransaction { realm ->
            val user = realm.where(UserModel::class.java).findFirst() ?: realm.createObject(UserModel::class.java)
            // Any other value, the "null" default included, leaves both pictures unchanged.
            when (pictureFlag) {
                "profile" -> user.profilePicture = bytes
                "background" -> user.backgroundPicture = bytes
            }
        }
    }

    companion object {
        /**
         * Must differ from CROP_IMAGE_ACTIVITY_REQUEST_CODE, since onActivityResult tells the two
         * results apart by their request code.
         */
        private const val CAPTURE_REQUEST_CODE = 300
    }
}
