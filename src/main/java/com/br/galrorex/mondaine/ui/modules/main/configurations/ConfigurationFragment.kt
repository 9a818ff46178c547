/*
 * Builds the settings screen. On view creation it reads the stored watch flag from the
 * "shared_flag" preferences, checks the Bluetooth and location permissions, and gets a
 * ReportsViewModel through the injector's factory. It then attaches click handlers that open other
 * activities, external pages or dialogs. Several rows are shown, or given handlers at all, only
 * when the flag matches WatchFactory.MONDAINE_16001M or the literal "16001M". Battery and weight
 * are fetched at view creation, on resume and on each OnDataReceived data callback, and LiveData
 * observers tied to the view lifecycle update the battery text and the weight row.
 */
package com.br.galrorex.mondaine.ui.modules.main.configurations

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.BatteryData
import com.br.galrorex.mondaine.data.model.CurrentData
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.data.model.WeightModel
import com.br.galrorex.mondaine.data.repository.ActivitiesRepository
import com.br.galrorex.mondaine.data.repository.InjectorWeather
import com.br.galrorex.mondaine.extension.visible
import com.br.galrorex.mondaine.ui.modules.home.HomeActivity
import com.br.galrorex.mondaine.ui.modules.main.configurations.change_display.ChangeDisplay
import com.br.galrorex.mondaine.ui.modules.main.profile.OnDataReceived
import com.br.galrorex.mondaine.ui.modules.my_alarms.MyAlarmsActivity
import com.br.galrorex.mondaine.ui.modules.permission.PendingPermissions
import com.br.galrorex.mondaine.ui.modules.permission.PermissionsDetailActivity
import com.br.galrorex.mondaine.ui.modules.physiological_cycle.PhysiologicalCycleActivity
import com.br.galrorex.mondaine.ui.modules.sedentary_reminder.SedentaryReminderActivity
import com.br.galrorex.mondaine.ui.modules.signup.DefineWeight
import com.br.galrorex.mondaine.ui.modules.water_reminder.WaterReminderActivity
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.br.galrorex.mondaine.utils.Permission
import com.br.galrorex.mondaine.utils.areAllPermissionsGranted
import com.br.galrorex.mondaine.viewmodels.ReportsViewModel
import com.br.galrorex.mondaine.data.repository.ReportsProviderVMFactory
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo

/**
 * Receives watch connection and data events through OnDataReceived. Only the update and data
 * callbacks act, and both do so by re-fetching battery and weight from the view model.
 */
