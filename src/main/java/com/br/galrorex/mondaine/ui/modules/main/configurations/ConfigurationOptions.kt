/*
 * Reuses one layout for several watch options, chosen by the "flag" string extra of the starting
 * intent. onCreate first relabels the toolbar, heading, description and button for "google_fit",
 * "find_smartwatch", "restore_watch" or "firmware_update", then wires the button. The watch name
 * is read once from the "shared_flag" preferences and handed to WatchFactory when the button is
 * pressed. Only find_smartwatch and restore_watch send a command to the watch, and every click
 * closes the screen.
 */
package com.br.galrorex.mondaine.ui.modules.main.configurations

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.WatchFactory

class ConfigurationOptions : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_configuration_options)

        // Each view lookup is null-checked, so a layout without that id is skipped instead of
        // throwing.
        val leave1 = findViewById<TextView>(R.id.leave)
        if (leave1 != null) {
            leave1.visibility = View.GONE
        }
        val extras = intent.extras
        // With no extras or no "flag" entry, flag stays null; the when block is then skipped and
        // the layout keeps its own texts.
        val flag = if (extras != null) extras.getString("flag") else null

        val sharedPreferences = MondaineApplication.appContext.getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
        // Read once here rather than in the click handler, so a value changed while the screen is
        // open is not seen. A missing entry yields the string "null", not Kotlin null.
        val deviceName = sharedPreferences.getString("flag", "null")

        if (flag != null) {
            // A flag not listed here changes no text. google_fit only sets the title, while the
            // other three also set daily_text, option_Txt and the button label.
            when (flag) {
                "google_fit" -> {
                    val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
                    if (toolbarTitle != null) {
                        toolbarTitle.setText(R.string.connect_google_fit)
                    }
                }
                "find_smartwatch" -> {
                    val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
                    if (toolbarTitle != null) {
                        toolbarTitle.setText(R.string.find_smart_watch)
                    }


                    val dailyTextView = findViewById<TextView>(R.id.daily_text)
                    if (dailyTextView != null) {
                        dailyTextView.setText(R.string.find_smart_watch)
                    }
                    val findWatchTextView = findViewById<TextView>(R.id.option_Txt)
                    if (findWatchTextView != null) {
                        findWatchTextView.setText(R.string.find_smartwatch_text)
                    }
                    val findCall = findViewById<Button>(R.id.next_orange_btn)
                    if (findCall != null) {
                        findCall.setText(R.string.call)
                    }
                }
                "restore_watch" -> {
                    val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
                    if (toolbarTitle != null) {
                        toolbarTitle.setText(R.string.restart_smartwatch)
                    }
                    val dailyTextView = findViewById<TextView>(R.id.daily_text)
                    if (dailyTextView != null) {
                        dailyTextView.setText(R.string.restart_smartwatch)
                    }
                    val restartWatchTextView = findViewById<TextView>(R.id.option_Txt)
                    if (restartWatchTextView != null) {
                        restartWatchTextView.setText(R.string.restart_watch_text)
                    }
                    val restore = findViewById<Button>(R.id.next_orange_btn)
                    if (restore != null) {
                        restore.setText(R.string.restore)
                    }
                }
                "firmware_update" -> {
                    val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
                    if (toolbarTitle != null) {
                        toolbarTitle.setText(R.string.update_firmware)
                    }
                    val dailyTextView = findViewById<TextView>(R.id.daily_text)
                    if (dailyTextView != null) {
                        dailyTextView.setText(R.string.update_firmware)
                    }
                    val restartWatchTextView = findViewById<TextView>(R.id.option_Txt)
                    if (restartWatchTextView != null) {
                        restartWatchTextView.setText(R.string.firmware_update_text)
                    }
                    val updateFirmware = findViewById<Button>(R.id.next_orange_btn)
                    if (updateFirmware != null) {
                        updateFirmware.setText(R.string.search_update)
                    }
                }
            }
        }
        val next_orange_btn = findViewById<Button>(R.id.next_orange_btn)
        if (next_orange_btn != null) {
            next_orange_btn.setOnClickListener {
                // WatchFactory.getDevices may return null; the safe call then sends nothing to the
                // watch, and finish still runs.
                if (flag == "find_smartwatch") {
                    if (deviceName != null) {
                        WatchFactory.getDevices(deviceName)?.findWatch(MondaineApplication.appContext)
                    }
                } else if (flag == "restore_watch") {
                    if (deviceName != null) {
                        WatchFactory.getDevices(deviceName)?.resetWatch()
                    }
                }
                // Runs for every flag, so for google_fit, firmware_update or no flag the button
                // only closes the screen.
                finish()
            }
        }
    }

}
