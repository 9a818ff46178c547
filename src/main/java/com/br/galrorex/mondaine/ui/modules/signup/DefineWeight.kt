/*
 * Weight step that runs in two modes chosen by the "flag" extra. With "weight" it hides the leave
 * link and the next button and restyles insert_weight_btn; any other value, including none, keeps
 * the sign-up layout. insert_weight_btn opens a confirmation dialog whose positive button starts
 * WeightActivity, passing "weight" on only in that mode. next_orange_btn continues sign-up at
 * ChooseActivity.
 */
package com.br.galrorex.mondaine.ui.modules.signup

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MondaineUtils

class DefineWeight : AppCompatActivity() {
    /**
     * Read from the intent: null without the extra, "null" text when coming from DefineGoals; only
     * "weight" changes behaviour.
     */
    var flag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_define_weight)

        flag = intent.getStringExtra("flag")

        // In weight mode the screen is not part of sign-up, so leaving and moving forward are
        // hidden and insert_weight_btn gets the enabled style, white text and the insert_weight
        // label.
        if (flag == "weight") {
            findViewById<TextView>(R.id.leave).visibility = View.GONE
            findViewById<Button>(R.id.insert_weight_btn).setBackground(resources.getDrawable(R.drawable.rounder_border_button_enabled))
            findViewById<Button>(R.id.insert_weight_btn).text = getString(R.string.insert_weight)
            findViewById<Button>(R.id.insert_weight_btn).setTextColor(resources.getColor(R.color.white))
            findViewById<Button>(R.id.next_orange_btn).visibility = View.GONE
        }

        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.goals)

        findViewById<Button>(R.id.insert_weight_btn).setOnClickListener {
            saveHistoric()
        }

        findViewById<Button>(R.id.next_orange_btn).setOnClickListener {
            startActivity(Intent(this, ChooseActivity::class.java))
        }

        findViewById<ImageView>(R.id.imageview_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.leave).setOnClickListener {
            MondaineUtils.exitSignUpDialogCleanAll(this)
        }

        ClickGuard.guard(
            findViewById(R.id.insert_weight_btn),
            findViewById(R.id.next_orange_btn),
            findViewById(R.id.imageview_back),
            findViewById(R.id.leave)
        )
    }

    private fun saveHistoric() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.save_historic)
        builder.setMessage(R.string.save_historic_text)
        // The positive button opens WeightActivity; in sign-up mode no flag extra is added at all.
        builder.setPositiveButton(R.string.aware) { dialog, id ->
            Intent(this, WeightActivity::class.java).also {
                if (this.flag == "weight") {
                    it.putExtra("flag", "weight")
                }
                startActivity(it)
            }
        }
        builder.setNegativeButton(R.string.cancel) { dialog, id ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        // The positive button's colour is set in the show listener because AlertDialog creates its
        // buttons only when the dialog is shown, so getButton would return null earlier.
        dialog.setOnShowListener {
            val buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            buttonPositive.setTextColor(Color.BLACK)
        }
        dialog.show()
    }
}
