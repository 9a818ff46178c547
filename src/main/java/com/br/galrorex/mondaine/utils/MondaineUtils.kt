package com.br.galrorex.mondaine.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.preference.PreferenceManager
import android.view.Window
import android.widget.Button
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.data.model.BatteryData
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.data.model.Watches
import com.br.galrorex.mondaine.data.repository.ActivitiesRepository
import com.br.galrorex.mondaine.ui.modules.home.HomeActivity
import com.br.galrorex.mondaine.ui.modules.main.configurations.change_display.ChangeDisplay
import com.br.galrorex.mondaine.ui.modules.select.SelectActivity
import com.br.galrorex.mondaine.ui.modules.signup.ChooseActivity
import com.br.galrorex.mondaine.ui.modules.signup.DefineWeight
import com.br.galrorex.mondaine.ui.modules.signup.ProfilePicture
import com.br.galrorex.mondaine.ui.modules.signup.SignUpComplete
import com.br.galrorex.mondaine.ui.modules.signup.StepsSleep
import com.br.galrorex.mondaine.ui.modules.signup.WeightActivity
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo

import java.text.SimpleDateFormat

import org.joda.time.DateTime
import org.joda.time.LocalTime

class MondaineUtils {
    companion object {

        /** Dialogo para sair da Activity do Sign Up e limpar todos os dados.
         * @param context Argumento para passar o Contexto da Activity.
         */
        fun exitSignUpDialogCleanAll(context: Context) {
            val exitSignUpDialog = AlertDialog.Builder(context)
            exitSignUpDialog.setTitle(R.string.leave_signup)
            exitSignUpDialog.setMessage(R.string.leave_signup_text)
            exitSignUpDialog.setPositiveButton(R.string.yes) { dialog, _ ->
                openHome(context)
            }

            exitSignUpDialog.setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
            }
            val alert11 = exitSignUpDialog.create()
            alert11.setOnShowListener {
                alert11.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            }
            alert11.show()
        }

        /** Função apara abrir a HomeActivity.
         * @param context Argumento para passar o Contexto da Activity.
         */
        private fun openHome(context: Context) {
            val sharedPref = context.getSharedPreferences(
                "shared_flag", Context.MODE_PRIVATE
            )
            // The default is the literal text "null", not a Kotlin null, so a missing flag still
            // reaches getDevices; the result may be null, hence the safe call.
            val flag = sharedPref!!.getString("flag", "null")
            val bluetoothDevices = WatchFactory.getDevices(flag)
            bluetoothDevices?.disconnect()
            // Wipes every Realm object, so leaving sign-up discards all locally stored user and
            // watch data, not only sign-up progress.
            Realm.getRealmInstance().executeTransaction {
                it.deleteAll()
            }
            // The seeded sports are deleted too, so they are seeded again for the next sign-up.
            ActivitiesRepository.instance.initActivities()
            val intent = Intent(context, HomeActivity::class.java)
            // NEW_TASK is needed because the context may be the application context, and
            // CLEAR_TASK drops the sign-up screens from the back stack.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            context.startActivity(intent)
            // userStage lives in the default preferences, separate from "shared_flag", so it is
            // reset on its own; the "shared_flag" clear comes after the flag has already been
            // read.
            clearUserStage()
            sharedPref.edit().clear().apply()
        }

        /// Função utilizada para mostrar um Toast na tela.
        fun showToast(context: Context?, message: String?) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        /// Função utilizada para verificar se o GPS ou o Network Provider estão ligados.
        fun isOpenLocationService(context: Context): Boolean {
            var isOpenBlueTooth = false
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkLocation =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (gps || networkLocation) {
                isOpenBlueTooth = true
            }
            return isOpenBlueTooth
        }

        /// Formatar timestamp
        @SuppressLint("SimpleDateFormat")
        fun formatTime(time: Long, type: String?): String {
            // Throws IllegalArgumentException if the pattern is invalid; a null pattern throws
            // too.
            return SimpleDateFormat(type).format(time)
        }

        /**função para converter um timestamp para uma string formatada pelo padrão yyyy-MM-dd HH:mm:ss.
         */
        fun toStrTime(timeInMillis: Long): String {
            val dateFormat = "yyyy-MM-dd HH:mm:ss"
            // Uses the device default locale and time zone, so the same timestamp can print
            // differently on other devices.
            val simpleDateFormat = SimpleDateFormat(dateFormat)

            return simpleDateFormat.format(timeInMillis)
        }

        /**função para salvar a fase em que o usuário está na jornada do cadastro.
         */
        fun saveUserStage(profileStage: String?) {
            if (profileStage != null) {
                val sharedPref: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(
                        MondaineApplication.getAppContext()
                    )
                sharedPref.edit().putString("userStage", profileStage).apply()
            }
        }

        /**função para limpar a fase em que o usuário está na jornada do cadastro.
         */
        fun clearUserStage() {
            val sharedPref: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(
                    MondaineApplication.getAppContext()
                )
            // Stores the text "null" rather than removing the key, matching the default and
            // sentinel checked in getUserStage.
            sharedPref.edit().putString("userStage", "null").apply()
        }

