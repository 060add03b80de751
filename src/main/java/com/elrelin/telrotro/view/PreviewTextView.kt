/*
 * Shows preview text over a rounded background whose fill comes from a keyboard Theme. A caller
 * passes a Paint, a Theme and a corner radius to updateTheme, which stores them, lets applyTheme
 * configure the view's own paint and then invalidates. onDraw paints the rounded background first
 * and the text above it, then clears the view background so only the rounded shape shows.
 */
package com.elrelin.telrotro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import com.elrelin.telrotro.theme_keyboard.BasicTheme
import com.elrelin.telrotro.theme_keyboard.Theme

class PreviewTextView : AppCompatTextView {
    private var theme: Theme? = null
    private var radius: Float = 0f
    private var dirty = true

    private val paint: Paint = Paint()

    constructor(context: Context) : super(context) {
        @Suppress("LeakingThis")
        setWillNotDraw(false)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        @Suppress("LeakingThis")
        setWillNotDraw(false)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        @Suppress("LeakingThis")
        setWillNotDraw(false)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * The paint argument is only read when a multi-color theme has no popup color; every other
     * branch sets a solid color on the view's own paint.
     */
    private fun applyTheme(paint: Paint) {
        theme?.run {
            if (this is BasicTheme) {
                setTextColor(Color.WHITE)
                // A zero popup color counts as unset, so gray is used instead.
                if (keyPopupColor != 0)
                    this@PreviewTextView.paint.color = keyPopupColor
                else
                    this@PreviewTextView.paint.color = Color.GRAY
                this@PreviewTextView.paint.shader = null

                this@PreviewTextView.paint.alpha = 255
            } else {
                val colors = colors

                // For a single-color theme the first matching rule wins: popup color, then press
                // color, then the first color on a black background unless it is white, then
                // black, and otherwise the background darkened 20 percent toward black; with the
                // popup color the text color is left as it was.
                if (colors.size == 1) {
                    if (keyPopupColor != 0) {
                        this@PreviewTextView.paint.color = keyPopupColor
                    } else if (keyPressColor != 0) {
                        setTextColor(Color.WHITE)
                        this@PreviewTextView.paint.color = keyPressColor
                    } else if (backgroundColor == Color.BLACK && this.colors[0] != Color.WHITE) {
                        setTextColor(Color.WHITE)
                        this@PreviewTextView.paint.color = this.colors[0]
                    } else if (backgroundColor == Color.BLACK) {
                        setTextColor(Color.WHITE)
                        this@PreviewTextView.paint.color = Color.BLACK
                    } else {
                        setTextColor(Color.WHITE)
                        // blendARGB with ratio 0.2 keeps 80 percent of each channel, so a white
                        // background of 255 per channel becomes 204.
                        this@PreviewTextView.paint.color = ColorUtils.blendARGB(
                            backgroundColor, Color.BLACK, .2f
                        )
                    }

                    // The shader and alpha are reset because the same paint may still hold a
                    // shader or alpha copied by an earlier update.
                    this@PreviewTextView.paint.shader = null

                    this@PreviewTextView.paint.alpha = 255
                } else if (keyPopupColor != 0) {
                    this@PreviewTextView.paint.color = keyPopupColor
                    this@PreviewTextView.paint.shader = null
                    this@PreviewTextView.paint.alpha = 255
                } else {
                    copyPaintStyle(paint)
                }
            }
        }
    }

    private fun drawRoundBackground(canvas: Canvas) {
        try {
            // The float-coordinate drawRoundRect overload exists only from API 21; on older
            // platforms it throws NoSuchMethodError and the background is skipped.
            canvas.drawRoundRect(
                0f,
                0f,
                canvas.width.toFloat(),
                canvas.height.toFloat(),
                radius,
                radius,
                paint
            )

        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
        }

    }

    fun updateTheme(paint: Paint, theme: Theme, radius: Float) {
        this.theme = theme
        dirty = true
        this.radius = radius
        applyTheme(paint)
        invalidate()
    }

    private fun copyPaintStyle(paint: Paint) {
        this@PreviewTextView.paint.shader = paint.shader
        this@PreviewTextView.paint.strokeWidth = paint.strokeWidth
        this@PreviewTextView.paint.color = paint.color
        this@PreviewTextView.paint.alpha = paint.alpha
    }

    override fun onDraw(canvas: Canvas) {
        drawRoundBackground(canvas)
        super.onDraw(canvas)
        setBackgroundColor(Color.TRANSPARENT)
    }
}
