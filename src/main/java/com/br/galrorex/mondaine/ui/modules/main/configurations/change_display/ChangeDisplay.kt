/*
 * Hosts the watch-face screens in a navigation graph and turns a user image into a custom watch
 * face. A picked or captured image arrives with request code 200 and may go through a
 * storage-permission request (201) before reaching the crop screen. The cropped result arrives
 * with code 203; it is decoded, shown with rounded corners in img_dial_edit and passed to the
 * device from WatchFactory. A navigation listener keeps the toolbar title and the back action in
 * step with the current destination.
 */
package com.br.galrorex.mondaine.ui.modules.main.configurations.change_display

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ChangeDisplay : AppCompatActivity() {

    /**
     * Holds the picked URI while the read-storage permission is being asked for, so
     * onRequestPermissionsResult can start cropping it afterwards.
     */
    private var mCropImageUri: Uri? = null
    private var newImageUser: Bitmap? = null

    /**
     * Fallback image URI, used when a code 200 result carries no data URI. It is saved in
     * onSaveInstanceState and restored in onCreate, so it survives the activity being recreated
     * while another app is in front.
     */
    var capturedImageUri: Uri? = null

    var listDial: List<CRPWatchFaceInfo.WatchFaceBean>? = null

    var dial: CRPWatchFaceInfo.WatchFaceBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        capturedImageUri = savedInstanceState?.getParcelable<Uri>("image_uri")
        setContentView(R.layout.activity_change_display)

        setUpToolbar()
        setUpNavListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("image_uri", capturedImageUri)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 200 carries a picked or captured image; results other than RESULT_OK are ignored.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                // On Android 10 and newer, the result's own URI is cropped when present.
                // startCropImageActivity returns Unit, so the let never yields null, and
                // capturedImageUri is used only when data or its URI is null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    data?.data?.let { startCropImageActivity(it) } ?: startCropImageActivity(capturedImageUri)
                } else {
                    // Below Android 10, the crop library resolves the image URI from the result
                    // and reports whether reading it needs the storage permission.
                    var imageUri = CropImage.getPickImageResultUri(MondaineApplication.appContext, data)

                    // Reading the picked URI may need the external storage permission
                    if (CropImage.isReadExternalStoragePermissionsRequired(MondaineApplication.appContext, imageUri)) {
                        // request permissions
                        mCropImageUri = imageUri;
                        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 201);
                    } else {
                        // no permissions required or already granted, can start crop image activity
                        startCropImageActivity(imageUri);
                    }
                }
            }
        }
        // The crop library's start(this) reports its result with code 203; cancelled or failed
        // crops change nothing.
        if (requestCode == 203) {

            val result = CropImage.getActivityResult(data)
            if (resultCode == AppCompatActivity.RESULT_OK) {

                try {
                    // Decodes the crop at full size. An IOException here is only logged, so the
                    // preview and the watch keep their previous image.
                    val bitmap = MediaStore.Images.Media.getBitmap(MondaineApplication.appContext.contentResolver, result.uri)
                    newImageUser = bitmap
                    val stream = ByteArrayOutputStream()
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    }
                    val byteArray = stream.toByteArray()
                    if (bitmap != null) {
                        // With a radius of 200 px, a 400 x 400 crop gets a radius of half its
                        // side, so the preview becomes a circle; larger crops only get rounded
                        // corners.
                        val profilePic = BitmapDrawable(resources, getRoundedCornerBitmap(bitmap, 200))
                        val img = findViewById<ConstraintLayout>(R.id.img_dial_edit)
                        if (img != null) {
                            img.setBackground(profilePic)
                        }
                    }
                    if (bitmap != null) {
                        // Reads the watch name through this activity's context. When WatchFactory
                        // returns no device, the bitmap is only previewed.
                        val deviceName = getSharedPreferences("shared_flag", Context.MODE_PRIVATE).getString("flag", "null")
                        WatchFactory.getDevices(deviceName)?.setEditBitmap(bitmap)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        // The base call runs for every request code, after both branches.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, since request 201 asks for a single permission. A
        // denial leaves mCropImageUri unused.
        if (requestCode == 201 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mCropImageUri?.let { startCropImageActivity(it) }
        }
    }

    /**
     * Appends each digest byte as hex, masked with 0xFF so negative bytes print as 0 to 255 (byte
     * -1 gives "ff"). If no MD5 provider exists, the stack trace is logged and an empty string is
     * returned.
     */
    fun md5(s: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            val messageDigest = md.digest(s.toByteArray())
            val number = StringBuffer()
            messageDigest.forEach {
                number.append(Integer.toHexString(0xFF and it.toInt()))
            }
            return number.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Opens the crop screen with a locked aspect ratio, guidelines and multi-touch. The frame is
     * rectangular on Android 9 and newer and oval below; its result returns to onActivityResult as
     * code 203.
     */
    fun startCropImageActivity(imageUri: Uri?) {
        CropImage.activity(imageUri)
                .setCropShape(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) CropImageView.CropShape.RECTANGLE else CropImageView.CropShape.OVAL)
                .setFixAspectRatio(true)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this)
    }

    /**
     * The back arrow closes the activity until the navigation listener replaces its handler.
     */
    private fun setUpToolbar() {
        val leave1 = findViewById<TextView>(R.id.leave)
        if (leave1 != null) {
            leave1.visibility = View.GONE
        }
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        if (toolbarTitle != null) {
            toolbarTitle.setText(R.string.toolbar_change_display)
        }
        val imageviewBack = findViewById<ImageView>(R.id.imageview_back)
        if (imageviewBack != null) {
            imageviewBack.setOnClickListener {
                finish()
            }
        }
    }

    private fun setUpNavListener() {
        // On each destination change, resets the title and the back handler; each
        // setOnClickListener replaces the previous one. On my_dials, back closes the activity; on
        // the other three destinations, it pops one step of the dials_layout graph.
        findNavController(R.id.dials_layout).addOnDestinationChangedListener { _, destination, _ ->

            when (destination.id) {
                R.id.my_dials -> {
                    val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
                    if (toolbarTitle != null) {
                        toolbarTitle.setText(R.string.toolbar_change_display)
                    }
                    val imageviewBack = findViewById<ImageView>(R.id.imageview_back)
                    if (imageviewBack != null) {
                        imageviewBack.setOnClickListener {
                            finish()
                        }
                    }
                }
                R.id.download_dials -> {
                    val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
                    if (toolbarTitle != null) {
                        toolbarTitle.setText(getString(R.string.title_downloading))
                    }
                    val imageviewBack = findViewById<ImageView>(R.id.imageview_back)
                    if (imageviewBack != null) {
                        imageviewBack.setOnClickListener {
                            findNavController(R.id.dials_layout).popBackStack()
                        }
                    }
                }
                R.id.edit_dials -> {
                    val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
                    if (toolbarTitle != null) {
                        toolbarTitle.setText(getString(R.string.title_edit_dial))
                    }
                    val imageviewBack = findViewById<ImageView>(R.id.imageview_back)
                    if (imageviewBack != null) {
                        imageviewBack.setOnClickListener {
                            findNavController(R.id.dials_layout).popBackStack()
                        }
                    }
                }
                R.id.more_dials -> {
                    val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
                    if (toolbarTitle != null) {
                        toolbarTitle.setText(getString(R.string.title_see_more_dials))
                    }
                    val imageviewBack = findViewById<ImageView>(R.id.imageview_back)
                    if (imageviewBack != null) {
                        imageviewBack.setOnClickListener {
                            findNavController(R.id.dials_layout).popBackStack()
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a rounded rectangle of radius pixels on a transparent ARGB_8888 canvas the size of the
     * input, then draws the input with SRC_IN, which keeps source pixels only where the rectangle
     * was painted. The paint colour therefore only marks the mask area, and everything outside the
     * rounded corners stays transparent.
     */
    fun getRoundedCornerBitmap(bitmap: Bitmap, pixels: Int): Bitmap {

        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        val roundPx = pixels.toFloat()

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }

}
