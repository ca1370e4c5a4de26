package com.alnorix.multi.noirladybug.steps

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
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

/**
 * One screen in the step sequence. Its next button leads to Activity3, showing an interstitial ad
 * on the way when one is loaded.
 */
class Activity2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_2)

        // Set the toolbar
        val toolbar: MaterialToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.app_name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val nextButton = findViewById<Button>(R.id.button_next)
        nextButton.setOnClickListener {
            val next = Intent(applicationContext, Activity3::class.java)
            showNextScreen(next)
        }

        // Initialize mobile ads.
        initAds()
    }

    /**
     * Must run after setContentView, because both the banner size and its host come from views in
     * activity_2.
     */
    private fun initAds() {
        AdsProvider.initInterstitial(this)
        val adSize = getAdSize()
        val bottomContainer = findViewById<FrameLayout>(R.id.adViewContainer)
        AdsProvider.initAdView(this, adSize, bottomContainer)
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        val bottomContainer = findViewById<FrameLayout>(R.id.adViewContainer)
        // This is called from onCreate, before the first layout pass, so this width is 0 here and
        // the screen width is used instead.
        var adWidthPixels = bottomContainer.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // The adaptive banner takes its width in dp. For example, 1080 px at density 2.75 gives
        // 392.7, truncated to 392.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * The overlay and the disabled main layout cover the wait for the ad. Both paths reset them,
     * so returning to this screen finds it usable.
     */
    private fun showNextScreen(nextIntent: Intent) {
        val loadingLayout = findViewById<FrameLayout>(R.id.loadingLayout)
        loadingLayout.visibility = FrameLayout.VISIBLE

        val mainLayout = findViewById<ConstraintLayout>(R.id.mainLayout)
        mainLayout.isEnabled = false

        // Check if the interstitial ad is already loaded
        if (AdsProvider.isInterstitialLoaded()) {
            // Start the new activity immediately
            startActivity(nextIntent)
            // Show the ad over the new activity
            AdsProvider.showInterstitial(this)

            // Hide the loading screen
            loadingLayout.visibility = FrameLayout.GONE

            // Enable interactions with the main layout
            mainLayout.isEnabled = true
        } else {
            // lifecycleScope cancels this coroutine if the activity is destroyed during the delay,
            // and then the next screen is never started.
            lifecycleScope.launch(Dispatchers.Main) {
                // Load the interstitial ad, if not loaded yet
                AdsProvider.loadInterstitial(this@Activity2)

                // Wait for 3 seconds to allow the ad to load
                delay(3000)

                // Start the new activity regardless of ad load status
                startActivity(nextIntent)

                // Check if the ad is loaded by now
                if (AdsProvider.isInterstitialLoaded()) {
                    // Show the ad over the new activity
                    AdsProvider.showInterstitial(this@Activity2)
                }

                // Hide the loading screen
                loadingLayout.visibility = FrameLayout.GONE

                // Enable interactions with the main layout
                mainLayout.isEnabled = true
            }
        }
    }
}
