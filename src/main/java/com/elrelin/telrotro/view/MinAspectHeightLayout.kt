/*
 * A ConstraintLayout that enforces a minimum height, derived from its content width and a
 * width:height ratio given in the aspectRatio XML attribute. The ratio is parsed once in init and
 * kept as height divided by width. onMeasure turns it into an exact height spec that is never
 * smaller than that minimum, and a ratio of 0 leaves measuring to ConstraintLayout.
 */
package com.elrelin.telrotro.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrelin.telrotro.R
import kotlin.math.max
import kotlin.math.roundToInt

class MinAspectHeightLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val aspectRatio: Float

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MinAspectHeightLayout)
        aspectRatio = parseAspectRatio(typedArray.getString(R.styleable.MinAspectHeightLayout_aspectRatio))
        typedArray.recycle()
    }

    private fun parseAspectRatio(value: String?): Float {
        if (value == null) return 0f
        val parts = value.split(':')
        if (parts.size != 2) return 0f

        val width = parts[0].trim().toFloatOrNull() ?: return 0f
        val height = parts[1].trim().toFloatOrNull() ?: return 0f

        // Also rejects NaN, since comparisons with it are false; "16:9" passes and returns 0.5625,
        // while "16", "a:9" or "0:9" give 0.
        if (!(width > 0f && height > 0f)) return 0f

        return height / width
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        // A width spec of size 0, common with UNSPECIFIED, also falls back to normal measuring.
        if (aspectRatio <= 0f || width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // With ratio 0.5625, content width 1080 and no padding, 607.5 rounds to 608.
        val requiredHeight = (width * aspectRatio).roundToInt() + paddingTop + paddingBottom
        val finalHeightSpec = if ((View.MeasureSpec.getMode(heightMeasureSpec)) == View.MeasureSpec.UNSPECIFIED) {
            View.MeasureSpec.makeMeasureSpec(requiredHeight, View.MeasureSpec.EXACTLY)
        } else if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) {
            // wrap_content takes the content's height, but never less than requiredHeight.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // The first super call fills measuredHeight, which is then raised to requiredHeight if
            // smaller, even above the AT_MOST limit.
            View.MeasureSpec.makeMeasureSpec(max(requiredHeight, measuredHeight), View.MeasureSpec.EXACTLY)
        } else {
            // An exact size smaller than requiredHeight is enlarged too.
            val exactHeight = max(requiredHeight, View.MeasureSpec.getSize(heightMeasureSpec))
            View.MeasureSpec.makeMeasureSpec(exactHeight, View.MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, finalHeightSpec)
    }
}
