package com.elrelin.telrotro.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.elrelin.telrotro.R

/**
 * Share and feedback actions of the main screen's drawer and the settings screen.
 */
object ShareUtils {

    /** Offers the app's store link to any app that takes plain text. */
    @JvmStatic
    fun shareApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${activity.packageName}")
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.setting_share)))
    }

    /** Opens a mail to the feedback address with the given text as its subject. */
    @JvmStatic
    fun sendFeedback(activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.email_address)))
            .putExtra(Intent.EXTRA_SUBJECT, text)
        activity.startActivity(Intent.createChooser(intent, text))
    }
}
