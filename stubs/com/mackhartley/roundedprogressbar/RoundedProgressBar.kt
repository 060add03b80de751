// Stand-in for com.mackhartley.roundedprogressbar.RoundedProgressBar (not served): a bar with
// rounded ends whose filled part shows a percentage.
package com.mackhartley.roundedprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Fills a rounded track to the clamped percentage; this stub ignores shouldAnimate and redraws at
 * once, where the library animates the change.
 */
class RoundedProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x3F, 0x51, 0xB5) }
    private val rect = RectF()

    /** 0..100. */
    private var percentage = 0.0

    fun setProgressPercentage(progressPercentage: Double, shouldAnimate: Boolean = true) {
        percentage = progressPercentage.coerceIn(0.0, 100.0)
        invalidate()
    }

    fun getProgressPercentage(): Double = percentage

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
        rect.right = (width * percentage / 100.0).toFloat()
        if (rect.right > 0f) canvas.drawRoundRect(rect, radius, radius, progressPaint)
    }
}
