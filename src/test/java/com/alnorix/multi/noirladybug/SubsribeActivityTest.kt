/*
 * Drives SubsribeActivity through the billing client's answers. On a splash launch, back and both
 * cancel controls end the billing connection and go on to ChooseModActivity. Otherwise back sets
 * an OK result whose data is the text false. A purchase attempt on an unpaid store changes
 * nothing, while a paid one records premium and unlocks mods four and five.
 */
package com.alnorix.multi.noirladybug

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.alnorix.multi.noirladybug.choose.ChooseModActivity
import com.alnorix.multi.noirladybug.main.MainActivity
import com.alnorix.multi.noirladybug.subscription.SubsribeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import x1.BillingClient

@RunWith(RobolectricTestRunner::class)
class SubsribeActivityTest {

    private val mainLooper = shadowOf(Looper.getMainLooper())

    private fun open(intent: Intent? = null): SubsribeActivity {
        val activity = Robolectric.buildActivity(SubsribeActivity::class.java, intent).setup().get()
        // Runs the answers posted during setup, such as the billing setup result, before the test
        // acts.
        mainLooper.idle()
        return activity
    }

    private fun assertGoesOnToChooseMod(activity: SubsribeActivity): Intent {
        // endConnection clears the ready flag, so false here shows that no open connection was
        // left behind.
        assertFalse(activity.billingClient.isReady)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChooseModActivity::class.java.name, started.component!!.className)
        assertTrue(activity.isFinishing)
        return started
    }

    @Test
    fun onASplashLaunchBackAndCancelEndBillingAndGoOnToChooseMod() {
        // With no intent at all, back and the cancel icon are expected to act as on a splash
        // launch, and the cancel text does the same when the extra is set to true.
        open().also { it.onBackPressed() }.let(::assertGoesOnToChooseMod)
        open().also { it.findViewById<View>(R.id.icon_cancel).performClick() }.let(::assertGoesOnToChooseMod)
        val splashLaunch = Intent().putExtra("com.goodmeatpockets.educate.splash_launch", true)
        open(splashLaunch).also { it.findViewById<View>(R.id.tvCancel).performClick() }.let(::assertGoesOnToChooseMod)
    }

    @Test
    fun backOtherwiseReturnsFalse() {
        val activity = open(Intent().putExtra("com.goodmeatpockets.educate.splash_launch", false))

        activity.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The answer travels as the URI made from the text false.
        assertEquals(Uri.parse("false"), shadowOf(activity).resultIntent.data)
    }

    @Test
    fun tryingOnTheUnpaidStoreLeavesTheUserFree() {
        val activity = open()

        activity.findViewById<View>(R.id.tryButton).performClick()
        // launchBillingFlow posts its answer to the main looper, so the looper is idled before
        // checking.
        mainLooper.idle()

        // Unpaid, the client answers USER_CANCELED with an empty list, so PurchaseUpdateListener
        // returns without setting premium or starting a screen.
        assertFalse(activity.isPremium())
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aPurchaseRecordsPremiumAndUnlocksModsFourAndFive() {
        // paid is private and static with no setter, so reflection turns it on. The finally block
        // turns it off again, so later tests see an unpaid store.
        val paid = BillingClient::class.java.getDeclaredField("paid").apply { isAccessible = true }
        paid.setBoolean(null, true)
        try {
            val activity = open()
            activity.findViewById<View>(R.id.tryButton).performClick()
            mainLooper.idle()

            assertTrue(activity.isPremium())
            // The intent from the purchase path opens ChooseModActivity, which now reads premium
            // as set and shows mods four and five.
            val choose = Robolectric.buildActivity(ChooseModActivity::class.java, assertGoesOnToChooseMod(activity)).setup().get()
            assertEquals(View.VISIBLE, choose.findViewById<View>(R.id.mod4).visibility)
            assertEquals(View.VISIBLE, choose.findViewById<View>(R.id.img5).visibility)

            choose.findViewById<View>(R.id.mod5).performClick()
            val started = shadowOf(choose).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component!!.className)
            // NO_MOD is the default, so a missing extra fails the comparison with 5.
            assertEquals(5, started.getIntExtra("com.goodmeatpockets.educate.MOD_NUMBER", ChooseModActivity.NO_MOD))
        } finally {
            paid.setBoolean(null, false)
        }
    }
}
