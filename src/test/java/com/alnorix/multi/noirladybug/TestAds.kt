package com.alnorix.multi.noirladybug

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import com.alnorix.multi.noirladybug.ads.AdsProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Puts the ad stand-in in the state that a test needs. */
object TestAds {

    /** Ad loads fail from now on. */
    fun goOffline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    /** Offline, with no interstitial left loaded from an earlier screen. */
    fun noInterstitial(activity: Activity) {
        goOffline()
        shadowOf(Looper.getMainLooper()).idle()
        AdsProvider.showInterstitial(activity)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
