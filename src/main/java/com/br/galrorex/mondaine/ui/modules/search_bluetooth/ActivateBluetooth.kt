/*
 * Gets Bluetooth Low Energy switched on before opening the device search. On creation the screen
 * closes if the hardware lacks BLE. If the adapter is off, it first checks the Bluetooth and
 * location permissions: missing ones open a pending-permission dialog, and otherwise the system
 * enable-Bluetooth request is shown. SearchBluetooth starts when that request succeeds, or
 * whenever the screen resumes with Bluetooth already on, and the orange next button then replaces
 * the plain one. The searchOpenedByResult flag links the result callback to onResume so that one
 * successful enable does not open the search twice.
 */
package com.br.galrorex.mondaine.ui.modules.search_bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.ui.modules.permission.PendingPermissions
import com.br.galrorex.mondaine.utils.ClickGuard
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.br.galrorex.mondaine.utils.Permission
import com.br.galrorex.mondaine.utils.areAllPermissionsGranted

open class ActivateBluetooth : AppCompatActivity(){

    var flag: String? = null

    /**
     * Filled once in onCreate with the two permissions that must all be granted before the enable
     * request is shown.
     */
    private val requiredPermissionBluetooth = mutableListOf<Permission>()

    private var dialogPendingPermission : PendingPermissions?=null

    /**
     * Set by the enable-request callback, which runs before the following onResume; onResume
     * clears it and skips its own navigation that one time.
     */
    private var searchOpenedByResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_activate_bluetooth);

        val toolbarTitle: TextView = findViewById(R.id.toolbar_title)
        toolbarTitle.setText(R.string.bluetooth)

        requiredPermissionBluetooth.add(Permission.from("BLUETOOTH_PERMISSION"))
        requiredPermissionBluetooth.add(Permission.from("LOCATION_PERMISSION"))


        ensureBLESupported()
        // This is the only path to showBLEDialog, so the enable launcher is registered during
        // onCreate; registerForActivityResult throws if it is called after the activity has
        // started.
        if (!isBLEEnabled()) {
            requestPermissions()
        }

        val searchBluetooth = findViewById<Button>(R.id.next_orange_btn)

        searchBluetooth?.setOnClickListener {
            startActivity(Intent(this, SearchBluetooth::class.java))
        }

        val backIcon = findViewById<ImageView>(R.id.imageview_back)

        backIcon?.setOnClickListener {
            finish()
        }

        val leaveTxt = findViewById<TextView>(R.id.leave)

        leaveTxt?.setOnClickListener {
            MondaineUtils.exitSignUpDialogCleanAll(this)
        }


        ClickGuard.guard(
            findViewById(R.id.next_orange_btn),
            findViewById(R.id.imageview_back),
            findViewById(R.id.leave)
        )

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so search opens each time Bluetooth is found on,
        // including after it was turned on from system settings, unless the enable request just
        // opened it.
        if (searchOpenedByResult) {
            searchOpenedByResult = false
        } else if (isBLEEnabled()) {
            navigateToSearch()
        }
    }

    private fun navigateToSearch() {

        val nextBtn = findViewById<Button>(R.id.next_btn)
        // Swapping to the orange button leaves the visible next button wired to reopen the search
        // when the user comes back.
        nextBtn?.setVisibility(View.GONE)

        val nextOrangeBtn = findViewById<Button>(R.id.next_orange_btn)
        nextOrangeBtn?.setVisibility(View.VISIBLE)

        startActivity(Intent(this, SearchBluetooth::class.java))
    }

    private fun ensureBLESupported() {
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            finish()
        }
    }

    private fun isBLEEnabled(): Boolean {
        // The cast is nullable, so a device with no Bluetooth service or adapter reads as
        // disabled.
        val btAdapter = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        return btAdapter != null && btAdapter.isEnabled
    }

    private fun showBLEDialog() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // RESULT_OK means the user accepted and Bluetooth was turned on; a refusal does nothing
        // here, so only a later resume with Bluetooth on opens the search.
        val bleDialog = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                navigateToSearch()
                searchOpenedByResult = true
            }

        }
        bleDialog.launch(enableBtIntent)
    }


    private fun requestPermissions() {
        if (!requiredPermissionBluetooth.areAllPermissionsGranted(this)) {
            // there are permissions not granted
            showDialogPendingPermission()}
        else {
            showBLEDialog()
        }

    }

    private fun showDialogPendingPermission(){
        // A dialog still referenced from an earlier call is dismissed first, so repeated calls do
        // not stack pending-permission dialogs.
        dismissDialogPending()
        dialogPendingPermission= PendingPermissions.newInstance("CONFIGURATION")
        dialogPendingPermission?.show(supportFragmentManager,"")

    }

    private fun dismissDialogPending(){
        dialogPendingPermission?.dismiss()
    }

}
