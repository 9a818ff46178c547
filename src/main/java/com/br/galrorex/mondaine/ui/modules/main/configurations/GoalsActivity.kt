/*
 * Goals menu with two entries that both open StepsSleep. The "flag" extra, "steps" or "sleep",
 * tells that screen which entry was chosen. The back arrow closes this screen.
 */
package com.br.galrorex.mondaine.ui.modules.main.configurations

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.ui.modules.signup.StepsSleep

@Suppress("NAME_SHADOWING")
class GoalsActivity : AppCompatActivity() {
    /**
     * Holds the last chosen entry. It is set just before each launch and, in this class, is only
     * read to fill the intent extra.
     */
    var flag: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goals)
        findViewById<TextView>(R.id.leave).visibility = View.GONE
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.goals)

        findViewById<ImageView>(R.id.imageview_back).setOnClickListener {
            finish()
        }

        val stepsbtn = findViewById<RelativeLayout>(R.id.steps_button)
        stepsbtn.setOnClickListener {
            flag = "steps"
            val intent = Intent(this, StepsSleep::class.java)
            intent.putExtra("flag", flag)
            startActivity(intent)
        }

        val sleepbtn = findViewById<RelativeLayout>(R.id.sleep_button)
        sleepbtn.setOnClickListener {
            flag = "sleep"
            val intent = Intent(this, StepsSleep::class.java)
            intent.putExtra("flag", flag)
            startActivity(intent)
        }
    }
}
