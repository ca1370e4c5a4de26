/*
 * Walks the guide's screens: MainActivity's two buttons, the next buttons from InformationActivity
 * through Activity1, Activity2 and Activity3 to DownloadActivity, the three-second fallback when
 * no interstitial is loaded, up navigation and the rating dialog. Each started intent is handed to
 * the next screen, so extras travel along the chain.
 */
package com.alnorix.multi.noirladybug

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import com.alnorix.multi.noirladybug.download.DownloadActivity
import com.alnorix.multi.noirladybug.main.MainActivity
import com.alnorix.multi.noirladybug.steps.Activity1
import com.alnorix.multi.noirladybug.steps.Activity2
import com.alnorix.multi.noirladybug.steps.Activity3
import com.alnorix.multi.noirladybug.steps.InformationActivity
import com.codemybrainsout.ratingdialog.RatingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GuideTest {

    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    /**
     * Builds and resumes the activity, then runs the main-looper tasks it posted during setup,
     * such as ad-load answers, so the test acts on a settled screen.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        mainLooper.idle()
        return activity
    }

    /** Presses the button; with an interstitial loaded, the next screen opens at once. */
    private fun press(activity: Activity, button: Int, next: Class<out Activity>): Intent {
        activity.findViewById<View>(button).performClick()
        // nextStartedActivity removes the intent it returns, so a later check sees only starts
        // made after this one.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(next.name, started.component!!.className)
        // Runs what the click posted: the shown interstitial is dismissed and its reload answers,
        // so the next press again finds an interstitial loaded.
        mainLooper.idle()
        return started
    }

    @Test
    fun mainButtonsOpenTheirScreens() {
        val main = open(MainActivity::class.java)
        // The banner view that AdsProvider.initAdView adds is expected as the container's only
        // child.
        assertEquals(1, main.findViewById<FrameLayout>(R.id.adViewContainer).childCount)
        press(main, R.id.button_how_to, Activity1::class.java)
        press(main, R.id.button_download, InformationActivity::class.java)
    }

    @Test
    fun nextButtonsWalkTheStepsToDownload() {
        // The intent that each press returns opens the following screen, just as the app would
        // start it.
        var intent = press(open(InformationActivity::class.java), R.id.button_next, Activity1::class.java)
        intent = press(open(Activity1::class.java, intent), R.id.button_next, Activity2::class.java)
        intent = press(open(Activity2::class.java, intent), R.id.button_next, Activity3::class.java)
        press(open(Activity3::class.java, intent), R.id.button_next, DownloadActivity::class.java)
    }

    @Test
    fun withNoInterstitialTheNextScreenOpensAfterThreeSeconds() {
        val activity = open(Activity1::class.java)
        // Called after open, so the interstitial loaded during setup is used up, and being offline
        // keeps a new one from loading.
        TestAds.noInterstitial(activity)
        val loading = activity.findViewById<View>(R.id.loadingLayout)

        activity.findViewById<View>(R.id.button_next).performClick()
        // At 2900 ms the wait has not run out: the loading layout shows and nothing has started.
        // The next 200 ms passes 3000 ms.
        mainLooper.idleFor(Duration.ofMillis(2900))
        assertEquals(View.VISIBLE, loading.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)

        mainLooper.idleFor(Duration.ofMillis(200))
        assertEquals(Activity2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The loading layout is hidden again once the delayed start has run.
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun upLeadsToTheParentScreen() {
        val activity = open(Activity2::class.java)
        // The host carries out the navigation itself; the app hands it the parent's intent.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(android.R.id.home)))
        // Only the target class of the parent intent is checked.
        assertEquals(Activity1::class.java.name, activity.supportParentActivityIntent!!.component!!.className)
    }

    @Test
    fun activity3ShowsTheRatingDialogFromItsSecondSession() {
        open(Activity3::class.java)
        // No dialog may exist yet, so a missing dialog counts as not showing.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
        // The second open of Activity3 is the second session, when the rating dialog is expected.
        open(Activity3::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is RatingDialog && dialog.isShowing)
    }
}
