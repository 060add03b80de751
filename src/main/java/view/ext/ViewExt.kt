/*
 * Small Context, ViewPager and View helpers: a theme colour lookup, empty checks on pager
 * adapters, an index check, and background, padding and width setters that leave the other sides
 * unchanged.
 */
package view.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.elrelin.telrotro.R

fun Context.resolveThemeColor() = TypedValue().also { theme.resolveAttribute(R.attr.themeColor, it, true) }.data

/**
 * A null pager or null adapter counts as not empty, while hasPagerItems treats a null adapter as
 * having no items.
 */
fun ViewPager?.isPagerEmpty() = this?.let { v -> v.adapter?.run { count == 0 } } == true

fun ViewPager2?.isPager2Empty() = this?.let { v -> v.adapter?.run { itemCount == 0 } } == true

fun <T> ArrayList<T>.isValidIndex(index: Int): Boolean {
    return index in indices
}

val ViewPager.hasPagerItems get() = (adapter?.count ?: 0) > 0

val ViewPager2.hasPager2Items get() = (adapter?.itemCount ?: 0) > 0

fun View.setBackgroundDrawable(drawable: Drawable?) {
    background = drawable
}

fun View.setHorizontalPadding(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}

fun View.setVerticalPadding(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, padding)
}

fun View.setViewWidth(width: Int) {
    // Layout params must already exist; requestLayout then applies the new width.
    layoutParams.width = width
    requestLayout()
}