        /** função para pegar a fase em que o usuário está na jornada do cadastro.
         */
        fun getUserStage(): String? {
            val sharedPref: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(MondaineApplication.getAppContext())
            val userStage = sharedPref.getString("userStage", "null")
            // A missing or cleared stage sends the app to HomeActivity, with a full data wipe, as
            // a side effect of a getter; the "null" text is still returned.
            if (userStage == "null") {
                openHome(MondaineApplication.getAppContext())
            }
            return userStage
        }

        /**Função para formatar uma data do tipo  01 FEV
         *   @param day é um inteiro para receber o dia do mês e @param month que recebe o mês como um inteiro em número da sequência.
         */
        fun getDateDayMonth(day: Int, month: Int): String {
            // Months outside 1..12 map to null, and the template then prints the word "null", e.g.
            // (5, 13) gives "5 null".
            val monthExtended = when (month) {
                1 -> "JAN"
                2 -> "FEV"
                3 -> "MAR"
                4 -> "ABR"
                5 -> "MAI"
                6 -> "JUN"
                7 -> "JUL"
                8 -> "AGO"
                9 -> "SET"
                10 -> "OUT"
                11 -> "NOV"
                12 -> "DEZ"
                else -> null
            }
            return "$day $monthExtended"
        }

        /**Função para estender uma data, transformando números em letras.
         *  @param day é um inteiro para receber o dia do mês, @param month recebe uma const que simboliza o mês, e @param year um inteiro que representa o ano.
         */
        fun getExtendedDate(day: Int, month: Int, year: Int): String {
            val monthExtended = when (month) {
                1 -> "janeiro"
                2 -> "fevereiro"
                3 -> "março"
                4 -> "abril"
                5 -> "maio"
                6 -> "junho"
                7 -> "julho"
                8 -> "agosto"
                9 -> "setembro"
                10 -> "outubro"
                11 -> "novembro"
                12 -> "dezembro"
                else -> null
            }
            // Example: (3, 2, 2024) gives "3 de fevereiro de 2024".
            return "$day de $monthExtended de $year"
        }


        /**Função para estender uma data, transformando números em letras.
         *  @param month recebe uma const que simboliza o mês, e @param year um inteiro que representa o ano.
         */
        fun getExtendedMonthYear(month: Int, year: Int): String {
            val monthExtended = when (month) {
                1 -> "janeiro"
                2 -> "fevereiro"
                3 -> "março"
                4 -> "abril"
                5 -> "maio"
                6 -> "junho"
                7 -> "julho"
                8 -> "agosto"
                9 -> "setembro"
                10 -> "outubro"
                11 -> "novembro"
                12 -> "dezembro"
                else -> null
            }
            // Starts with "de" so it can follow a day number, e.g. (2, 2024) gives "de fevereiro
            // de 2024".
            return "de $monthExtended de $year"
        }

        /**Função para verificar quantos dias há dentro de um mês.
         */
        fun getDaysInMonths(): Int {
            // Always uses the current month and year, not a given date; the else branch cannot
            // happen because Joda months are 1..12.
            val isLeap = DateTime.now().year().isLeap
            return when (DateTime.now().monthOfYear) {
                1 -> 31
                2 -> if (isLeap) 29 else 28
                3 -> 31
                4 -> 30
                5 -> 31
                6 -> 30
                7 -> 31
                8 -> 31
                9 -> 30
                10 -> 31
                11 -> 30
                12 -> 31
                else -> {
                    0
                }
            }
        }

        /** Função para estender o mês atual.
         *  @param month é o const do mês.
         */
        fun getExtendedMonth(month: Int): String {
            // Calling toString on the null from else returns the text "null", not a Kotlin null.
            return when (month) {
                1 -> "Janeiro"
                2 -> "Fevereiro"
                3 -> "Março"
                4 -> "Abril"
                5 -> "Maio"
                6 -> "Junho"
                7 -> "Julho"
                8 -> "Agosto"
                9 -> "Setembro"
                10 -> "Outubro"
                11 -> "Novembro"
                12 -> "Dezembro"
                else -> null
            }.toString()
        }

        /** Função para estender o dia da semana.
         *   @param dayOfWeek é o const de dia da semana
         */
        fun getExtendedDayWeek(dayOfWeek: Int): String {
            // Monday is 1 and Sunday is 7, matching Joda's day-of-week numbering rather than
            // java.util.Calendar's.
            return when (dayOfWeek) {
                1 -> "Segunda-Feira"
                2 -> "Terça-Feira"
                3 -> "Quarta-Feira"
                4 -> "Quinta-Feira"
                5 -> "Sexta-Feira"
                6 -> "Sábado"
                7 -> "Domingo"
                else -> null
            }.toString()
        }

        /**Função para formatar uma data do tipo  1 FEV 17:41
         */
        fun getTodayAndTimeFormated(): String {
            val dayOfMonth = DateTime.now().dayOfMonth
            val month = DateTime.now().monthOfYear
            // LocalTime prints "HH:mm:ss.SSS", and removing indices 5..11 leaves "HH:mm", e.g.
            // "17:41:09.123" becomes "17:41".
            val time = LocalTime().toString().removeRange(5, 12).toString()
            return getDateDayMonth(dayOfMonth, month) + " " + time
        }

