/*
 * Checks ChooseModActivity for a user without premium: only mods one to three are visible, and
 * choosing mod two opens MainActivity with the mod number, at once when an interstitial is ready
 * or after a three-second loading wait when none is.
 */
package com.alnorix.multi.noirladybug

import android.os.Looper
import android.view.View
import com.alnorix.multi.noirladybug.choose.ChooseModActivity
import com.alnorix.multi.noirladybug.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChooseModActivityTest {

    private val mainLooper = shadowOf(Looper.getMainLooper())
    /**
     * JUnit makes a new test instance for each test, so each test gets a freshly created and
     * resumed activity.
     */
    private val activity = Robolectric.buildActivity(ChooseModActivity::class.java).setup().get()

    private fun assertOpensModTwo() {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // NO_MOD is the default, so a missing extra fails the comparison with 2.
        assertEquals(2, started.getIntExtra("com.goodmeatpockets.educate.MOD_NUMBER", ChooseModActivity.NO_MOD))
    }

    @Test
    fun aFreeUserSeesThreeModsAndOpensModTwoAtOnceWhenAnAdIsReady() {
        // Runs the pending main-looper tasks, such as posted ad-load answers, before the views are
        // read and clicked.
        mainLooper.idle()
        val shown = listOf(R.id.mod1, R.id.mod2, R.id.mod3, R.id.mod4, R.id.mod5, R.id.img4, R.id.img5)
            .map { activity.findViewById<View>(it).visibility }
        // In order: mods one to three are visible, while mods four and five and their two images
        // are gone.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE), shown)

        activity.findViewById<View>(R.id.mod2).performClick()
        assertOpensModTwo()
    }

    @Test
    fun withNoAdReadyModTwoOpensAfterThreeSeconds() {
        // Uses up any loaded interstitial while offline, so no new one can load and the click
        // takes the timed path.
        TestAds.noInterstitial(activity)

        activity.findViewById<View>(R.id.img2).performClick()
        // 2900 ms is just short of the 3000 ms wait, so nothing has started yet; the next 200 ms
        // crosses it.
        mainLooper.idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingLayout).visibility)

        mainLooper.idleFor(Duration.ofMillis(200))
        assertOpensModTwo()
    }
}
