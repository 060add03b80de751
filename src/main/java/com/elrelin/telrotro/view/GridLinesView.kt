/*
 * Fills the view with a mirrored three-color horizontal gradient that scrolls continuously. Setup
 * reads the gradient width and per-frame step from the GridLinesView styleable, falling back to
 * 150 dp and 5 dp, and builds one shader and matrix that every frame reuses. onDraw paints with
 * the current offset, then advances the offset and requests another frame at once.
 */
package com.elrelin.telrotro.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.elrelin.telrotro.AppResources
import com.elrelin.telrotro.utils.DimenUtils

class GridLinesView : View {
    private var gradientWidth: Float = 0f
    private var step: Float = 0f
    private var offset: Float = 0f
    private var shader: LinearGradient? = null
    private var matrix: Matrix? = null
    private val colors = intArrayOf(
        -9437219,
        -196403,
        -272506
    )

    private lateinit var paint: Paint

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val typedArray = this.context.obtainStyledAttributes(attrs, AppResources.Styleable.GridLinesView)
        gradientWidth = typedArray.getDimension(AppResources.Styleable.GridLinesView_width, DimenUtils.dpToPx(150f).toFloat())
        step = typedArray.getDimension(AppResources.Styleable.GridLinesView_step, DimenUtils.dpToPx(5f).toFloat())
        typedArray.recycle()
        matrix = Matrix()
        // MIRROR tiling reflects the gradient at each gradientWidth, so the pattern repeats every
        // two widths, 300 dp with the default.
        shader = LinearGradient(0f, 0f, gradientWidth, 0f, colors, null, Shader.TileMode.MIRROR)
        paint.shader = shader
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (shader != null && matrix != null) {
            canvas.drawRect(
                0f,
                0f,
                (right - left).toFloat(),
                (bottom - top).toFloat(),
                paint
            )

            // Move the gradient a step further on every frame
            offset += step

            // Setting the matrix after drawing means the new offset shows on the next frame; with
            // a 10 px step the offset is 30 px after three frames.
            matrix?.setTranslate(offset, 0f)
            shader?.setLocalMatrix(matrix)
        }

        // A zero delay asks for a redraw on the next frame, so the view keeps animating while
        // attached.
        postInvalidateDelayed(0)
    }
}
