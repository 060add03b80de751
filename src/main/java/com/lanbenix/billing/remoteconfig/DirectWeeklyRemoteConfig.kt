package com.lanbenix.billing.remoteconfig

import android.content.Context
import app.prefs.PrefsHelper
import app.prefs.PrefsHelper.setBlDirectWeeklyArm
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Fetches the paywall's "direct weekly" experiment arm (the plan the purchase screen offers first)
 * and keeps it in the preferences; a failed fetch keeps the arm stored before.
 */
object DirectWeeklyRemoteConfig {
    const val KEY = PrefsHelper.blDirectWeeklyArmKey

    @JvmStatic
    fun fetch(context: Context) {
        val appContext = context.applicationContext
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val arm = remoteConfig.getString(KEY)
                PrefsHelper.getDefaultPreferences(appContext).setBlDirectWeeklyArm(arm.ifEmpty { null })
            }
        }
    }
}
