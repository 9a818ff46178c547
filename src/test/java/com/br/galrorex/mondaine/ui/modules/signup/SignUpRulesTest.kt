/*
 * Checks single sign-up rules in isolation under Robolectric: the device list built by
 * SearchActivityViewModel, the state each permission row shows, the weight entry mask, and what
 * skipping a step or leaving sign-up stores. The view-model test calls addDevice and fetchList by
 * hand on a bare AppCompatActivity, so no scan runs. The screen tests build activities, click
 * views and idle the main looper before reading drawables, visibility, the default-preferences
 * "userStage" and Realm.
 */
package com.br.galrorex.mondaine.ui.modules.signup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.br.galrorex.mondaine.R
import android.content.pm.PackageManager
import com.br.galrorex.mondaine.data.model.ActivitiesModel
import com.br.galrorex.mondaine.data.model.DeviceBean
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.UserModel
import com.br.galrorex.mondaine.ui.modules.home.HomeActivity
import com.br.galrorex.mondaine.ui.modules.permission.PermissionsDetailActivity
import com.br.galrorex.mondaine.utils.PermissionSharedPreferences
import com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignUpRulesTest {

    /**
     * Builds a scan entry by hand; name may be null to model an unnamed advertiser.
     */
    private fun bean(name: String?, address: String, rssi: Int) =
        DeviceBean().apply { this.name = name; this.address = address; this.rssi = rssi }

    /** Scan reports reach the list once per watch, strongest signal first; unnamed ones never do. */
    @Test
    fun deviceListDropsRepeatsAndUnnamedAndPutsTheStrongestFirst() {
        // A bare AppCompatActivity is all the context the view model's init gets here.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = SearchActivityViewModel().apply { init(activity) }
        val far = bean("Far", "AA:00:00:00:00:01", -80)
        val near = bean("Near", "AA:00:00:00:00:02", -40)
        // Trace of the four reports: the unnamed one at -10 is dropped despite the strongest
        // signal, the repeat of :01 at -20 is not kept because the first report of an address
        // stays, and near (-40) sorts ahead of far (-80).
        listOf(far, bean(null, "AA:00:00:00:00:03", -10), near, bean("Far", "AA:00:00:00:00:01", -20))
            .forEach { viewModel.addDevice(it); viewModel.fetchList() }
        // The adapter gets a copy of the list, not the live one.
        viewModel.setDevicesInAdapter(ArrayList(viewModel.getDevices()!!.value!!))

        assertEquals(listOf(near, far), viewModel.adapter!!.devices)

        // A tap on the second row selects that watch and spins that row's progress.
        val row = activity.layoutInflater.inflate(R.layout.devices_item, FrameLayout(activity), false)
        // After sorting, index 1 holds far, so selecting far shows that the click uses the sorted
        // order.
        viewModel.onItemClick(1, row)
        assertSame(far, viewModel.selected!!.value)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.custom_progressBar).visibility)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * createdFromResId gives the drawable resource the image was created from.
     */
    private fun ImageView.shows() = shadowOf(drawable).createdFromResId

    /** A row shows granted, asked-and-refused (permanently denied) or never asked, each its own way. */
    @Test
    fun eachPermissionRowShowsItsOwnState() {
        // Location is granted, camera is only recorded as already asked, and phone is left
        // untouched, which yields the three states.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        PermissionSharedPreferences.savePermissionShared(Manifest.permission.CAMERA, true)
        val screen = open(PermissionsDetailActivity::class.java)
        fun row(icon: Int, arrow: Int, text: Int) = listOf(
            screen.findViewById<ImageView>(icon).shows(), screen.findViewById<ImageView>(arrow).shows(),
            screen.findViewById<View>(text).visibility)

        assertEquals(listOf(R.drawable.icon_permission_checked, R.drawable.icon_arrow_block, View.GONE),
            row(R.id.imageView_iconPermissionStatusLocation, R.id.imageView_arrowLocation, R.id.textView_permissionLocationPermanentlyDenied))
        // Asked before and still not granted, with no rationale to show, counts as permanently
        // denied.
        assertEquals(listOf(R.drawable.icon_permission_denied, R.drawable.icon_arrow_block, View.VISIBLE),
            row(R.id.imageView_iconPermissionStatusCamera, R.id.imageView_arrowCamera, R.id.textView_permissionCameraPermanentlyDenied))
        assertEquals(listOf(R.drawable.icon_permission_denied, R.drawable.icon_arrow, View.GONE),
            row(R.id.imageView_iconPermissionStatusPhone, R.id.imageView_arrowPhone, R.id.textView_permissionPhonePermanentlyDenied))
    }

    /** A dismissed request or a first refusal leaves the row to be asked again; only a refusal the system no longer asks about is permanent. */
    @Test
    fun onlyARefusalForGoodMarksTheRowPermanentlyDenied() {
        val controller = Robolectric.buildActivity(PermissionsDetailActivity::class.java).setup()
        val screen = controller.get()
        val permanently = screen.findViewById<View>(R.id.textView_permissionCameraPermanentlyDenied)
        // Each call taps the camera row, answers with a denial and returns the visibility of the
        // permanent-denial text.
        fun answer(dismissed: Boolean, rationale: Boolean): Int {
            screen.tap(R.id.constraintLayout_camera)
            val request = shadowOf(screen).lastRequestedPermission
            // An empty permissions array is what a dismissed or interrupted request delivers.
            val asked = if (dismissed) arrayOf() else request.requestedPermissions
            // The rationale flag is set before the answer arrives, since only a refusal without a
            // rationale reads as permanent.
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, rationale)
            // The answer arrives while paused and is followed by resume, the order a closing
            // system dialog produces.
            controller.pause()
            screen.onRequestPermissionsResult(request.requestCode, asked, IntArray(asked.size) { PackageManager.PERMISSION_DENIED })
            controller.resume()
            return permanently.visibility
        }
        // Expected results in order: dismissed gives GONE, refused with a rationale gives GONE,
        // refused without one gives VISIBLE.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(answer(true, false), answer(false, true), answer(false, false)))
    }

    /** "Next" is offered only once the weight fills its "##.#" mask, and withdrawn when it no longer does. */
    @Test
    fun weightMaskOffersNextOnlyWhenComplete() {
        val screen = open(WeightActivity::class.java)
        val weight = screen.findViewById<EditText>(R.id.weight_edittext)
        val next = screen.findViewById<View>(R.id.next_orange_btn)
        // Two digits leave the mask incomplete, so the grey next_btn shows instead of the orange
        // button.
        weight.setText("72")
        assertEquals(View.GONE, next.visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.next_btn).visibility)
        // Three digits fill "##.#", and the mask inserts the dot itself.
        weight.setText("725")
        assertEquals("72.5", weight.text.toString())
        assertEquals(View.VISIBLE, next.visibility)
        weight.setText("72")
        assertEquals(View.GONE, next.visibility)
    }

    private val stage get() = PreferenceManager.getDefaultSharedPreferences(app).getString("userStage", null)

    /** Skipping a step stores the stage of the screen it skips to; leaving sign-up wipes it all and goes Home. */
    @Test
    fun skipStoresTheNextStageAndLeavingWipesEverything() {
        // Skipping the goals passes over steps and sleep and goes straight to the weight stage.
        open(DefineGoals::class.java).tap(R.id.skip_btn)
        assertEquals("defineWeight", stage)
        // On the photo screen, next without any photo still advances to signUpComplete.
        open(ProfilePicture::class.java).tap(R.id.next_orange_btn)
        assertEquals("signUpComplete", stage)

        // A stored model and a user with steps give leaving something to wipe.
        app.getSharedPreferences("shared_flag", Context.MODE_PRIVATE).edit().putString("flag", "16001M").commit()
        Realm.getRealmInstance().executeTransaction { it.createObject(UserModel::class.java).steps = "9000" }
        val weight = open(DefineWeight::class.java)
        weight.tap(R.id.leave)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Leaving stores the literal string "null" rather than removing the key.
        assertEquals("null", stage)
        assertNull(Realm.getRealmInstance().where(UserModel::class.java).findFirst())
        // The six seeded sports remain; only the user data is wiped.
        assertEquals(6, Realm.getRealmInstance().where(ActivitiesModel::class.java).findAll().size)
        // Every "shared_flag" entry is removed, including the model.
        assertTrue(app.getSharedPreferences("shared_flag", Context.MODE_PRIVATE).all.isEmpty())
        assertEquals(HomeActivity::class.java.name, shadowOf(weight).nextStartedActivity.component!!.className)
    }
}
