/*
 * Opens private named or default preference stores, and reads and writes three values through
 * extension functions keyed by the constants below. Each setter opens its own editor and applies
 * it, so writes persist asynchronously; the block-based edit batches several puts into one apply.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object PrefsHelper {
    fun getPreferences(context: Context, name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getDefaultPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * The inner edit() call resolves to the framework member rather than this extension, because
     * member functions take precedence over extensions.
     */
    fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    fun SharedPreferences.getBlDirectWeeklyArm(): String? = getString(blDirectWeeklyArmKey, null)
    /**
     * Returns 0 when no install time was stored.
     */
    fun SharedPreferences.getInstallTime(): Long = getLong(installTimeKey, 0L)
    fun SharedPreferences.getPremiumUser(): Boolean = getBoolean(premiumUserKey, false)

    fun SharedPreferences.setBlDirectWeeklyArm(value: String?) {
        // A null value clears the key, so the getter returns null again.
        edit().putString(blDirectWeeklyArmKey, value).apply()
    }

    fun SharedPreferences.setInstallTime(value: Long): Unit = edit().putLong(installTimeKey, value).apply()
    fun SharedPreferences.setPremiumUser(value: Boolean): Unit = edit().putBoolean(premiumUserKey, value).apply()

    const val blDirectWeeklyArmKey = "bl_direct_weekly_arm"
    const val installTimeKey = "install_time"
    const val premiumUserKey = "premium_user"
}
