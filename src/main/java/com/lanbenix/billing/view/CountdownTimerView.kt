/*
 * Renders the remaining time into its own text and counts down in a coroutine launched in the
 * caller's scope, so cancelling that scope stops it before onFinish.
 */
package com.lanbenix.billing.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Shows the time left of an offer as HH:MM:SS, counting down once a second.
 */
class CountdownTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
    }

    /**
     * For 2500 ms it shows 00:00:02, then 00:00:01, then 00:00:00, waits the last 500 ms and
     * finishes. For 0 or less it shows zero and finishes at once.
     */
    fun startCountdown(millis: Long, scope: CoroutineScope, onFinish: () -> Unit, onTick: (Long) -> Unit) {
        scope.launch {
            var left = millis
            while (left > 0) {
                show(left)
                onTick(left)
                delay(minOf(1000L, left))
                left -= 1000L
            }
            show(0)
            onFinish()
        }
    }

    private fun show(millis: Long) {
        // Hours do not wrap: 90,061,000 ms shows 25:01:01.
        val seconds = millis / 1000
        text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
