package app.prefs

import android.content.Context
import app.prefs.PrefsHelper.getInstallTime
import app.prefs.PrefsHelper.setInstallTime

object AppPrefs {
    /**
     * The time of the first launch, stored the first time it is asked for.
     */
    @JvmStatic
    fun getFirstLaunchTime(context: Context): Long {
        val prefs = PrefsHelper.getDefaultPreferences(context)
        val stored = prefs.getInstallTime()
        if (stored > 0L) return stored
        return System.currentTimeMillis().also { prefs.setInstallTime(it) }
    }
}
