/*
 * First step screen of the how-to guide, with a toolbar that has an up arrow, a banner sized to
 * its container, and a Next button leading to Activity2. It repeats the home screen's ad flow: the
 * interstitial is prepared in onCreate. showNextScreen then overlays a loading view, opens
 * Activity2 and shows an interstitial over it, either immediately or after a 3-second wait for one
 * to load.
 */
package com.alnorix.multi.noirladybug.steps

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Activity1 : AppCompatActivity() {

    /**
     * Width in dp for the adaptive banner. It falls back to the full screen width when the
     * container has not been laid out and reports 0: 720 px at density 2.0 gives 360 dp.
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
        setContentView(R.layout.activity_1)

        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))

        supportActionBar?.setTitle(R.string.app_name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        findViewById<Button>(R.id.button_next).setOnClickListener(::onNextButtonClicked)

        initAds()
    }

    private fun initAds() {
        AdsProvider.initInterstitial(this)
        val adSize = getAdSize()
        val frameLayout = findViewById<FrameLayout>(R.id.adViewContainer)
        AdsProvider.initAdView(this, adSize, frameLayout)
    }

    private fun onNextButtonClicked(v: View) {
        showNextScreen(Intent(applicationContext, Activity2::class.java))
    }

    private fun showNextScreen(nextIntent: Intent) {
        findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.mainLayout).isEnabled = false
        // With an ad already loaded there is no wait: Activity2 starts and the ad is shown right
        // after, so it covers the new screen.
        if (AdsProvider.isInterstitialLoaded()) {
            startActivity(nextIntent)
            AdsProvider.showInterstitial(this)
            findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.mainLayout).isEnabled = true
        } else {
            // Runs in lifecycleScope on the main dispatcher, so the view updates happen on the UI
            // thread. It is cancelled with the activity, so leaving during the 3 s wait opens
            // nothing.
            lifecycleScope.launch(Dispatchers.Main) {
                AdsProvider.loadInterstitial(this@Activity1)
                delay(3000)
                startActivity(nextIntent)
                if (AdsProvider.isInterstitialLoaded()) {
                    AdsProvider.showInterstitial(this@Activity1)
                }
                findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.mainLayout).isEnabled = true
            }
        }
    }
}
