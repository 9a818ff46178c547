/*
 * Records one body-weight entry in Realm, stamped with the current day, weekday, hour, month and
 * formatted date strings. The "flag" extra decides the exit: "weight" relabels the button, hides
 * leave and returns to the caller after saving, and any other value continues the signup flow to
 * ChooseActivity. The weight field is masked and its watcher is given both buttons.
 */
package com.br.galrorex.mondaine.ui.modules.signup

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.WeightModel
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MaskedEditUtil
import com.br.galrorex.mondaine.utils.MondaineUtils.Companion.exitSignUpDialogCleanAll
import com.br.galrorex.mondaine.utils.MondaineUtils.Companion.getDateDayMonth
import com.br.galrorex.mondaine.utils.MondaineUtils.Companion.getTodayAndTimeFormated
import io.realm.kotlin.createObject
import kotlinx.android.synthetic.main.activity_weight.*
import org.joda.time.DateTime

class WeightActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weight)
        toolbar_title.setText(R.string.goals)
        val flag = intent.getStringExtra("flag")
        if (flag == "weight") {
            leave.visibility = View.GONE
            next_btn.setText(R.string.register)
            next_orange_btn.setText(R.string.register)

        }
        val watcher = MaskedEditUtil.mask(
            weight_edittext, "##.#", next_btn,next_orange_btn
        )
        weight_edittext.addTextChangedListener(watcher)

        // Declared outside the listener and reassigned on every click, so each click adds a new
        // WeightModel row instead of updating the previous one.
        var weightData: WeightModel? = null
        next_orange_btn.setOnClickListener {

            Realm.getRealmInstance().executeTransaction {
                weightData = it.createObject()
                // The masked text, for example "72.5" under the ##.# pattern, is parsed directly
                // as a float.
                weightData?.value = weight_edittext.text.toString().toFloat()
                // Every field reads DateTime.now() separately. dayOfWeek follows Joda numbering, 1
                // for Monday to 7 for Sunday.
                weightData?.day = DateTime.now().dayOfYear
                weightData?.dayAtWeek = DateTime.now().dayOfWeek
                weightData?.hour = DateTime.now().hourOfDay
                weightData?.dayAtMonth = DateTime.now().dayOfMonth
                weightData?.month = DateTime.now().monthOfYear
                // The formatted date is built from the day and month just set on the same object,
                // so it must come after those assignments.
                weightData?.dateFormated =
                    getDateDayMonth(weightData!!.dayAtMonth, weightData!!.month)
                weightData?.dateTimeFormated = getTodayAndTimeFormated()
            }

            // Only the signup path opens ChooseActivity; it leaves this screen on the back stack.
            if (flag == "weight") {
                finish()
            } else {
                startActivity(Intent(this, ChooseActivity::class.java))
            }

        }


        imageview_back.setOnClickListener {
            finish()
        }

        leave.setOnClickListener {
            exitSignUpDialogCleanAll(this)
        }

        ClickGuard.guard(next_orange_btn, imageview_back, leave)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Realm instance when the screen is destroyed.
        Realm.getRealmInstance().close()
    }
}
