package com.alnorix.multi.noirladybug.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The banners and the one interstitial that the guide's screens share.
 */
object AdsProvider {

    private const val BANNER_ID = "ca-app-pub-3940256099942544/9214589741"
    private const val INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712"

    private var interstitialAd: InterstitialAd? = null

    /** Loads the first interstitial when none is loaded. */
    fun initInterstitial(context: Context) {
        if (interstitialAd == null) {
            loadInterstitial(context)
        }
    }

    /** Puts a banner of the given size into the container and loads it. */
    fun initAdView(context: Context, adSize: AdSize, container: FrameLayout) {
        val adView = AdView(context)
        adView.setAdUnitId(BANNER_ID)
        adView.setAdSize(adSize)
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    fun isInterstitialLoaded(): Boolean = interstitialAd != null

    fun loadInterstitial(context: Context) {
        InterstitialAd.load(
            context.applicationContext,
            INTERSTITIAL_ID,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
            }
        )
    }

    /** Shows the loaded interstitial once, and loads the next one when it is dismissed. */
    fun showInterstitial(activity: Activity) {
        val ad = interstitialAd ?: return
        interstitialAd = null
        val context = activity.applicationContext
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadInterstitial(context)
            }
        })
        ad.show(activity)
    }
}
