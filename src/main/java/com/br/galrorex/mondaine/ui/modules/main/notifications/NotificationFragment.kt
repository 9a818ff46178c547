/*
 * Presents a settings screen of notification switches, one row per messaging app plus rows for
 * phone calls and SMS. When the view is created, it hides the rows for apps that are not
 * installed, sets each switch from the view model's stored value and then attaches listeners. Each
 * listener forwards a toggle to the view model's changeConfiguration with a fixed key string and
 * the new state. The call row depends on the device resolving a dial intent, and the SMS row
 * depends on a default SMS package. Every lookup goes through requireView(), so these helpers work
 * only while the fragment's view exists.
 */
package com.br.galrorex.mondaine.ui.modules.main.notifications

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.viewmodels.NotificationViewModel

class NotificationFragment : Fragment() {

    /**
     * Assigned in onViewCreated before any helper runs. Reading it earlier throws
     * UninitializedPropertyAccessException, because it is lateinit.
     */
    lateinit var viewModel: NotificationViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager inserts the returned view into the
        // container itself.
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    /**
     * The view model has to be assigned before setUpChecks reads from it. checkApps only changes
     * visibility, so its position in the sequence does not affect the switch state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView().findViewById(R.id.toolbar_title) as TextView).setText(R.string.notifications)
        (requireView().findViewById(R.id.leave) as TextView).visibility = View.GONE
        (requireView().findViewById(R.id.imageview_back) as ImageView).visibility = View.GONE

        // The provider is scoped to this fragment, so the same view model instance is returned
        // again after a configuration change.
        viewModel = ViewModelProviders.of(this).get(NotificationViewModel::class.java)

        checkApps()
        // The switches get their stored values before setUpListeners attaches any listener, so
        // this initial setup does not call changeConfiguration. If the two calls were swapped,
        // each assignment that differs from the layout default would write its value straight back
        // to the view model.
        setUpChecks()
        setUpListeners()

    }

    /**
     * Each switch is looked up with a nullable cast, so an ID missing from the layout is skipped
     * instead of throwing.
     */
    private fun setUpChecks() {
        (requireView().findViewById(R.id.facebookSwitch) as SwitchCompat?)?.isChecked =
            viewModel.getFacebook()
        (requireView().findViewById(R.id.skypeSwitch) as SwitchCompat?)?.isChecked =
            viewModel.getSkype()
        (requireView().findViewById(R.id.gmailSwitch) as SwitchCompat?)?.isChecked =
            viewModel.getGmail()
        (requireView().findViewById(R.id.whatsappSwitch) as SwitchCompat?)?.isChecked =
            viewModel.getWhatsapp()
        (requireView().findViewById(R.id.whatsappBusinessSwitch) as SwitchCompat?)?.isChecked =
            viewModel.getWhatsappBusiness()
        (requireView().findViewById(R.id.twitterSwitch) as SwitchCompat?)?.isChecked =
            viewModel.getTwitter()
        (requireView().findViewById(R.id.instagramSwitch) as SwitchCompat?)?.isChecked =
            viewModel.getInstagram()
        (requireView().findViewById(R.id.callSwitch) as SwitchCompat?)?.isChecked =
            viewModel.getCall()
        (requireView().findViewById(R.id.smsSwitch) as SwitchCompat?)?.isChecked =
            viewModel.getSms()
    }

