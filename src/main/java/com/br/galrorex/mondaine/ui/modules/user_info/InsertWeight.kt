/*
 * Screen for entering a weight, with the field masked as "##.#". Tapping the orange button creates
 * a WeightModel in a Realm transaction, sets its value and date parts from the current time, then
 * closes the screen.
 */
package com.br.galrorex.mondaine.ui.modules.user_info

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.WeightModel
import com.br.galrorex.mondaine.utils.MaskedEditUtil
import com.br.galrorex.mondaine.utils.MondaineUtils

import kotlinx.android.synthetic.main.activity_insert_weight.*

import org.joda.time.DateTime

class InsertWeight : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insert_weight)

        toolbar_title.text = "Peso"

        leave.visibility = View.GONE
        weight_text.text = resources.getText(R.string.insert_weight_text)

        imageview_back.setOnClickListener {
            finish()
        }

        // The watcher receives both buttons as well as the field, and only has an effect once it
        // is added as a listener.
        val watcher = MaskedEditUtil.mask(weight_edittext, "##.#", next_btn, next_orange_btn)
        weight_edittext.addTextChangedListener(watcher)
        var weightData: WeightModel? = null
        next_orange_btn.setOnClickListener {

            // executeTransaction runs the block and commits it, and createObject must run inside
            // such a write.
            Realm.getRealmInstance().executeTransaction { bgRealm ->
                weightData = bgRealm.createObject(WeightModel::class.java)
                // Text such as "72.5" gives 72.5f, while empty or non-numeric text makes toFloat
                // throw.
                weightData!!.value = weight_edittext.text.toString().toFloat()

                // Every field is taken from one clock reading, so a save at midnight stays on one day.
                val now = DateTime.now()
                // dayOfYear is 1–366 with no year stored alongside it.
                weightData!!.day = now.dayOfYear
                weightData!!.dayAtWeek = now.dayOfWeek
                weightData!!.hour = now.hourOfDay
                weightData!!.dayAtMonth = now.dayOfMonth
                weightData!!.month = now.monthOfYear

                // For example, 5 March calls getDateDayMonth(5, 3).
                weightData!!.dateFormated = MondaineUtils.getDateDayMonth(weightData!!.dayAtMonth, weightData!!.month)
                // This takes the same day and month, then appends the time, such as " 14:07".
                weightData!!.dateTimeFormated = MondaineUtils.getDateDayMonth(now.dayOfMonth, now.monthOfYear) + " " + now.toString("HH:mm")

            }
            // This runs after the transaction has returned, so the record is already committed
            // when the screen closes.
            finish()

        }
    }
}
