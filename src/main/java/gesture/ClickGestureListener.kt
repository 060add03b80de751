package gesture

import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * Turns a short tap (released within [maxDuration] ms, moved at most [maxDistance] px) into a
 * click. Every touch is consumed, so it does not reach the views below.
 */
class ClickGestureListener(
    private val maxDuration: Int,
    private val maxDistance: Int,
    private val clickListener: View.OnClickListener
) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                downTime = event.eventTime
            }
            MotionEvent.ACTION_UP ->
                if (event.eventTime - downTime <= maxDuration && hypot(event.x - downX, event.y - downY) <= maxDistance) {
                    clickListener.onClick(v)
                }
        }
        return true
    }
}
