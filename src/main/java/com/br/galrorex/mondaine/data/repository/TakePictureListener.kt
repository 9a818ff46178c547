/*
 * When the watch asks for a photo, sends a broadcast with action com.action.takepic through the
 * application context; any receiver registered for that action handles it.
 */
package com.br.galrorex.mondaine.data.repository

import android.content.Intent

import com.br.galrorex.mondaine.application.MondaineApplication
import com.caltenex.ble.conn.listener.CRPCameraOperationListener

class TakePictureListener: CRPCameraOperationListener {

    override fun onTakePhoto() {
        val intent = Intent("com.action.takepic")
        MondaineApplication.appContext.sendBroadcast(intent)
    }
}
