package com.alnorix.multi.noirladybug.application

import android.app.Activity
import android.app.Application
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The application. It loads an app-open ad when the app starts, for the splash screen to show.
 */
class AppKey : Application() {

    companion object {
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921"
    }

    private var appOpenAd: AppOpenAd? = null

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    override fun onCreate() {
        super.onCreate()
        loadAd()
    }

    private fun loadAd() {
        AppOpenAd.load(
            this,
            AD_UNIT_ID,
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d("ADS_APP_OPEN", error.message)
                }
            }
        )
    }

    /**
     * Shows the loaded ad and reports completion once it is dismissed or fails to show; with no
     * ad loaded it reports completion at once. Either way the next ad is then loaded.
     */
    fun showAdIfAvailable(activity: Activity, listener: OnShowAdCompleteListener) {
        val ad = appOpenAd
        if (ad == null) {
            completeAndReload(listener)
            return
        }
        // An ad shows once.
        appOpenAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                completeAndReload(listener)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Log.d("ADS_APP_OPEN", error.message)
                completeAndReload(listener)
            }
        })
        ad.show(activity)
    }

    private fun completeAndReload(listener: OnShowAdCompleteListener) {
        listener.onShowAdComplete()
        loadAd()
    }
}
