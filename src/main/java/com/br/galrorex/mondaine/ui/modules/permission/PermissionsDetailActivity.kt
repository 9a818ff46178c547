/*
 * Shows one row per permission group (camera, nearby devices, location, storage, phone), lets the
 * user request each group, and then routes to SelectActivity or back to the caller. Each row's
 * state comes from two sources: the live grant check over that group's list, and a flag stored in
 * PermissionSharedPreferences once a refusal can no longer be asked for. The checkPermission
 * methods fill the group lists, so every launch and every stored-flag lookup runs after the
 * matching check. Each launcher result saves the flag and redraws all rows, and onResume redraws
 * them too. A FROM extra equal to CONFIGURATION makes closing simply finish instead of opening
 * SelectActivity.
 */
package com.br.galrorex.mondaine.ui.modules.permission

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.databinding.ActivityPermissionsDetailBinding
import com.br.galrorex.mondaine.extension.gone
import com.br.galrorex.mondaine.extension.visible
import com.br.galrorex.mondaine.ui.modules.select.SelectActivity
import com.br.galrorex.mondaine.utils.Permission
import com.br.galrorex.mondaine.utils.PermissionSharedPreferences
import com.br.galrorex.mondaine.utils.areAllPermissionsGranted
import com.br.galrorex.mondaine.utils.getPermissionArray
import com.br.galrorex.mondaine.utils.getPermissionList
import com.br.galrorex.mondaine.utils.setDrawable

class PermissionsDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPermissionsDetailBinding
    /**
     * Each group list starts empty and gets its entry from the matching checkPermission method.
     * getPermissionArray, getPermissionList and the stored-flag lookup all read whatever those
     * calls have added.
     */
    private val requiredPermissionCamera = mutableListOf<Permission>()
    private val requiredPermissionsPhone = mutableListOf<Permission>()
    private val requiredPermissionBluetooth = mutableListOf<Permission>()
    private val requiredPermissionLocation = mutableListOf<Permission>()
    private val requiredPermissionStorage = mutableListOf<Permission>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpLayout()
        setUpListeners()
        // Runs last, after the views are set up. When it finishes the activity, the screen is
        // never shown. The rows are not drawn here; onResume draws them.
        decideToNavigate()
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the activity returns to the foreground, so grants changed while it was
        // paused show up in the icons.
        checkPermissionsAndSetUpIconLayout()
    }

    /**
     * Each block picks one of three states. Granted wins; otherwise a stored flag for the group
     * means permanently refused; otherwise the row shows plain refused. The else-if lookup only
     * runs after the check has added the group's entry, so the lookup never sees an empty list.
     */
    private fun checkPermissionsAndSetUpIconLayout() {
        //Camera
        if (checkPermissionCamera()) {
            setUpLayoutPermissionAuthorized(binding.textViewPermissionCameraPermanentlyDenied, binding.imageViewIconPermissionStatusCamera, binding.imageViewArrowCamera)
        } else if (getPermissionRequested(requiredPermissionCamera)) {
            setUpLayoutPermissionDeniedPermanently(binding.textViewPermissionCameraPermanentlyDenied, binding.imageViewIconPermissionStatusCamera, binding.imageViewArrowCamera)
        } else {
            setUpLayoutPermissionDenied(binding.textViewPermissionCameraPermanentlyDenied, binding.imageViewIconPermissionStatusCamera, binding.imageViewArrowCamera)
        }

        //Devices Around
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkPermissionBluetooth()) {
                setUpLayoutPermissionAuthorized(binding.textViewPermissionDevicesAroundPermanentlyDenied, binding.imageViewIconPermissionStatusDevicesAround, binding.imageViewArrowDevicesAround)
            } else if (getPermissionRequested(requiredPermissionBluetooth)) {
                setUpLayoutPermissionDeniedPermanently(binding.textViewPermissionDevicesAroundPermanentlyDenied, binding.imageViewIconPermissionStatusDevicesAround, binding.imageViewArrowDevicesAround)
            } else {
                setUpLayoutPermissionDenied(binding.textViewPermissionDevicesAroundPermanentlyDenied, binding.imageViewIconPermissionStatusDevicesAround, binding.imageViewArrowDevicesAround)
            }
        }

        //Location
        if (checkPermissionLocation()) {
            setUpLayoutPermissionAuthorized(binding.textViewPermissionLocationPermanentlyDenied, binding.imageViewIconPermissionStatusLocation, binding.imageViewArrowLocation)
        } else if (getPermissionRequested(requiredPermissionLocation)) {
            setUpLayoutPermissionDeniedPermanently(binding.textViewPermissionLocationPermanentlyDenied, binding.imageViewIconPermissionStatusLocation, binding.imageViewArrowLocation)
        } else {
            setUpLayoutPermissionDenied(binding.textViewPermissionLocationPermanentlyDenied, binding.imageViewIconPermissionStatusLocation, binding.imageViewArrowLocation)
        }

        //Storage
        if (checkPermissionStorage()) {
            setUpLayoutPermissionAuthorized(binding.textViewPermissionStoragePermanentlyDenied, binding.imageViewIconPermissionStatusStorage, binding.imageViewArrowStorage)
        } else if (getPermissionRequested(requiredPermissionStorage)) {
            setUpLayoutPermissionDeniedPermanently(binding.textViewPermissionStoragePermanentlyDenied, binding.imageViewIconPermissionStatusStorage, binding.imageViewArrowStorage)
        } else {
            setUpLayoutPermissionDenied(binding.textViewPermissionStoragePermanentlyDenied, binding.imageViewIconPermissionStatusStorage, binding.imageViewArrowStorage)
        }

        //Phone
        if (checkPermissionPhone()) {
            setUpLayoutPermissionAuthorized(binding.textViewPermissionPhonePermanentlyDenied, binding.imageViewIconPermissionStatusPhone, binding.imageViewArrowPhone)
        } else if (getPermissionRequested(requiredPermissionsPhone)) {
            setUpLayoutPermissionDeniedPermanently(binding.textViewPermissionPhonePermanentlyDenied, binding.imageViewIconPermissionStatusPhone, binding.imageViewArrowPhone)
        } else {
            setUpLayoutPermissionDenied(binding.textViewPermissionPhonePermanentlyDenied, binding.imageViewIconPermissionStatusPhone, binding.imageViewArrowPhone)
        }

    }

    /**
     * Stores a true flag for every entry that getPermissionList yields, once the answer holds a
     * refusal the system will not ask again (no rationale to show). A dismissed request (empty
     * answer) or a refusal that can still be asked stores nothing. Nothing here ever stores false.
     */
    private fun savePermissionRequested(permission: List<Permission>, result: Map<String, Boolean>) {
        // Example: a result of {CAMERA=false} with no rationale to show passes this guard and
        // stores true. A result of {CAMERA=false} with a rationale, or {CAMERA=true}, returns here
        // without storing.
        if (result.none { !it.value && !shouldShowRequestPermissionRationale(it.key) }) return
        val permissionList = permission.getPermissionList()
        permissionList.forEach { permission ->
            PermissionSharedPreferences.savePermissionShared(permission, true)
        }
    }

    /**
     * Returns true when at least one entry yielded by getPermissionList has a stored true flag;
     * for example, two entries with flags false and true give true. An empty list gives false, so
     * the row falls back to the plain refused state.
     */
    private fun getPermissionRequested(permission: List<Permission>): Boolean {
        val permissionList = permission.getPermissionList()
        val valuePermissions = mutableListOf<Boolean>()
        permissionList.forEach { permission ->
            val value = PermissionSharedPreferences.getPermissionShared(permission)
            valuePermissions.add(value)
        }
        return valuePermissions.contains(true)
    }

    private fun decideToNavigate() {
        // A missing FROM extra yields null, which differs from CONFIGURATION, so a launch without
        // the extra also jumps to SelectActivity when everything is granted. Assigning intent
        // replaces the activity's own intent with the new one.
        if (checkAllPermission() && intent.getStringExtra("FROM") != "CONFIGURATION") {
            intent = Intent(this@PermissionsDetailActivity, SelectActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    private fun setUpLayout() {
        // Build.VERSION_CODES.S is Android 12; on older versions the nearby-devices row and its
        // divider are hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            binding.constraintLayoutDevicesAround.gone()
            binding.viewDividerDevicesAround.gone()
        } else {
            binding.constraintLayoutDevicesAround.visible()
            binding.viewDividerDevicesAround.visible()
        }
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires. Each answer is saved, then every
     * row is shown again from the grants and the saved flags.
     */
    private val permissionCheckCamera = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        savePermissionRequested(requiredPermissionCamera, result)
        checkPermissionsAndSetUpIconLayout()
    }

    /**
     * The other four launchers follow the camera launcher's flow with their own group list, so
     * each answer flags only its own group.
     */
    private val permissionCheckBluetooth = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        savePermissionRequested(requiredPermissionBluetooth, result)
        checkPermissionsAndSetUpIconLayout()
    }

    private val permissionCheckLocation = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        savePermissionRequested(requiredPermissionLocation, result)
        checkPermissionsAndSetUpIconLayout()
    }

    private val permissionCheckStorage = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        savePermissionRequested(requiredPermissionStorage, result)
        checkPermissionsAndSetUpIconLayout()
    }

    private val permissionCheckPhone = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        savePermissionRequested(requiredPermissionsPhone, result)
        checkPermissionsAndSetUpIconLayout()
    }

    private fun setUpListeners() {
        // A tap requests the group only while it is not granted, and the check inside also fills
        // the list passed to launch. A row shown as permanently refused still launches a request.
        binding.constraintLayoutCamera.setOnClickListener {
            if (!checkPermissionCamera()) {
                permissionCheckCamera.launch(requiredPermissionCamera.getPermissionArray())
            }
        }
        binding.constraintLayoutPhone.setOnClickListener {
            if (!checkPermissionPhone()) {
                permissionCheckPhone.launch(requiredPermissionsPhone.getPermissionArray())
            }
        }
        binding.constraintLayoutLocation.setOnClickListener {
            if (!checkPermissionLocation()) {
                permissionCheckLocation.launch(requiredPermissionLocation.getPermissionArray())
            }
        }
        binding.constraintLayoutStorage.setOnClickListener {
            if (!checkPermissionStorage()) {
                permissionCheckStorage.launch(requiredPermissionStorage.getPermissionArray())
            }
        }
        binding.constraintLayoutDevicesAround.setOnClickListener {
            if (!checkPermissionBluetooth()) {
                permissionCheckBluetooth.launch(requiredPermissionBluetooth.getPermissionArray())
            }
        }
        // Closing needs every group granted to route normally: when opened from CONFIGURATION it
        // just finishes, and otherwise it opens SelectActivity as a fresh task. If any group is
        // missing, the blocking dialog appears instead.
        binding.textViewClose.setOnClickListener {
            if (checkAllPermission()) {
                if (intent.getStringExtra("FROM") == "CONFIGURATION")
                    finish()
                else navigateToHomeActivity()
            } else showDialogPermissionDenied()
        }
    }

    private fun navigateToHomeActivity() {
        intent = Intent(this@PermissionsDetailActivity, SelectActivity::class.java)
        // Together these flags start SelectActivity in a new task and clear the existing one, so
        // going back does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finishAfterTransition()
    }

    private fun showDialogPermissionDenied() {
        val permissionDeniedDialogFragment = PermissionDeniedDialogFragment.newInstance()
        // The button repeats the close routing whatever the grants are, reading FROM from the
        // activity's intent at the moment of the click.
        permissionDeniedDialogFragment.buttonAction {
            if (intent.getStringExtra("FROM") == "CONFIGURATION") {
                finish()
            } else {
                intent = Intent(this@PermissionsDetailActivity, SelectActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finishAfterTransition()
            }
        }
        // Not cancelable, so the dialog can only be left through its button.
        permissionDeniedDialogFragment.isCancelable = false
        permissionDeniedDialogFragment.show(supportFragmentManager, "")
    }

    /**
     * Granted state: hides the permanently-refused text, shows the checked icon and sets the
     * blocked arrow.
     */
    private fun setUpLayoutPermissionAuthorized(textView: TextView, imageViewPermissionStatus: ImageView, imageViewArrow: ImageView) {
        textView.gone()
        imageViewPermissionStatus.visible()
        imageViewPermissionStatus.setDrawable(R.drawable.icon_permission_checked, this@PermissionsDetailActivity)
        imageViewArrow.setDrawable(R.drawable.icon_arrow_block, this@PermissionsDetailActivity)
    }

    /**
     * Plain refused state: text hidden and denied icon. This is the only state whose arrow is the
     * normal one rather than the blocked one.
     */
    private fun setUpLayoutPermissionDenied(
        textView: TextView, imageViewPermissionStatus: ImageView, imageViewArrow: ImageView
    ) {
        textView.gone()
        imageViewPermissionStatus.visible()
        imageViewPermissionStatus.setDrawable(
            R.drawable.icon_permission_denied,
            this@PermissionsDetailActivity
        )
        imageViewArrow.setDrawable(
            R.drawable.icon_arrow,
            this@PermissionsDetailActivity
        )
    }

    /**
     * Permanently refused state: the only state that shows the text, paired with the denied icon
     * and the blocked arrow.
     */
    private fun setUpLayoutPermissionDeniedPermanently(textView: TextView, imageViewPermissionStatus: ImageView, imageViewArrow: ImageView) {
        textView.visible()
        imageViewPermissionStatus.visible()
        imageViewPermissionStatus.setDrawable(R.drawable.icon_permission_denied, this@PermissionsDetailActivity)
        imageViewArrow.setDrawable(R.drawable.icon_arrow_block, this@PermissionsDetailActivity)
    }

    /**
     * Appends the entry built by Permission.from for the group's key, then asks
     * areAllPermissionsGranted about the whole list.
     */
    private fun checkPermissionCamera(): Boolean {
        requiredPermissionCamera.add(Permission.from("CAMERA_PERMISSION"))
        return requiredPermissionCamera.areAllPermissionsGranted(this@PermissionsDetailActivity)
    }

    private fun checkPermissionBluetooth(): Boolean {
        requiredPermissionBluetooth.add(Permission.from("BLUETOOTH_PERMISSION"))
        return requiredPermissionBluetooth.areAllPermissionsGranted(this@PermissionsDetailActivity)
    }

    private fun checkPermissionLocation(): Boolean {
        requiredPermissionLocation.add(Permission.from("LOCATION_PERMISSION"))
        return requiredPermissionLocation.areAllPermissionsGranted(this@PermissionsDetailActivity)
    }

    private fun checkPermissionStorage(): Boolean {
        requiredPermissionStorage.add(Permission.from("STORAGE_PERMISSION"))
        return requiredPermissionStorage.areAllPermissionsGranted(this@PermissionsDetailActivity)
    }

    private fun checkPermissionPhone(): Boolean {
        requiredPermissionsPhone.add(Permission.from("PHONE_PERMISSION"))
        return requiredPermissionsPhone.areAllPermissionsGranted(this@PermissionsDetailActivity)
    }

    private fun checkAllPermission(): Boolean {
        // && stops at the first false, in the order camera, nearby devices, storage, phone,
        // location. For example, with camera refused, the other four checks never run and their
        // lists get no new entry. The nearby-devices check runs on every Android version, even
        // though its row is hidden below Android 12.
        return checkPermissionCamera() && checkPermissionBluetooth() && checkPermissionStorage() && checkPermissionPhone() && checkPermissionLocation()
    }
}
