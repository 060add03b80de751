package com.lanbenix.billing.ext

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.R
import java.util.Calendar

/**
 * Makes [text1] and [text2], where they occur in this string, links in [color] that run the
 * matching click action.
 */
fun String.clickableLinks(
    text1: String,
    text2: String,
    color: Int,
    onClick1: () -> Unit,
    onClick2: () -> Unit
): CharSequence {
    val spannable = SpannableString(this)
    for ((text, onClick) in listOf(text1 to onClick1, text2 to onClick2)) {
        val start = indexOf(text)
        if (text.isEmpty() || start < 0) continue
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = true
            }
        }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

fun Context.openTerms() = openUrl(getString(R.string.lb_terms_url))

fun Context.openPrivacyPolicy() = openUrl(getString(R.string.lb_privacy_policy_url))

private fun Context.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * (regular price, offer price): for a subscription, the price of its last pricing phase and of its
 * first one (the same when there is no introductory offer); for a one-time product, its price twice.
 */
fun ProductDetails.priceParts(): Pair<String, String> {
    val phases = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()
    if (phases.isNotEmpty()) return phases.last().formattedPrice to phases.first().formattedPrice
    val price = oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()
    return price to price
}

/** The offer price, large and bold. */
fun Context.spannablePrice(price: String): CharSequence = SpannableString(price).apply {
    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(RelativeSizeSpan(1.6f), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** 00:00:00.000 of the given day (month 1-based) in the default time zone. */
fun startOfDayMillis(year: Int, month: Int, day: Int): Long = dayCalendar(year, month, day).timeInMillis

/** 23:59:59.999 of the given day (month 1-based) in the default time zone. */
fun endOfDayMillis(year: Int, month: Int, day: Int): Long =
    dayCalendar(year, month, day).apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis - 1

private fun dayCalendar(year: Int, month: Int, day: Int): Calendar = Calendar.getInstance().apply {
    clear()
    set(year, month - 1, day, 0, 0, 0)
}
