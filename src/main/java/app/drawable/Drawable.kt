/*
 * Applies color as a tint to a DrawableCompat wrapper of this drawable.
 */
package app.drawable

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tint(color: Int) {
	val wrap = DrawableCompat.wrap(this)
	DrawableCompat.setTint(wrap, color)
}
