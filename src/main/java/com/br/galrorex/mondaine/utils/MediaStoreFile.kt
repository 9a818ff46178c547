package com.br.galrorex.mondaine.utils

import android.net.Uri
import java.io.File

/**
 * A Generic wrapper for a MediaStore base file.
 */
data class MediaStoreFile(val uri: Uri, val file: File, val id: Long)
