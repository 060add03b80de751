/*
 * Reads and writes the premium flag in the default preferences through PrefsHelper's extension
 * functions; @JvmStatic lets Java call both functions as static methods.
 */
package prefs

import android.content.Context
import app.prefs.PrefsHelper
import app.prefs.PrefsHelper.getPremiumUser
import app.prefs.PrefsHelper.setPremiumUser

/**
 * The premium state billing last reported, kept across launches.
 */
object PremiumPrefs {
    @JvmStatic
    fun setPremium(context: Context, premium: Boolean) =
        PrefsHelper.getDefaultPreferences(context).setPremiumUser(premium)

    @JvmStatic
    fun isPremium(context: Context): Boolean = PrefsHelper.getDefaultPreferences(context).getPremiumUser()
}
