/*
 * Helpers that send the user out of the app to write a feedback email or to open a store listing.
 * Both build an implicit Intent and start it from the given Context.
 */
package com.lanbenix.ratemodule

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.net.toUri

object RateHelper {
    /**
     * The address defaults to the feedback_email string resource.
     */
    fun sendFeedbackEmail(context: Context, email: String = context.getString(R.string.feedback_email)) {
        val body = context.getString(R.string.feedback_body)

        var subject = ""
        // If the label cannot be loaded, the subject stays empty and is left out of the URI.
        try {
            subject = context.applicationInfo.loadLabel(
                context.packageManager,
            ).toString()
        } catch (e: Exception) {
        }

        // The body and subject are URI-encoded, so "Hi there" becomes "Hi%20there".
        var uriText = "mailto:$email?body=${Uri.encode(body)}"
        if (!TextUtils.isEmpty(subject)) uriText = "$uriText&subject=${Uri.encode(subject)}"

        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse(uriText)
        context.startActivity(
            Intent.createChooser(
                emailIntent,
                context.getString(R.string.send_feedback_title),
            ),
        )
    }

    fun openAppInStore(
        context: Context,
        appId: String,
    ) {
        // An empty ID would produce a useless listing link, so the method returns without starting
        // anything.
        if (appId.isEmpty()) return

        val uri = "market://details?id=$appId".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Limits the intent to the Play Store app; if it is missing, startActivity throws and the
        // web link below is opened instead.
        intent.setPackage("com.android.vending")

        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT,
        )

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val webUri = Uri.parse("http://play.google.com/store/apps/details?id=$appId")
            context.startActivity(Intent(Intent.ACTION_VIEW, webUri))
        }
    }
}
