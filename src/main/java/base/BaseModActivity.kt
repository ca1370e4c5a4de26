package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The screens that know whether the user has bought premium, kept in the app's preferences.
 */
open class BaseModActivity : AppCompatActivity() {

    companion object {
        private const val PREFERENCES = "premium"
        private const val KEY_PREMIUM = "is_premium"
    }

    fun isPremium(): Boolean =
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).getBoolean(KEY_PREMIUM, false)

    fun setPremium(premium: Boolean) {
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putBoolean(KEY_PREMIUM, premium).apply()
    }
}