    /**
     * Each listener sends its key with true or false through enableApp or disableApp. Listeners
     * fire on programmatic isChecked changes as well as user taps.
     */
    private fun setUpListeners() {
        (requireView().findViewById(R.id.facebookSwitch) as SwitchCompat?)
            ?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The key strings in these listeners are the identifiers handed to
                    // changeConfiguration. A listener only runs if the matching switch was found
                    // in the layout.
                    enableApp("facebook")
                } else {
                    disableApp("facebook")
                }
            }

        (requireView().findViewById(R.id.gmailSwitch) as SwitchCompat?)
            ?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    enableApp("gmail")
                } else {
                    disableApp("gmail")
                }
            }

        (requireView().findViewById(R.id.instagramSwitch) as SwitchCompat?)
            ?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    enableApp("instagram")
                } else {
                    disableApp("instagram")
                }
            }

        (requireView().findViewById(R.id.twitterSwitch) as SwitchCompat?)
            ?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    enableApp("twitter")
                } else {
                    disableApp("twitter")
                }
            }

        (requireView().findViewById(R.id.skypeSwitch) as SwitchCompat?)
            ?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    enableApp("skype")
                } else {
                    disableApp("skype")
                }
            }

        (requireView().findViewById(R.id.whatsappSwitch) as SwitchCompat?)
            ?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    enableApp("whatsapp")
                } else {
                    disableApp("whatsapp")
                }
            }

        (requireView().findViewById(R.id.whatsappBusinessSwitch) as SwitchCompat?)
            ?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    enableApp("whatsapp_business")
                } else {
                    disableApp("whatsapp_business")
                }
            }

        (requireView().findViewById(R.id.callSwitch) as SwitchCompat)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    enableApp("call")
                } else {
                    disableApp("call")
                }
            }

        (requireView().findViewById(R.id.smsSwitch) as SwitchCompat)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    enableApp("sms")
                } else {
                    disableApp("sms")
                }
            }

    }

    /**
     * This helper and disableApp differ only in the boolean they pass to changeConfiguration.
     */
    private fun enableApp(string: String) {
        viewModel.changeConfiguration(string, true)
    }

    private fun disableApp(string: String) {
        viewModel.changeConfiguration(string, false)
    }

    /**
     * Sets each row's visibility both ways, so every row ends up explicitly shown or hidden no
     * matter how the layout starts out.
     */
    private fun checkApps() {
        // The package name comes from a string resource. If the package is installed, the row and
        // its two separator views are shown; otherwise all three are set to GONE.
        val facebook = getString(R.string.facebook_package)
        if (checkThisApp(facebook)) {
            (requireView().findViewById(R.id.facebookLayout) as RelativeLayout?)?.visibility =
                View.VISIBLE
            (requireView().findViewById(R.id.facebookView) as View?)?.visibility =
                View.VISIBLE
            (requireView().findViewById(R.id.facebookView2) as View?)?.visibility =
                View.VISIBLE
        } else {
            (requireView().findViewById(R.id.facebookLayout) as RelativeLayout?)?.visibility =
                View.GONE
            (requireView().findViewById(R.id.facebookView) as View?)?.visibility =
                View.GONE
            (requireView().findViewById(R.id.facebookView2) as View?)?.visibility =
                View.GONE
        }

        // The Gmail row and each row after it has a single separator view, which is toggled
        // together with the row.
        val gmail = getString(R.string.gmail_package)
        if (checkThisApp(gmail)) {
            (requireView().findViewById(R.id.gmailLayout) as RelativeLayout?)?.visibility =
                View.VISIBLE
            (requireView().findViewById(R.id.gmailView) as View?)?.visibility =
                View.VISIBLE
        } else {
            (requireView().findViewById(R.id.gmailLayout) as RelativeLayout?)?.visibility =
                View.GONE
            (requireView().findViewById(R.id.gmailView) as View?)?.visibility =
                View.GONE
        }

        val instagram = getString(R.string.instagram_package)
        if (checkThisApp(instagram)) {
            (requireView().findViewById(R.id.instagramLayout) as RelativeLayout?)?.visibility =
                View.VISIBLE
            (requireView().findViewById(R.id.instagramView) as View?)?.visibility =
                View.VISIBLE
        } else {
            (requireView().findViewById(R.id.instagramLayout) as RelativeLayout?)?.visibility =
                View.GONE
            (requireView().findViewById(R.id.instagramView) as View?)?.visibility =
                View.GONE
        }

        val twitter = getString(R.string.twitter_package)
        if (checkThisApp(twitter)) {
            (requireView().findViewById(R.id.twitterLayout) as RelativeLayout?)?.visibility =
                View.VISIBLE
            (requireView().findViewById(R.id.twitterView) as View?)?.visibility =
                View.VISIBLE
        } else {
            (requireView().findViewById(R.id.twitterLayout) as RelativeLayout?)?.visibility =
                View.GONE
            (requireView().findViewById(R.id.twitterView) as View?)?.visibility =
                View.GONE
        }

        val skype = getString(R.string.skype_package)
        if (checkThisApp(skype)) {
            (requireView().findViewById(R.id.skypeLayout) as RelativeLayout?)?.visibility =
                View.VISIBLE
            (requireView().findViewById(R.id.skypeView) as View?)?.visibility =
                View.VISIBLE
        } else {
            (requireView().findViewById(R.id.skypeLayout) as RelativeLayout?)?.visibility =
                View.GONE
            (requireView().findViewById(R.id.skypeView) as View?)?.visibility =
                View.GONE
        }

        val whatsapp = getString(R.string.whatsapp_package)
        if (checkThisApp(whatsapp)) {
            (requireView().findViewById(R.id.whatsappLayout) as RelativeLayout?)?.visibility =
                View.VISIBLE
            (requireView().findViewById(R.id.whatsappView) as View?)?.visibility =
                View.VISIBLE
        } else {
            (requireView().findViewById(R.id.whatsappLayout) as RelativeLayout?)?.visibility =
                View.GONE
            (requireView().findViewById(R.id.whatsappView) as View?)?.visibility =
                View.GONE
        }

        // The package name for this row is written inline as a literal, not read from a string
        // resource like the rows above.
        if (checkThisApp("com.whatsapp.w4b")) {
            (requireView().findViewById(R.id.whatsappBusinessLayout) as RelativeLayout?)?.visibility =
                View.VISIBLE
            (requireView().findViewById(R.id.whatsappBusinessView) as View?)?.visibility =
                View.VISIBLE
        } else {
            (requireView().findViewById(R.id.whatsappBusinessLayout) as RelativeLayout?)?.visibility =
                View.GONE
            (requireView().findViewById(R.id.whatsappBusinessView) as View?)?.visibility =
                View.GONE
        }

        // The call row is shown based on whether any activity handles the dial intent, not on
        // whether a particular package is installed.
        if (getSystemDialerAppBoolean()) {
            (requireView().findViewById(R.id.callLayout) as RelativeLayout?)?.visibility =
                View.VISIBLE
            (requireView().findViewById(R.id.callView) as View?)?.visibility =
                View.VISIBLE
        } else {
            (requireView().findViewById(R.id.callLayout) as RelativeLayout?)?.visibility =
                View.GONE
            (requireView().findViewById(R.id.callView) as View?)?.visibility =
                View.GONE
        }

        // The SMS row is shown only when the platform reports a non-empty default SMS package.
        if (getSystemSmsAppBoolean()) {
            (requireView().findViewById(R.id.smsLayout) as RelativeLayout?)?.visibility =
                View.VISIBLE
            (requireView().findViewById(R.id.smsView) as View?)?.visibility =
                View.VISIBLE
        } else {
            (requireView().findViewById(R.id.smsLayout) as RelativeLayout?)?.visibility =
                View.GONE
            (requireView().findViewById(R.id.smsView) as View?)?.visibility =
                View.GONE
        }

    }

    /**
     * Returns true when getPackageInfo succeeds, so the parameter is a package name, not a URI.
     * Only NameNotFoundException is caught, so any other exception propagates to checkApps.
     */
    private fun checkThisApp(uri: String): Boolean {

        // requireActivity() throws if the fragment is not attached. Inside onViewCreated, the
        // fragment is attached.
        val pm = requireActivity().packageManager
        var app_installed = false

        try {

            //Retrieving package information
            pm.getPackageInfo(uri, PackageManager.GET_META_DATA)
            // This line is reached only if getPackageInfo did not throw, meaning the package
            // manager knows this package.
            app_installed = true

        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }
        return app_installed
    }

    /**
     * Returns true when the platform reports a non-empty default SMS package name. Any exception
     * raised while looking up or reading the name is swallowed, which leaves the result false.
     */
    private fun getSystemSmsAppBoolean(): Boolean {
        var ret = false
        try {
            val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)
            // An empty package name counts as having no default SMS app, just like a failed
            // lookup.
            if (defaultSmsPackage.length > 0) {
                ret = true
            }
        } catch (localException: Exception) {

        }
        return ret
    }

    /**
     * Returns true when the package manager resolves at least one activity for a DIAL intent in
     * the DEFAULT category and the first match has a package name.
     */
    private fun getSystemDialerAppBoolean(): Boolean {
        var ret = false
        val localIntent = Intent("android.intent.action.DIAL").addCategory("android.intent.category.DEFAULT")
        // Here the activity is reached through the safe-call operator, so when the fragment is
        // detached the list is null and the result stays false.
        val localPackageManager = this.activity?.packageManager
        // The flags argument is 0, so no extra match filtering is requested.
        val localList = localPackageManager?.queryIntentActivities(localIntent, 0)
        // Only the first resolved activity is inspected. For example, a device with two dialer
        // apps returns true as long as the first entry has a package name.
        if ((localList != null) && (localList.isNotEmpty()) && (localList[0].activityInfo?.packageName != null)) {
            ret = true
        }
        return ret
    }
}
