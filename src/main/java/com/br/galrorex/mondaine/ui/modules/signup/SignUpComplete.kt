/*
 * Final sign-up screen. Confirming ensures a Realm user record exists with default sleep and step
 * values and isSignIn false, and adds a zero weight entry when none exists. It then sets the stage
 * to "continue", stores the "isSignedUp" flag in the "shared_flag" preferences and opens
 * MainActivity. The device value from those preferences is used only when an existing user lacks a
 * steps value.
 */
package com.br.galrorex.mondaine.ui.modules.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.data.model.WeightModel
import com.br.galrorex.mondaine.ui.modules.main.MainActivity
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MondaineUtils

import org.joda.time.DateTime

class SignUpComplete : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_complete)

        findViewById<TextView>(R.id.toolbar_title).setText(R.string.bluetooth)
        findViewById<TextView>(R.id.leave).visibility = View.GONE

        val prefs = getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
        // A missing key yields the literal text "null" rather than a null reference, so device!!
        // below does not fail on it.
        val device = prefs.getString("flag", "null")
        findViewById<Button>(R.id.next_orange_btn).setOnClickListener {
            var user : UserModel? = null
            var weight : WeightModel? = null

            // The transaction runs synchronously, so user and weight are updated before the
            // navigation below.
            Realm.getRealmInstance().executeTransaction { realm ->
                // Procura o objeto existente no RealmDB
                val userQuery = realm.where(UserModel::class.java)
                user = userQuery.findFirst()
                // Caso o RealmDB não possua um objeto do tipo usuário, cria um
                if (user == null) {
                    user = realm.createObject(UserModel::class.java)
                    user!!.sleepTime = "0h"
                    user!!.steps = "0"
                    user!!.isSignIn = false
                } else {
                    if (user!!.sleepTime == null) {
                        user!!.sleepTime = "0h"
                    }
                    // Only when steps were missing is a zero steps goal also sent to the device
                    // returned by WatchFactory.
                    if (user!!.steps == null) {
                        user!!.steps = "0"
                        WatchFactory.getDevices(device!!)!!.sendStepsGoal(0)
                    }
                    // isSignIn ends up false on both paths.
                    user!!.isSignIn = false
                }
                // Existing weight entries are left as they are; a single zero entry stamped with
                // the current time is created only when none exist.
                val weightQuery = realm.where(WeightModel::class.java).findAll()
                if (weightQuery == null || weightQuery.isEmpty()) {
                    weight = realm.createObject(WeightModel::class.java)
                    weight!!.value = 0f
                    weight!!.day = DateTime.now().dayOfYear
                    weight!!.dayAtWeek = DateTime.now().dayOfWeek
                    weight!!.hour =  DateTime.now().hourOfDay
                    weight!!.dayAtMonth = DateTime.now().dayOfMonth
                    weight!!.month = DateTime.now().monthOfYear
                    // The date is built from the day of month and month set just above, so it must
                    // stay after them.
                    weight!!.dateFormated = MondaineUtils.getDateDayMonth(weight!!.dayAtMonth, weight!!.month)
                    weight!!.dateTimeFormated = MondaineUtils.getTodayAndTimeFormated()
                }
            }

            // The stage and the flag are written only after the transaction has finished.
            MondaineUtils.saveUserStage("continue")
            prefs.edit().putBoolean("isSignedUp", true).apply()
            startActivity(Intent(this@SignUpComplete, MainActivity::class.java))
        }
        findViewById<ImageView>(R.id.imageview_back).setOnClickListener {
            finish()
        }
        val arrObj =
            arrayOf<View>(
                findViewById<ImageView>(R.id.imageview_back),
            )
        ClickGuard.guard(findViewById<Button>(R.id.next_orange_btn), arrObj)
    }
}
