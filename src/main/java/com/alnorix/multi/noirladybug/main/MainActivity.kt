/*
 * Home screen with two buttons, one leading to the how-to steps and one to the information screen,
 * plus an adaptive banner and an interstitial between screens. onCreate wires the toolbar and
 * buttons, then initAds prepares the interstitial and sizes the banner to its container. Each
 * button goes through showNextScreen, which covers the screen with a loading overlay and opens the
 * next activity. It shows the interstitial over that activity when one is ready, or loads one and
 * waits first.
 */
package com.alnorix.multi.noirladybug.main

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdSize
import com.google.android.material.appbar.MaterialToolbar
import com.alnorix.multi.noirladybug.R
import com.alnorix.multi.noirladybug.ads.AdsProvider
import com.alnorix.multi.noirladybug.steps.Activity1
import com.alnorix.multi.noirladybug.steps.InformationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    /**
     * Converts the banner container width to dp for an adaptive size. Before layout the container
     * measures 0, so the screen width is used instead: 1080 px at density 2.75 gives 392 dp.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidthPixels = findViewById<FrameLayout>(R.id.adViewContainer).width.toFloat().let {
            if (it == 0f) outMetrics.widthPixels.toFloat() else it
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))

        supportActionBar?.setTitle(R.string.app_name)

        findViewById<Button>(R.id.button_how_to).setOnClickListener(::onHowToButtonClicked)

        findViewById<Button>(R.id.button_download).setOnClickListener(::onDownloadButtonClicked)

        initAds()
    }

    private fun initAds() {
        AdsProvider.initInterstitial(this)
        val adSize = getAdSize()
        val frameLayout = findViewById<FrameLayout>(R.id.adViewContainer)
        AdsProvider.initAdView(this, adSize, frameLayout)
    }

    private fun onHowToButtonClicked(v: View) {
        showNextScreen(Intent(applicationContext, Activity1::class.java))
    }

    private fun onDownloadButtonClicked(v: View) {
        showNextScreen(Intent(applicationContext, InformationActivity::class.java))
    }

    /**
     * Shows the loading overlay while the next screen opens. With an ad ready, the activity starts
     * at once and the ad appears above it. Otherwise it requests one, waits a fixed 3 s, opens the
     * screen anyway and shows the ad only if it arrived in time. The coroutine is bound to this
     * activity's lifecycle, so leaving during the wait cancels the navigation.
     */
    private fun showNextScreen(nextIntent: Intent) {
        findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.mainLayout).isEnabled = false
        if (AdsProvider.isInterstitialLoaded()) {
            startActivity(nextIntent)
            AdsProvider.showInterstitial(this)
            findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.mainLayout).isEnabled = true
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                AdsProvider.loadInterstitial(this@MainActivity)
                delay(3000)
                startActivity(nextIntent)
                if (AdsProvider.isInterstitialLoaded()) {
                    AdsProvider.showInterstitial(this@MainActivity)
                }
                findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.mainLayout).isEnabled = true
            }
        }
    }
}
