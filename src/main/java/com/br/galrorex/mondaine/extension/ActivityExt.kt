/*
 * Extension helpers for AppCompatActivity that set up a toolbar as the action bar, show long
 * toasts, and build intents for picking or capturing images. The ProfilePicture camera variant
 * first inserts an empty MediaStore image row, keeps its URI on that screen, then gives the same
 * URI to the camera as its output target.
 */
package com.br.galrorex.mondaine.extension

import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.br.galrorex.mondaine.ui.modules.signup.ProfilePicture

/**
 * Calls setSupportActionBar first because supportActionBar is null until then; unlike the
 * single-activity variant, this also hides the title.
 */
fun AppCompatActivity.setsMaterialToolbar(toolbar: Toolbar, resource: Int) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(resource)
    supportActionBar?.setDisplayShowTitleEnabled(false)
}

fun AppCompatActivity.setsMaterialToolbarForSingleActivity(toolbar: Toolbar, backButton: Int) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(backButton)
}

fun AppCompatActivity.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}


fun AppCompatActivity.pickDocumentsIntent(): Intent {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.type = "image/*"
    return intent
}

fun AppCompatActivity.pickMediaIntent(): Intent {
    return  Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
}

/**
 * Without EXTRA_OUTPUT the camera returns only a small thumbnail in the result data.
 */
fun AppCompatActivity.pickCameraintent(): Intent {
    return  Intent(MediaStore.ACTION_IMAGE_CAPTURE)
}


fun AppCompatActivity.pickCameraIntentForProfilePicture(context: ProfilePicture): Intent {
    val values = ContentValues()
    values.put(MediaStore.Images.Media.TITLE, "new picture")
    values.put(MediaStore.Images.Media.DESCRIPTION, "image captured by camera")

    context.capturedImageUri = context.contentResolver?.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
    )

    return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, context.capturedImageUri)
}
