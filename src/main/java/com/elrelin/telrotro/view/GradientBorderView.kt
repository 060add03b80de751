/*
 * Draws a rounded outline whose color fades horizontally between two blue tones. Sizes are
 * converted from dp once at construction, and each onDraw rebuilds the gradient from the current
 * width and height before stroking the rounded rectangle.
 */
package com.elrelin.telrotro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.elrelin.telrotro.utils.DimenUtils

class GradientBorderView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    private var paint = Paint()
    private val strokeWidth: Float = DimenUtils.dpToPx(2f).toFloat()
    /**
     * A stroke is centered on its path, so insetting the rectangle by 3 dp keeps the 2 dp line, 1
     * dp on each side of the edge, inside the view bounds.
     */
    private val borderInset = DimenUtils.dpToPx(3F).toFloat()
    private val cornerRadius = DimenUtils.dpToPx(50f).toFloat()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        val stops = floatArrayOf(
            0.0f,
            1f
        )

        val rectF = RectF(borderInset, borderInset, width - borderInset, height - borderInset)
        val linearGradient = LinearGradient(
            0f,
            height.toFloat(),
            width.toFloat(),
            height.toFloat(),
            intArrayOf(
                Color.parseColor("#247aff"),
                Color.parseColor("#27faff")
            ),
            stops,
            Shader.TileMode.CLAMP
        )
        paint.shader = linearGradient
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
    }
}
