/*
 * Shown once a watch is connected, this screen lets the user continue into the app or go back to
 * searching. The begin button reads the stored UserModel from Realm to choose between MainActivity
 * and the DefineGoals step. The back icon, after a confirm dialog, and the system back action both
 * disconnect the watch picked by the flag in the shared_flag preferences. They then restart
 * SearchBluetooth as a fresh task. The Realm instance is closed when the activity is destroyed.
 */
package com.br.galrorex.mondaine.ui.modules.search_bluetooth

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.ui.modules.main.MainActivity
import com.br.galrorex.mondaine.ui.modules.signup.DefineGoals
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MondaineUtils

class DeviceConnected : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_device_connected)


        val toolbarTitle: TextView = findViewById(R.id.toolbar_title)
        toolbarTitle.setText(R.string.device)

        val txtLeave: TextView = findViewById(R.id.leave)
        txtLeave.visibility = View.GONE

        val sendEmail = findViewById<Button>(R.id.begin_btn)

        sendEmail.setOnClickListener {

            // The lookup and the navigation run inside a Realm transaction, but the user row is
            // only read, never written.
            Realm.getRealmInstance().executeTransaction { realm ->

                val findAnyThing = realm.where(UserModel::class.java).findFirst()
                findAnyThing?.let {

                    val u = realm.where(UserModel::class.java)?.findFirst()

                    // The != true test sends both false and null to MainActivity, followed by
                    // checkProfileStage; only true leads to DefineGoals.
                    if (u?.isSignIn != true) {
                        startActivity(Intent(this, MainActivity::class.java))

                        MondaineUtils.checkProfileStage(this)
                    } else {
                        // The stage is stored as defineGoals before that screen opens, and the
                        // path with no stored user does the same.
                        MondaineUtils.saveUserStage("defineGoals")
                        startActivity(Intent(this, DefineGoals::class.java))
                    }

                }?: let {
                    MondaineUtils.saveUserStage("defineGoals")
                    startActivity(Intent(this, DefineGoals::class.java))
                }
            }




        }

        val backIcon = findViewById<ImageView>(R.id.imageview_back)

        backIcon.setOnClickListener {
            backDialog()
        }


        ClickGuard.guard(findViewById(R.id.begin_btn),
            findViewById(R.id.imageview_back))


    }

    /**
     * Asks for confirmation. Yes runs the same disconnect-and-restart steps as onBackPressed, and
     * No only closes the dialog.
     */
    fun backDialog() {
        val alertDialog = AlertDialog.Builder(this)

        // Setting Dialog Title
        alertDialog.setTitle(R.string.back_to_previously)

        // Setting Dialog Message
        alertDialog.setMessage(R.string.back_to_previously_text)

        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton(R.string.yes, DialogInterface.OnClickListener { dialog, which ->

            /**
             * Pega a flag gravada em SharedPreferences para definir qual objeto de API de Watch vai usar
             */
            val prefs : SharedPreferences = getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
            // A missing key yields the text "null", and that text is what getDevices then
            // receives.
            val flag = prefs.getString("flag","null")
            val device = WatchFactory.getDevices(flag!!)
            (device)?.disconnect()

            val intent = Intent(this, SearchBluetooth::class.java)
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one
            // included, so the search becomes the only screen and back cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)

        })

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton(R.string.no, DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
        })

        val dialog = alertDialog.create()
        // getButton has a button to return only once the dialog is shown, so the text color is set
        // in the show listener.
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            /// set color here
            positiveButton.setTextColor(Color.BLACK)
        })

        // Showing Alert Message
        dialog.show()

    }

    override fun onBackPressed() {
        // The super call finishes this activity first. The disconnect and restart still run
        // afterwards, and the cleared task leaves SearchBluetooth as the only screen.
        super.onBackPressed()
        /**
         * Pega a flag gravada em SharedPreferences para definir qual objeto de API de Watch vai usar
         */
        val prefs : SharedPreferences = getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
        val flag = prefs.getString("flag","null")
        val device = WatchFactory.getDevices(flag!!)
        (device)?.disconnect()

        val intent = Intent(this, SearchBluetooth::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closes the instance returned by getRealmInstance when the screen is destroyed.
        Realm.getRealmInstance().close()

    }


}
