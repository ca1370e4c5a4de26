/*
 * Shows the splash layout for a five-second countdown, then hands over to the application's
 * app-open ad flow. It opens the main screen once that flow reports completion. If the application
 * is not an AppKey, the main screen opens directly.
 */
package com.alnorix.multi.noirladybug.splash

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.alnorix.multi.noirladybug.R
import com.alnorix.multi.noirladybug.application.AppKey
import com.alnorix.multi.noirladybug.main.MainActivity

class SplashActivity : AppCompatActivity() {

    companion object {
        /**
         * Countdown length in seconds; createTimer multiplies it by 1000 for the timer.
         */
        const val COUNTER_TIME = 5L
    }

    private var secondsRemaining: Long = 0L

    private lateinit var countDownTimer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        createTimer(COUNTER_TIME)
    }

    private fun createTimer(seconds: Long) {
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: with 4200 ms left, this gives 4 + 1 = 5.
                secondsRemaining = (millisUntilFinished / 1000) + 1
            }

            override fun onFinish() {
                secondsRemaining = 0
                val application = application as? AppKey
                if (application == null) {
                    Log.e("ADS_APP_OPEN", "Failed to cast application.")
                    startMainActivity()
                    return
                }
                // The main screen opens on this path only when the listener is called, so
                // navigation depends on showAdIfAvailable invoking it.
                application.showAdIfAvailable(
                    this@SplashActivity,
                    object : AppKey.OnShowAdCompleteListener {
                        override fun onShowAdComplete() {
                            startMainActivity()
                        }
                    }
                )
            }
        }
        countDownTimer.start()
    }

    /**
     * Finishing the splash keeps Back on the main screen from returning to it.
     */
    fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        // A splash left before the countdown ends opens nothing.
        countDownTimer.cancel()
        super.onDestroy()
    }

}