class ConfigurationFragment : Fragment(), OnDataReceived {
    /**
     * Holds the pending-permission dialog currently shown, so a new show or onDestroy can dismiss
     * it first.
     */
    private var dialogPendingPermission: PendingPermissions? = null
    /**
     * Filled with the Bluetooth and location permissions in onViewCreated and checked as one group
     * by verifyPermission.
     */
    private val requiredPermissionBluetooth: MutableList<Permission> = ArrayList()
    /**
     * Must be assigned in onViewCreated before verifyPermission, the click handlers or the
     * visibility checks read it; reading it earlier throws.
     */
    private lateinit var sharedFlag: String
    private lateinit var reportsViewModel: ReportsViewModel
    /**
     * Set to "profile" just before the camera opens and copied to key "flag" of the "picture_flag"
     * preferences.
     */
    lateinit var flag: String


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_configurations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.toolbar_title)?.setText(R.string.configurations)
        requireView().findViewById<TextView>(R.id.leave)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imageview_back)?.visibility = View.GONE
        // Assigns the public lateinit field declared at the end of the class; openHome later
        // clears this same preference file.
        sharedPreferences = requireContext().getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
        // The "null" default means a missing key still yields a string, so sharedFlag gets
        // assigned. That string matches neither literal compared below, so the literal-based
        // branches take their else path.
        sharedPreferences.getString("flag", "null")?.let { value ->
            sharedFlag = value
        }

        requiredPermissionBluetooth.add(Permission.from("BLUETOOTH_PERMISSION"))
        requiredPermissionBluetooth.add(Permission.from("LOCATION_PERMISSION"))
        // Runs after the flag is read, because the granted branch passes sharedFlag to
        // WatchFactory.getDevices.
        verifyPermission()
        val reportsProviderVMFactory: ReportsProviderVMFactory = InjectorWeather.provideWeatherVMFactory()
        // Scoped to this fragment, so the same view model instance is reused if the view is
        // recreated while the fragment lives.
        reportsViewModel = ViewModelProviders.of(this, reportsProviderVMFactory).get(ReportsViewModel::class.java)
        // The observers use viewLifecycleOwner, which is valid here because the view already
        // exists.
        observeViewModel()
        reportsViewModel.fetchBattery()
        reportsViewModel.fetchWeightData()
        requireView().findViewById<RelativeLayout>(R.id.goals_button)?.setOnClickListener {
            startActivity(Intent(MondaineApplication.appContext, GoalsActivity::class.java))
        }
        // The sedentary, alarm, physiological-cycle and water rows become visible and clickable
        // only for the MONDAINE_16001M constant. For other flags they keep their layout visibility
        // and get no handler.
        if (sharedFlag == WatchFactory.MONDAINE_16001M) {
            requireView().findViewById<RelativeLayout>(R.id.sedentary_remember_button)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.sedentary_remember_button)?.setOnClickListener {
                startActivity(Intent(MondaineApplication.appContext, SedentaryReminderActivity::class.java))
            }
        }

        if (sharedFlag == WatchFactory.MONDAINE_16001M) {
            requireView().findViewById<RelativeLayout>(R.id.alarms_button)?.visible()
            requireView().findViewById<RelativeLayout>(R.id.alarms_button)?.setOnClickListener {
                startActivity(Intent(MondaineApplication.appContext, MyAlarmsActivity::class.java))
            }
        }

        if (sharedFlag == WatchFactory.MONDAINE_16001M) {
            requireView().findViewById<RelativeLayout>(R.id.physiological_cycle_button)?.visible()
            requireView().findViewById<RelativeLayout>(R.id.physiological_cycle_button)?.setOnClickListener {
                startActivity(Intent(MondaineApplication.appContext, PhysiologicalCycleActivity::class.java))
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.find_smartwatch)?.setOnClickListener {
            // This row and the next both open ConfigurationOptions and differ only in the "flag"
            // extra they pass.
            val intent = Intent(MondaineApplication.appContext, ConfigurationOptions::class.java)
            intent.putExtra("flag", "find_smartwatch")
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.restore_watch)?.setOnClickListener {
            val intent = Intent(MondaineApplication.appContext, ConfigurationOptions::class.java)
            intent.putExtra("flag", "restore_watch")
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.weight_button)?.setOnClickListener {
            val intent = Intent(MondaineApplication.appContext, DefineWeight::class.java)
            intent.putExtra("flag", "weight")
            startActivity(intent)
        }

        requireView().findViewById<RelativeLayout>(R.id.take_picture)?.setOnClickListener {
            // Stored in preferences before the camera starts, so the value is saved before the
            // next activity launches.
            flag = "profile"
            val sharedPreferences =
                MondaineApplication.appContext.getSharedPreferences("picture_flag", Context.MODE_PRIVATE)
            sharedPreferences.edit()?.let { editor ->
                editor.putString("flag", flag)
                editor.apply()
            }
            pictureOnlyInApp()
        }
        if (sharedFlag == WatchFactory.MONDAINE_16001M) {
            requireView().findViewById<RelativeLayout>(R.id.water_remmember_button)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.water_remmember_button)?.setOnClickListener {
                startActivity(Intent(MondaineApplication.appContext, WaterReminderActivity::class.java))
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.device_button)?.setOnClickListener {
            // context is null once the fragment is detached, and then the click does nothing.
            context?.let { MondaineUtils.showDialogChange(it) }
        }
        requireView().findViewById<RelativeLayout>(R.id.user_terms)?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.watchbrand.example/atendimento/app-connect")))
        }
        requireView().findViewById<RelativeLayout>(R.id.permissions)?.setOnClickListener {
            val intent = Intent(requireContext(), PermissionsDetailActivity::class.java)
            intent.putExtra("FROM", "CONFIGURATION")
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.app_tutorial)?.setOnClickListener {
            // Compares with the literal "16001M", not the WatchFactory constant used for the
            // reminder rows. Any other flag, including the "null" default, gets the second video.
            if(this.sharedFlag == "16001M") {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=pB2m6Za6roA")))
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/nApUWIaLegY")))
            }

        }
        requireView().findViewById<RelativeLayout>(R.id.how_to_charge)?.setOnClickListener {
            if(this.sharedFlag == "16001M") {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=UiK02vuBEYc")))
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/ITawjfsaai0")))
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.app_functions)?.setOnClickListener {
            // Three-way choice: "thinfit", "wearfit", and any other flag falls through to the last
            // video.
            if(this.sharedFlag == "thinfit") {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=unPpnQOuBlQ")))
            } else if(this.sharedFlag == "wearfit") {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=wmu77BcILPM")))
            }  else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=H8Uadflx3K4")))
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.faq)?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.watchbrand.example/atendimento/faq-connect")))
        }
        requireView().findViewById<RelativeLayout>(R.id.talk_with_us)?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.watchbrand.example/atendimento/fale-conosco")))
        }
        requireView().findViewById<RelativeLayout>(R.id.clean_data)?.setOnClickListener {
            // Does nothing when detached. Otherwise it only opens the confirmation dialog; no data
            // is removed until the user confirms.
            context?.let { cleanAll(it) }
        }

        requireView().findViewById<RelativeLayout>(R.id.sync_time)?.setOnClickListener {
            // getDevices may return null, in which case no sync is sent but the confirmation
            // dialog still appears.
            WatchFactory.getDevices(sharedFlag)?.syncTime()
            openSyncTimeDialog(requireContext())
        }

        // Tested against the literal here, unlike the constant used for the reminder rows above.
        if (sharedFlag == "16001M") {
            requireView().findViewById<RelativeLayout>(R.id.change_display)?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.change_display)?.setOnClickListener {
                // Started from the row's own context rather than through the fragment's
                // startActivity.
                requireView().findViewById<RelativeLayout>(R.id.change_display)?.context?.startActivity(
                    Intent(requireContext(), ChangeDisplay::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the permission dialog if it is still showing when the fragment is destroyed.
        dismissDialogPending()
    }

    private fun verifyPermission() {
        // If either permission is missing, the dialog is shown and the battery is not requested
        // from the device. The view model fetches in onViewCreated still run afterwards.
        if (!requiredPermissionBluetooth.areAllPermissionsGranted(requireContext())) {
            showDialogPendingPermission()
        } else {
            WatchFactory.getDevices(sharedFlag)?.getBattery()

        }
    }

    private fun showDialogPendingPermission() {
        // Dismissing first keeps at most one pending-permission dialog on screen from this
        // fragment.
        dismissDialogPending()
        dialogPendingPermission = PendingPermissions.newInstance("CONFIGURATION")
        dialogPendingPermission?.show(requireActivity().supportFragmentManager,"")
    }

    private fun dismissDialogPending() {
        dialogPendingPermission?.let{
            // Only a visible dialog is dismissed; a reference to one that is already gone is left
            // as it is.
            if(it.isVisible) {
                it.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-fetches on every return to the screen, so battery and weight reflect changes made in
        // the activities opened from here.
        reportsViewModel.fetchBattery()
        reportsViewModel.fetchWeightData()
        observeViewModel()
    }

    fun observeViewModel() {
        // Loading states map to showProgress and hideProgress, whose bodies are empty, so they
        // currently change nothing on screen.
        reportsViewModel.loading.observe(viewLifecycleOwner) { loading: Boolean ->
            if (loading) {
                showProgress()
            } else {
                hideProgress()
            }
        }
        reportsViewModel.batteryData.observe(viewLifecycleOwner) { batteryData: BatteryData? ->
            if (batteryData != null) {
                // Null or invalid readings leave the previous text. A valid reading of 85 shows
                // "85%".
                if (batteryData.isValid) {
                    requireView().findViewById<TextView>(R.id.batteryLevel).text =
                        batteryData.battery.toString() + "%"
                }
            }
        }
        reportsViewModel.weightData.observe(viewLifecycleOwner) { weightData: List<WeightModel> ->
            // Show the weight entry when the latest recorded weight is zero
            if (weightData.isNotEmpty() && weightData.last()?.value == 0f) {
                val weightButton = requireView().findViewById<RelativeLayout>(R.id.weight_button)
                // Only ever sets VISIBLE; a later non-zero weight does not hide the row again, so
                // hiding depends on the layout's initial state.
                weightButton?.visibility = View.VISIBLE
            }
        }
    }
    private fun pictureOnlyInApp() {
        // Opens the camera screen; the take_picture handler stores the "profile" flag before
        // calling this.
        startActivity(Intent(requireContext(), CameraActivity::class.java))
    }


    /**
     * The body is empty, so loading changes have no visible effect.
     */
    private fun showProgress()  {
    }

    private fun hideProgress() {
    }

    /**
     * The connection-state callbacks are accepted and ignored.
     */
    override fun onIsConnecting() {
    }

    override fun onConnectSuccess() {
    }

    override fun onServiceDisconnected() {
    }

    /**
     * Any update or new current data from the watch, handed on by MainActivity, refreshes battery
     * and weight from the view model so the screen matches the device.
     */
    override fun onUpdateReceived() {
        reportsViewModel.fetchBattery()
        reportsViewModel.fetchWeightData()
    }

    /**
     * Ignores the data argument and reloads from the view model, the same as onUpdateReceived.
     */
    override fun onDataReceived(data: CurrentData?) {
        reportsViewModel.fetchBattery()
        reportsViewModel.fetchWeightData()
    }

    /**
     * The watch-face progress and list callbacks are accepted and ignored.
     */
    override fun onDialProgress(progress: Int) {
    }

    override fun onDialReceived(dials: List<CRPWatchFaceInfo.WatchFaceBean>?) {
    }


    /**
     * Informational only. The single OK button dismisses the dialog, and the sync itself was
     * already requested before it opens.
     */
    private fun openSyncTimeDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(R.string.text_sync_time_button)
        builder.setNegativeButton(R.string.ok_high_case) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        }
        dialog.show()
    }

    /**
     * Asks for confirmation. Only Yes leads to openHome, which wipes local data; No just closes
     * the dialog.
     */
    fun cleanAll(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.clear_all_title)
        builder.setMessage(R.string.clear_all_text)
        builder.setPositiveButton(R.string.yes) { _, _ ->
            openHome(context = context)
        }
        builder.setNegativeButton(R.string.no) { dialog, which ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        }
        dialog.show()
    }


    private fun openHome(context: Context) {
        // Reads the flag again by file name rather than from sharedFlag, so this step needs only
        // the passed context.
        val sharedPreferences = context.getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
        sharedPreferences.getString("flag", "null")?.let { value ->
            WatchFactory.getDevices(value)?.disconnect()
        }
        // If the Realm instance is null nothing is deleted. Otherwise every object in the store is
        // removed in a single transaction.
        Realm.getRealmInstance()?.executeTransaction { realm ->
            realm.deleteAll()
        }
        val i = Intent(context, HomeActivity::class.java)
        // CLEAR_TASK together with NEW_TASK drops the current back stack, so Back cannot return to
        // this screen. NEW_TASK also lets a non-activity context start it.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(i)
        // The cleanup carries on after the launch is requested: the user stage, then both
        // preference files, then the activities repository.
        MondaineUtils.clearUserStage()
        // Clears the whole shared_flag file, so the next read of "flag" falls back to "null".
        sharedPreferences.edit()?.clear()?.apply()
        val sharedPreferencesHelp =
            context.getSharedPreferences("SmartBracelet", Context.MODE_PRIVATE)
        sharedPreferencesHelp.edit()?.clear()?.apply()
        ActivitiesRepository.instance.initActivities()
    }
    companion object {
        /**
         * Returns a fresh fragment with no arguments. All of its state is read from preferences
         * and the view model once its view is created.
         */
        fun newInstance(): ConfigurationFragment {
            return ConfigurationFragment()
        }
    }
    /**
     * Declared after its uses but assigned in onViewCreated before any read. openHome opens the
     * same file by name instead of using this field.
     */
    lateinit var sharedPreferences: SharedPreferences
}
