/*
 * Paints an animated rainbow band over the whole view when the rainbowColor style attribute is
 * set. Each onDraw builds a mirrored linear gradient of sixteen colors, shifts it sideways by
 * translateX through a reused Matrix, fills the view, then advances translateX and schedules
 * another invalidate after 100 ms. When rainbowColor is false nothing is drawn and no redraw is
 * scheduled.
 */
package com.elrelin.telrotro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.elrelin.telrotro.AppResources

class BackgroundKeyboard(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    var rainbowColor: Boolean = false
    private lateinit var paint: Paint
    var gradientMatrix: Matrix? = null
    var translateX: Float = 0F

    init {
        val array = context.obtainStyledAttributes(attributeSet, AppResources.Styleable.BackgroundKeyboard)
        rainbowColor = array.getBoolean(AppResources.Styleable.BackgroundKeyboard_rainbowColor, false)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (rainbowColor) {
            paint = Paint()
            paint.style = Paint.Style.FILL
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val colors = arrayOf(
                "#ff5252",
                "#FF4081",
                "#E040FB",
                "#7C4DFF",
                "#536DFE",
                "#448AFF",
                "#40C4FF",
                "#18FFFF",
                "#64FFDA",
                "#69F0AE",
                "#B2FF59",
                "#EEFF41",
                "#FFFF00",
                "#FFD740",
                "#FFAB40",
                "#FF6E40"
            ).map { Color.parseColor(it) }.toIntArray()

            // The gradient runs from the top-left corner to (width, 500), so it slopes diagonally,
            // and MIRROR reflects it beyond that span instead of stretching the edge color.
            val shader = LinearGradient(0f, 0f, width.toFloat(), 500f, colors, null, Shader.TileMode.MIRROR)
            if (null == gradientMatrix) {
                gradientMatrix = Matrix()
            }

            gradientMatrix?.setTranslate(translateX, 0F)
            shader.setLocalMatrix(gradientMatrix)
            paint.shader = shader
            canvas.drawRect(rect, paint)
        }

        // Shift the gradient and schedule the next frame to animate the rainbow
        if (rainbowColor) {
            // At 10 px per frame and a 100 ms delay the band moves about 100 px per second; after
            // five frames translateX is 50.
            translateX += 10
            postDelayed({
                invalidate()
            }, 100)
        }
    }
}
