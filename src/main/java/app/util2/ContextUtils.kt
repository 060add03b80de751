/*
 * Context extension helpers. One looks up a system service by its reified class. Two overloads
 * obtain a styled-attribute TypedArray, run a caller block on it and then recycle it.
 */
package app.util2

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

/**
 * Returns null when no system service of class T is found.
 */
inline fun <reified T : Any> Context.getSystemService(): T? {
    return ContextCompat.getSystemService(this, T::class.java)
}

inline fun Context.withStyledAttributes(
    @StyleRes resId: Int,
    attrs: IntArray,
    block: (a: TypedArray) -> Unit
) {
    obtainStyledAttributes(resId, attrs).apply {
        block(this)
        recycle()
    }
}

/**
 * Defaults allow a call with only attrs and block, and block receives the TypedArray as its
 * receiver rather than as a parameter.
 */
inline fun Context.withStyledAttributes(
    attributeSet: AttributeSet? = null,
    attrs: IntArray,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
    block: TypedArray.() -> Unit
) {
    obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes).apply {
        block(this)
        recycle()
    }
}
