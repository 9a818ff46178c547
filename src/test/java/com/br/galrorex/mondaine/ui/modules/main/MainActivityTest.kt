/*
 * Launches MainActivity directly under Robolectric and checks its bottom navigation. The bar has
 * four items and the dashboard (ProfileFragment) shows first. Selecting each item swaps in its own
 * fragment, and the item stays selected.
 */
package com.br.galrorex.mondaine.ui.modules.main

import android.content.pm.PackageManager
import android.os.Looper
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.ui.modules.main.activities.ActivitiesFragment
import com.br.galrorex.mondaine.ui.modules.main.configurations.ConfigurationFragment
import com.br.galrorex.mondaine.ui.modules.main.notifications.NotificationFragment
import com.br.galrorex.mondaine.ui.modules.main.profile.ProfileFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun opensOnTheDashboardAndEachOfItsFourTabsShowsItsScreen() {
        // BLE is declared present on the shadow package manager before setup, so the activity
        // starts on a device that reports the feature.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.navigation_view)

        assertEquals(4, bar.menu.size())
        assertTrue(activity.getFragment() is ProfileFragment)
        // This order ends on home, so each step is a real change from the tab before, and the last
        // step returns to the dashboard the activity opened on.
        val tabs = listOf(
            R.id.action_activities to ActivitiesFragment::class.java,
            R.id.action_notification to NotificationFragment::class.java,
            R.id.action_settings to ConfigurationFragment::class.java,
            R.id.action_home to ProfileFragment::class.java
        )
        for ((item, screen) in tabs) {
            bar.selectedItemId = item
            // Idles the main looper so pending work from the selection, such as a fragment
            // transaction, completes before getFragment is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isInstance(activity.getFragment()))
            assertEquals(item, bar.selectedItemId)
        }
    }
}
