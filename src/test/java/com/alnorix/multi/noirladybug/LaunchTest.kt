/*
 * Starts the app from its launcher intent and checks that after six seconds of main-looper time
 * the first screen has started MainActivity and is finishing. One test runs with the app-open ad
 * loaded and one with ad loads failing.
 */
package com.alnorix.multi.noirladybug

import android.app.Activity
import android.os.Looper
import com.alnorix.multi.noirladybug.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app started as a phone starts it: its launcher activity, found through the manifest. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private fun launchOpensMain() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, intent).setup().get()

        // Moves main-looper time far enough for the launch screen to go on, including the app-open
        // ad's posted load answer and its posted show and dismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun launchShowsTheLoadedAppOpenAdThenOpensMain() {
        launchOpensMain()
    }

    @Test
    fun launchWithNoAdLoadedOpensMain() {
        // The app-open load reads the network state only when its posted task runs, so going
        // offline before the looper is idled makes it fail, and showAdIfAvailable then reports
        // completion at once.
        TestAds.goOffline()
        launchOpensMain()
    }
}
