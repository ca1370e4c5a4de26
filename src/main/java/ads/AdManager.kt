package ads

import android.app.Activity
import com.alnorix.multi.noirladybug.ads.AdsProvider

/**
 * The interstitial that AdsProvider serves, under this version's names.
 */
object AdManager {

    fun load(activity: Activity) = AdsProvider.loadInterstitial(activity)

    fun isAdReady(): Boolean = AdsProvider.isInterstitialLoaded()

    /** Shows the ready ad, or else requests one. */
    fun showAd(activity: Activity) {
        if (isAdReady()) AdsProvider.showInterstitial(activity) else load(activity)
    }

    /** Shows the ready ad over the screen just opened. */
    fun onAdClosed(activity: Activity) = AdsProvider.showInterstitial(activity)
}
