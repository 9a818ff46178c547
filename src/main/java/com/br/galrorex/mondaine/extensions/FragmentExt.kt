/*
 * Fragment versions of the image-picking intents, plus camera builders that target a MainActivity
 * or a ChangeDisplay. Each camera builder inserts an empty MediaStore image row, saves its URI on
 * the given screen, and passes that same URI as EXTRA_OUTPUT so the camera writes the full image
 * there.
 */
package com.br.galrorex.mondaine.extensions

import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.br.galrorex.mondaine.ui.modules.main.MainActivity
import com.br.galrorex.mondaine.ui.modules.main.configurations.change_display.ChangeDisplay

fun Fragment.pickDocumentsIntent(): Intent {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.type = "image/*"
    return intent
}

fun Fragment.pickMediaIntent(): Intent {
    return  Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
}

fun Fragment.pickCameraintent(): Intent {
    return  Intent(MediaStore.ACTION_IMAGE_CAPTURE)
}

/**
 * The insert must run before the intent is built, since the extra reads the field it sets; a null
 * resolver or a null insert result leaves both null.
 */
fun Fragment.pickCameraIntentForMainActivity(context: MainActivity): Intent {
    val values = ContentValues()
    values.put(MediaStore.Images.Media.TITLE, "new picture")
    values.put(MediaStore.Images.Media.DESCRIPTION, "image captured by camera")

    context.imageUri = context.contentResolver?.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
    )

    return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, context.imageUri)
}

fun Fragment.pickCameraIntentForChangeDisplay(context: ChangeDisplay): Intent {
    val values = ContentValues()
    values.put(MediaStore.Images.Media.TITLE, "new picture")
    values.put(MediaStore.Images.Media.DESCRIPTION, "image captured by camera")

    context.capturedImageUri = context.contentResolver?.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
    )

    return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, context.capturedImageUri)
}
