/*
 * Extension helpers that change a view's background tint, top margin, padding and visibility in
 * place.
 */
package app.util

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup

fun View.setBackgroundTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

fun View.setTopMargin(topMargin: Int) {
    // The cast throws if the view's layout params are not MarginLayoutParams. Reassigning
    // layoutParams afterwards requests a new layout so the margin takes effect.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = topMargin
    layoutParams = params
}

fun View.setPaddingValues(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // Any side left null keeps its current padding.
    setPadding(
        left ?: paddingLeft,
        top ?: paddingTop,
        right ?: paddingRight,
        bottom ?: paddingBottom
    )
}

fun View.setVisibilityFlag(visible: Boolean, hiddenVisibility: Int = View.GONE) {
    // Hidden views default to GONE; pass View.INVISIBLE to keep their space.
    visibility = if (visible) View.VISIBLE else hiddenVisibility
}
