/*
 * Sign-up goals screen with two paths: define_btn goes to StepsSleep, while skip_btn jumps ahead
 * to DefineWeight. Each button first saves the matching stage name with saveUserStage
 * ("stepsSleep" or "defineWeight") and sends the literal text "null" as the "flag" extra.
 */
package com.br.galrorex.mondaine.ui.modules.signup

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MondaineUtils

class DefineGoals : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_define_goals)
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.goals)

        findViewById<Button>(R.id.define_btn).setOnClickListener {
            MondaineUtils.saveUserStage("stepsSleep")
            startActivity(Intent(this, StepsSleep::class.java).apply {
                // The extra is the string "null", not a null value; DefineWeight only changes
                // behaviour for "weight", so this string keeps the normal sign-up layout there.
                putExtra("flag", "null")
            })
        }

        findViewById<Button>(R.id.skip_btn).setOnClickListener {
            MondaineUtils.saveUserStage("defineWeight")
            startActivity(Intent(this, DefineWeight::class.java).apply {
                putExtra("flag", "null")
            })
        }

        findViewById<ImageView>(R.id.imageview_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.leave).setOnClickListener {
            MondaineUtils.exitSignUpDialogCleanAll(this)
        }

        ClickGuard.guard(
            findViewById(R.id.define_btn),
            findViewById(R.id.skip_btn),
            findViewById(R.id.imageview_back),
            findViewById(R.id.leave)
        )
    }
}
