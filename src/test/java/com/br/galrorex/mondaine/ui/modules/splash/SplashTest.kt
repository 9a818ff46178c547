/*
 * Runs the splash activity under Robolectric, moving the main looper's clock by hand, and checks
 * that it starts HomeActivity after its delay, even when paused and resumed within that delay.
 */
package com.br.galrorex.mondaine.ui.modules.splash

import com.br.galrorex.mondaine.ui.modules.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun newUserIsLedToHome() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Moves the main looper's clock 600 ms ahead and runs every task that falls due in that
        // time.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun comingBackWithinTheDelayLeadsOnOnce() {
        val controller = Robolectric.buildActivity(Splash::class.java).setup()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        controller.pause().stop().restart().start().resume()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        val splash = controller.get()
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // nextStartedActivity removes each intent it returns, so null here proves the resume did
        // not queue a second start.
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