        /** Formatar Horas em String.
         * @param value Argumento para passar o Minuto.
         */
        fun getHourFormatted(value: Int): String {
            // The value is in minutes: 135 gives "2 h 15 m", and 45 gives "0 h 45 m".
            val hour = value / 60
            val minutes = value % 60
            if (hour < 1) {
                return "0 h $minutes m"
            }
            return "$hour h $minutes m"
        }

        /// Formatar Número
        fun formatNumber(string: String): String {
            var v = string
            // Keeps at most two decimals, e.g. "2.4000001" becomes "2.40"; "12345" and "201.5"
            // pass through unchanged.
            if (string.indexOf('.') in 0 until string.length - 3) {
                v = string.removeRange(string.indexOf('.') + 3, string.length).toString()
            }
            return v
        }

        /** Dialogo para mudar o bracelete conectado
         * @param activity Argumento para passar o Contexto da Activity.
         */
        fun showDialogChange(activity: Context) {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.change_layout)
            val yesBtn = dialog.findViewById(R.id.change) as Button
            yesBtn.setOnClickListener {
                // The flag is set before disconnect so reconnect logic can tell a user-chosen
                // disconnect from a lost link.
                SPUtils.putBoolean(
                    MondaineApplication.getAppContext(),
                    "disconnected_by_user",
                    true
                )
                val sharedPref = activity.getSharedPreferences(
                    "shared_flag", Context.MODE_PRIVATE
                )
                val flag = sharedPref!!.getString("flag", "null")
                val bluetoothDevices = WatchFactory.getDevices(flag)
                bluetoothDevices?.disconnect()
                Realm.getRealmInstance().executeTransaction {
                    // Only battery, current and activity data are removed; the user profile stays,
                    // unlike openHome.
                    it.delete(BatteryData::class.java)
                    it.delete(CurrentData::class.java)
                    it.delete(ActivityModel::class.java)
                }
                val intent = Intent(activity, SelectActivity::class.java)
                // NEW_TASK lets CLEAR_TASK take effect and allows starting from a non-Activity
                // context.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
                // macAddress and flag are removed so the next launch of SelectActivity does not
                // reconnect to the old watch.
                sharedPref.edit().remove("macAddress").apply()
                sharedPref.edit().remove("flag").apply()
                val sharedPrefs =
                    activity.getSharedPreferences("SmartBracelet", Context.MODE_PRIVATE)
                sharedPrefs.edit().clear().apply()
                dialog.dismiss()
                activity.startActivity(intent)
            }

            val no = dialog.findViewById(R.id.remain) as Button
            no.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }

        fun showDialogDial(activity: Activity, dial: CRPWatchFaceInfo.WatchFaceBean?) {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dial_dialog_layout)
            val yesBtn = dialog.findViewById(R.id.change_display) as Button
            yesBtn.setOnClickListener {
                (activity as ChangeDisplay).dial = dial
                activity.findNavController(R.id.dials_layout)
                    .navigate(R.id.download_dials)
                dialog.dismiss()
            }

            val no = dialog.findViewById(R.id.back) as Button
            no.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }

        /** função para verificar qual é a fase em que o usuário está no ciclo de vida do cadastro.
         * @param context Argumento para passar o Contexto da Activity.
         */
        @RequiresApi(Build.VERSION_CODES.N)
        fun checkProfileStage(context: Activity) {
            try {
                // Unknown stages and "continue" or "defineGoals" start nothing; getUserStage may
                // already have started HomeActivity.
                when (getUserStage()) {
                    "continue" -> {}
                    "signUpComplete" -> {
                        val b =
                            Intent(
                                context,
                                SignUpComplete::class.java
                            )
                        b.putExtra("continue", true)
                        // CLEAR_TASK makes the resumed sign-up screen the only one in the task, so
                        // back cannot return to the caller.
                        b.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(b)
                    }
                    "defineGoals" -> {}
                    "defineWeight" -> {
                        val b =
                            Intent(
                                context,
                                DefineWeight::class.java
                            )
                        b.putExtra("continue", true)
                        b.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(b)
                    }
                    "weightActivity" -> {
                        val b = Intent(context, WeightActivity::class.java)
                        b.putExtra("continue", true)
                        b.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(b)
                    }
                    "chooseActivity" -> {
                        val b = Intent(context, ChooseActivity::class.java)
                        b.putExtra("continue", true)
                        b.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(b)
                    }
                    "profilePicture" -> {
                        val b = Intent(context, ProfilePicture::class.java)
                        b.putExtra("continue", true)
                        b.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(b)
                    }
                    "stepsSleep" -> {
                        val b = Intent(context, StepsSleep::class.java)
                        b.putExtra("continue", true)
                        b.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(b)
                    }
                }
            } catch (e: Exception) {
                // Any exception, such as a failed Activity start, is only logged, and the user
                // stays on the current screen.
                e.printStackTrace()
            }
        }
    }
}
