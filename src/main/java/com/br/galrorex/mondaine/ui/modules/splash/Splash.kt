/*
 * Shows a splash layout, then after a short delay reads two values from the "shared_flag"
 * preferences and opens either MainActivity or HomeActivity, finishing this screen. The delayed
 * runnable is posted in onResume and cancelled in onPause, so navigation only fires while the
 * screen stays in the foreground.
 */
package com.br.galrorex.mondaine.ui.modules.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.ui.modules.home.HomeActivity
import com.br.galrorex.mondaine.ui.modules.main.MainActivity

class Splash : AppCompatActivity() {

    private val SPLASH_DISPLAY_LENGTH = 500

    private val handler = Handler()

    /**
     * One stored Runnable instance, so removeCallbacks in onPause matches exactly what onResume
     * posted.
     */
    private val navigateRunnable = Runnable { decideDestinationAndNavigateTo() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun onResume() {
        super.onResume()
        // Posted from onResume and removed in onPause, so each return to this screen schedules
        // one navigation after 500 ms.
        handler.postDelayed(navigateRunnable, SPLASH_DISPLAY_LENGTH.toLong())
    }

    override fun onPause() {
        super.onPause()
        // Without this, leaving within the 500 ms would still navigate from the background.
        handler.removeCallbacks(navigateRunnable)
    }

    private fun decideDestinationAndNavigateTo() {
        val mainDataShared = getSharedPreferences("shared_flag", Context.MODE_PRIVATE)

        val macAddress = mainDataShared.getString("macAddress", null)

        val isSignedUp = mainDataShared.getBoolean("isSignedUp", false)

        // MainActivity needs both a stored "macAddress" and isSignedUp true; a missing key yields
        // null or false, which sends the user to HomeActivity.
        if (macAddress != null && isSignedUp) {
            intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            // Finishing means Back from the next screen does not return here.
            finishAfterTransition()
        } else {
            intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finishAfterTransition()
        }

    }

}
