/*
 * Presents five numbered entries, each a button and image pair, and opens MainActivity with the
 * chosen number stored as an Int extra. Button labels come from ModLabelProvider by the same
 * number, and entries 4 and 5 are hidden unless isPremium() from BaseModActivity returns true. For
 * non-premium users, ads are loaded on creation. On each selection, a loading layer covers the
 * list and scrolling is disabled before the launch, and both are restored afterwards. When
 * AdManager reports no ready ad, the launch is deferred in a coroutine tied to the activity
 * lifecycle.
 */
package com.alnorix.multi.noirladybug.choose

import ads.AdManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseModActivity
import com.alnorix.multi.noirladybug.R
import com.alnorix.multi.noirladybug.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import labels.ModLabelProvider

class ChooseModActivity : BaseModActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_mod)

        // Each entry's label, image listener and button listener all use the same index, so
        // tapping either view opens the screen for the number the label was fetched with.
        findViewById<AppCompatButton>(R.id.mod1).setText(getString(ModLabelProvider.modLabel(1)))
        findViewById<AppCompatImageView>(R.id.img1).setOnClickListener { showNextScreen(1) }
        findViewById<AppCompatButton>(R.id.mod1).setOnClickListener { showNextScreen(1) }

        findViewById<AppCompatButton>(R.id.mod2).setText(getString(ModLabelProvider.modLabel(2)))
        findViewById<AppCompatImageView>(R.id.img2).setOnClickListener { showNextScreen(2) }
        findViewById<AppCompatButton>(R.id.mod2).setOnClickListener { showNextScreen(2) }

        findViewById<AppCompatButton>(R.id.mod3).setText(getString(ModLabelProvider.modLabel(3)))
        findViewById<AppCompatImageView>(R.id.img3).setOnClickListener { showNextScreen(3) }
        findViewById<AppCompatButton>(R.id.mod3).setOnClickListener { showNextScreen(3) }

        findViewById<AppCompatButton>(R.id.mod4).setText(getString(ModLabelProvider.modLabel(4)))
        findViewById<AppCompatImageView>(R.id.img4).setOnClickListener { showNextScreen(4) }
        findViewById<AppCompatButton>(R.id.mod4).setOnClickListener { showNextScreen(4) }

        findViewById<AppCompatButton>(R.id.mod5).setText(getString(ModLabelProvider.modLabel(5)))
        findViewById<AppCompatImageView>(R.id.img5).setOnClickListener { showNextScreen(5) }
        findViewById<AppCompatButton>(R.id.mod5).setOnClickListener { showNextScreen(5) }

        // Mods 4 and 5 are only shown to premium users
        val premium: Boolean = isPremium()
        findViewById<AppCompatImageView>(R.id.img4).visibility = if (premium) View.VISIBLE else View.GONE
        findViewById<AppCompatButton>(R.id.mod4).visibility = if (premium) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.img5).visibility = if (premium) View.VISIBLE else View.GONE
        findViewById<AppCompatButton>(R.id.mod5).visibility = if (premium) View.VISIBLE else View.GONE

        // Premium users never touch AdManager here or in showNextScreen, which sends them straight
        // to startActivity.
        if (!isPremium()) {
            AdManager.load(this)
        }
    }

    /**
     * Opens MainActivity with number attached under a fixed extra key. On the non-premium path,
     * the loading layer and disabled scroll view are set before either ad branch and are reset at
     * the end of both branches.
     */
    fun showNextScreen(number: Int) {
        val launchIntent: Intent = Intent(this, MainActivity::class.java)
        launchIntent.putExtra("com.goodmeatpockets.educate.MOD_NUMBER", number)
        if (!isPremium()) {
            findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.VISIBLE
            findViewById<NestedScrollView>(R.id.scrollView).isEnabled = false

            // With an ad ready, the launch and the overlay reset happen synchronously in this
            // call.
            if (AdManager.isAdReady()) {
                startActivity(launchIntent)
                AdManager.onAdClosed(this@ChooseModActivity)
                findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.scrollView).isEnabled = true
            } else {
                // Ad not ready yet: request it, wait, then open the mod screen anyway
                lifecycleScope.launch(Dispatchers.Main) {
                    AdManager.showAd(this@ChooseModActivity)
                    // The fixed 3000 ms wait runs after showAd and before startActivity, so the
                    // loading layer stays visible for at least three seconds on this path.
                    delay(3000L)
                    startActivity(launchIntent)
                    // The coroutine may resume after the user has left the screen but before it is
                    // destroyed, since lifecycleScope cancels only at destruction. onAdClosed is
                    // skipped unless the activity is at least STARTED, while startActivity and the
                    // view resets still run.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        AdManager.onAdClosed(this@ChooseModActivity)
                    }
                    findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
                    findViewById<NestedScrollView>(R.id.scrollView).isEnabled = true
                }
            }
        } else {
            startActivity(launchIntent)
        }
    }

    companion object {
        /**
         * Zero lies outside the 1 to 5 range that this screen's entries pass.
         */
        const val NO_MOD: Int = 0
    }
}
