/*
 * Shows a watch-model picker with three selectable cards, keeps one card highlighted at a time,
 * and records the chosen model in flag. The first two cards are highlighted by hiding each
 * LinearLayout and showing its "_orange" twin. The third card has no twin, so it is highlighted in
 * place by tinting its background and turning its texts white, and mockClick remembers that tint
 * so another choice can undo it. Any choice swaps next_btn for next_orange_btn, which writes flag
 * into the "shared_flag" preferences and opens ActivateBluetooth.
 */
package com.br.galrorex.mondaine.ui.modules.select

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.ui.modules.search_bluetooth.ActivateBluetooth
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.br.galrorex.mondaine.utils.SPUtils
import android.os.Bundle
import android.view.View

class SelectActivity : AppCompatActivity() {
    /**
     * Model key set by the last card click, "thinfit", "wearfit" or "16001M"; it stays null until
     * a card is clicked.
     */
    var flag: String? = null
    // Indica que o relógio 16001M (device_three) está selecionado.
    var mockClick = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_watch)
        findViewById<TextView>(R.id.toolbar_title)?.setText(R.string.device)

        val deviceOne = findViewById<LinearLayout>(R.id.device_one)
        // Selecting the first card swaps it for its orange twin and resets the third card's texts
        // to black, because the third card may have been the previous choice.
        deviceOne?.setOnClickListener {
            findViewById<LinearLayout>(R.id.device_one_orange)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.device_one)?.visibility = View.GONE
            findViewById<Button>(R.id.next_btn)?.visibility = View.GONE
            findViewById<Button>(R.id.next_orange_btn)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.device_three_text)?.setTextColor(ContextCompat.getColor(this, R.color.black))
            findViewById<TextView>(R.id.device_three_name)?.setTextColor(ContextCompat.getColor(this, R.color.black))

            // If the second card was selected, it is collapsed back to its plain view, and
            // device_three is also retinted to the default colorTitleAppBar.
            if (findViewById<LinearLayout>(R.id.device_two_orange)?.visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.device_two_orange)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.device_three)?.background?.setTint(
                    ContextCompat.getColor(this, R.color.colorTitleAppBar)
                )
                findViewById<LinearLayout>(R.id.device_two)?.visibility = View.VISIBLE
            }

            // mockClick being true means the third card still carries the accent tint, so it is
            // painted back and the marker cleared; later clicks then skip this step.
            if (mockClick) {
                findViewById<LinearLayout>(R.id.device_three)?.background?.setTint(
                    ContextCompat.getColor(this, R.color.colorTitleAppBar)
                )
                mockClick = false
            }
            flag = "thinfit"
        }

        val deviceTwo = findViewById<LinearLayout>(R.id.device_two)
        // Mirrors the first card's handler; restoring a selected first card needs no retint of
        // device_three.
        deviceTwo?.setOnClickListener {
            findViewById<LinearLayout>(R.id.device_two_orange)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.device_two)?.visibility = View.GONE
            findViewById<Button>(R.id.next_btn)?.visibility = View.GONE
            findViewById<Button>(R.id.next_orange_btn)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.device_three_text)?.setTextColor(ContextCompat.getColor(this, R.color.black))
            findViewById<TextView>(R.id.device_three_name)?.setTextColor(ContextCompat.getColor(this, R.color.black))

            if (findViewById<LinearLayout>(R.id.device_one_orange)?.visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.device_one_orange)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.device_one)?.visibility = View.VISIBLE
            }

            if (mockClick) {
                findViewById<LinearLayout>(R.id.device_three)?.background?.setTint(
                    ContextCompat.getColor(this, R.color.colorTitleAppBar)
                )
                mockClick = false
            }
            flag = "wearfit"
        }

        val deviceThree = findViewById<LinearLayout>(R.id.device_three)
        // The third card is highlighted in place: it.background (the clicked view) is tinted
        // colorAccent and both texts turn white.
        deviceThree?.setOnClickListener {
            findViewById<Button>(R.id.next_btn)?.visibility = View.GONE
            findViewById<Button>(R.id.next_orange_btn)?.visibility = View.VISIBLE
            it.background.setTint(ContextCompat.getColor(this, R.color.colorAccent))
            findViewById<TextView>(R.id.device_three_text)?.setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.device_three_name)?.setTextColor(ContextCompat.getColor(this, R.color.white))

            // Collapse whichever orange twin is showing, so only this card looks selected.
            if (findViewById<LinearLayout>(R.id.device_one_orange)?.visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.device_one_orange)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.device_one)?.visibility = View.VISIBLE
            }

            if (findViewById<LinearLayout>(R.id.device_two_orange)?.visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.device_two_orange)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.device_two)?.visibility = View.VISIBLE
            }

            // Marks the third card as tinted, so the first or second card's handler knows to undo
            // it.
            mockClick = true
            flag = "16001M"
        }

        val nextOrangeBtn = findViewById<Button>(R.id.next_orange_btn)
        nextOrangeBtn?.setOnClickListener {
            // Stores the choice under key "flag" in the "shared_flag" file with apply(), which
            // commits asynchronously, before ActivateBluetooth starts.
            getSharedPreferences("shared_flag", MODE_PRIVATE).edit().apply {
                putString("flag", flag)
                apply()
            }
            startActivity(Intent(this, ActivateBluetooth::class.java))
        }

        findViewById<ImageView>(R.id.imageview_back)?.setOnClickListener {
            finish()
        }

        val leave = findViewById<TextView>(R.id.leave)
        leave?.setOnClickListener {
            MondaineUtils.exitSignUpDialogCleanAll(this)
        }

        // device_three is not among the views passed to ClickGuard.guard.
        ClickGuard.guard(
            findViewById(R.id.device_one),
            findViewById(R.id.device_two),
            findViewById(R.id.next_orange_btn),
            findViewById(R.id.imageview_back),
            findViewById(R.id.leave)
        )
    }

    override fun onResume() {
        super.onResume()
        // Every time this screen returns to the foreground, "disconnected_by_user" is reset to
        // false.
        SPUtils.putBoolean(this, "disconnected_by_user", false)
    }
}
