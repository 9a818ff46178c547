package com.br.galrorex.mondaine.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

import com.android.mltcode.blecorelib.cmd.Command
import com.android.mltcode.blecorelib.manager.BluetoothWristManager
import com.android.mltcode.blecorelib.manager.DataManager
import com.android.mltcode.blecorelib.mode.MessageMode
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.command.CommandManager
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.data.repository.NotificationRepository

class InterceptCallService : BroadcastReceiver() {
    private var commandManager = CommandManager(MondaineApplication.appContext)
    private val notificationRepository: NotificationRepository = NotificationRepository()
    /**
     * Read on each use, so a model saved to "shared_flag" after the receiver was made is seen.
     * Falls back to the literal text "null", not a Kotlin null.
     */
    val flag get() = MondaineApplication.appContext.getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
        .getString("flag", "null")

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val action = intent?.getStringExtra(TelephonyManager.EXTRA_STATE)
            // Only the ringing state is handled; offhook and idle broadcasts fall through and do
            // nothing.
            if (action == TelephonyManager.EXTRA_STATE_RINGING && notificationRepository.callNotification) {
                // The alert goes out once, by the route of the chosen watch model: the wearfit
                // command, the thinfit notification bytes, or the 16001M device object.
                when (flag) {
                    WatchFactory.WEARFIT -> commandManager.setSmartWarnCarryContent(1, 2, context?.getString(R.string.received_call))
                    WatchFactory.THINFIT -> sendMessage(MessageMode.CALL, MondaineApplication.appContext.getString(R.string.received_call))
                    WatchFactory.MONDAINE_16001M -> {
                        val device = WatchFactory.getDevices(flag)
                        device?.sendMessage(MondaineApplication.appContext.getString(R.string.received_call), 0)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each chunk from getNotifycationBytes becomes its own Command. With no bleDevice connected,
     * every chunk is skipped silently rather than queued.
     */
    private fun sendMessage(mode: MessageMode, msg: String) {
        val notifycationBytes = DataManager.getNotifycationBytes(mode, msg, true)
        for (b in notifycationBytes) {
            val command: Command = Command.newInstance()
            command.data = b
            if (BluetoothWristManager.getInstance().bleDevice != null) {
                BluetoothWristManager.getInstance().bleDevice.writeData(command)
            }
        }
    }
}
