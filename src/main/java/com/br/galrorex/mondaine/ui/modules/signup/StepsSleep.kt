/*
 * Lets the user set a daily steps goal, a sleep-hours goal or both, and stores them on the first
 * UserModel in Realm. The "flag" intent extra picks the mode. "steps" or "sleep" edits one goal
 * and shows its current value, while any other value runs the signup step that saves both goals
 * and opens DefineWeight. Typing in the steps field, or picking an hour in sleep mode, swaps the
 * plain button for the orange one. A click on the orange one validates, writes in one transaction
 * and, when steps are saved, also sends the goal to the device looked up from the stored
 * preference.
 */
package com.br.galrorex.mondaine.ui.modules.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.ui.adapter.SpinnerAdapter
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MondaineUtils.Companion.exitSignUpDialogCleanAll
import com.br.galrorex.mondaine.utils.MondaineUtils.Companion.saveUserStage
import com.br.galrorex.mondaine.utils.MondaineUtils.Companion.showToast
import io.realm.kotlin.createObject
import kotlinx.android.synthetic.main.activity_steps_sleep.*
import java.util.Locale

class StepsSleep : AppCompatActivity() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_steps_sleep)
            val s = getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
            // The shared preference key is also named "flag", but it is separate from the intent
            // extra; when the key is absent the literal string "null" comes back, and the checks
            // further down compare against that string.
            val mac = s.getString("flag", "null")
            val flag = intent.getStringExtra("flag")
            // Each edit mode hides the other goal's layout and the leave button; only the signup
            // path keeps both inputs.
            if (flag == "steps") {
                sleep_layout?.visibility = View.GONE
                steps_goal?.visibility = View.VISIBLE
                next_btn?.setText(R.string.edit)
                next_orange_btn?.setText(R.string.edit)
                toolbar_title?.setText(R.string.steps)
                leave?.visibility = View.GONE

                // The transaction here only reads: the first UserModel is treated as the single
                // user record, and a missing record shows "null" through the safe call.
                Realm.getRealmInstance().executeTransaction {
                    val user = it.where(UserModel::class.java).findFirst()

                    steps_goal?.text = "Meta atual: ${user?.steps} passos"
                }
            } else if (flag == "sleep") {
                steps_layout?.visibility = View.GONE
                sleep_goal?.visibility = View.VISIBLE
                next_btn?.setText(R.string.edit)
                next_orange_btn?.setText(R.string.edit)
                toolbar_title?.setText(R.string.hours_sleep)
                leave?.visibility = View.GONE

                Realm.getRealmInstance().executeTransaction {
                    val user = it.where(UserModel::class.java).findFirst()
                    sleep_goal?.text = "Meta atual: ${user?.sleepTime}"
                }
            } else {
                toolbar_title?.setText(R.string.goals)
            }



            // Index 0 is a placeholder title, so position n holds "nh" (position 8 is "8h"). The
            // save code relies on this to turn position into hours.
            val dataSpinner = ArrayList<String>()
            dataSpinner.add(getString(R.string.hours_sleep))
            for (i in 1..24)
                dataSpinner.add("$i" + "h")

            val spinnerArrayAdapter = SpinnerAdapter(this, dataSpinner)
            hours_spinner?.adapter = spinnerArrayAdapter
            hours_spinner?.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: android.widget.AdapterView<*>, view: View, i: Int, l: Long) {
                    // Selection also fires for the initial placeholder at position 0; the check
                    // skips that and only recolours the chosen text.
                    if (hours_spinner.selectedItemPosition > 0) {
                        hours_spinner?.findViewById<TextView>(R.id.spinner_text)?.setTextColor(MondaineApplication.getAppContext().getColor(R.color.black))
                        if (flag == "sleep") {
                            next_btn?.visibility = View.GONE
                            next_orange_btn?.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onNothingSelected(adapterView: android.widget.AdapterView<*>) {

                }
            }

            // This toggle ignores the mode; in signup mode it is the only thing that reveals the
            // orange button, because the spinner listener does so only in sleep mode.
            steps_edittext?.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (s.toString().isNotEmpty()) {
                        next_btn?.visibility = View.GONE
                        next_orange_btn?.visibility = View.VISIBLE
                    } else {
                        next_btn?.visibility = View.VISIBLE
                        next_orange_btn?.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            })


            next_orange_btn?.setOnClickListener {
                // The spinner is validated by comparing its text to the placeholder,
                // case-insensitive; in steps mode the spinner is hidden, so it is not checked.
                if (hours_spinner.selectedItem.toString().toLowerCase(Locale.ROOT) == getString(R.string.hours_sleep).toLowerCase(Locale.ROOT) && flag != "steps")
                    error(getString(R.string.select_hours))
                else {
                    if (flag == "steps") {

                        Realm.getRealmInstance().executeTransaction {
                            var user = it.where(UserModel::class.java).findFirst()
                            if (user == null) {

                                // Each save branch creates the user row when none exists, so the
                                // first save works on an empty database.
                                user = it.createObject()
                            }
                            user?.steps = steps_edittext.text.toString()
                        }
                        // The goal goes to a device only when the preference was stored;
                        // getDevices may return null, and the safe call then skips sending.
                        if(mac!="null"){
                            val device=WatchFactory.getDevices(mac)
                            device?.sendStepsGoal(steps_edittext?.text.toString().toInt())
                        }

                        finish()
                    } else if (flag == "sleep") {


                        Realm.getRealmInstance().executeTransaction {

                            var user = it.where(UserModel::class.java).findFirst()
                            if (user == null) {
                                user = it.createObject()
                            }
                            user?.sleepTime = hours_spinner.selectedItem.toString().toLowerCase(Locale.ROOT)
                            // Position times 60 gives the stored number: "8h" at position 8
                            // becomes 480.
                            user?.sleepTimeNumber = hours_spinner.selectedItemPosition * 60
                        }
                        finish()
                    } else {
                        // The stage is recorded before saving. This branch does not call finish,
                        // so this screen stays behind DefineWeight on the back stack.
                        saveUserStage("defineWeight")
                        Realm.getRealmInstance().executeTransaction {

                            var user = it.where(UserModel::class.java).findFirst()
                            if (user == null) {
                                user = it.createObject()
                            }
                            user?.steps = steps_edittext.text.toString()
                            user?.sleepTime = hours_spinner.selectedItem.toString().toLowerCase(Locale.ROOT)
                            user?.sleepTimeNumber = hours_spinner.selectedItemPosition * 60
                            if(mac!="null") {
                                val device = WatchFactory.getDevices(mac)
                                device?.sendStepsGoal(steps_edittext.text.toString().toInt())
                            }
                        }



                        startActivity(Intent(this, DefineWeight::class.java))
                    }
                }


            }

            imageview_back?.setOnClickListener {
                finish()
            }
            leave?.setOnClickListener {
                exitSignUpDialogCleanAll(this)
            }

            ClickGuard.guard(next_orange_btn, imageview_back, leave)
        }

        /**
         * Shows the message as a toast.
         */
        private fun error(message: String) {
            showToast(this, message)
        }


        override fun onDestroy() {
            super.onDestroy()
            // Closes the Realm instance when the screen is destroyed, after the transactions
            // opened above have finished.
            Realm.getRealmInstance().close()
        }
    }
