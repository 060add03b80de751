/*
 * Wraps Canvas drawing in a temporary change of state, such as a matrix, skew, clip, rotation,
 * scale or translation. Each helper saves the canvas, applies its change, runs the block, then
 * restores to the saved count in a finally. The change therefore affects only the drawing inside
 * the block, even when the block throws.
 */
package ixbevel

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

inline fun Canvas.withSave(block: (Canvas) -> Unit) {
    // restoreToCount also undoes any extra save calls the block leaves open, so unbalanced saves
    // inside it cannot leak out.
    val saveCount = save()
    try {
        block(this)
    } finally {
        restoreToCount(saveCount)
    }
}

/**
 * The default Matrix() is the identity, so with no argument concat leaves the canvas unchanged.
 */
inline fun Canvas.withMatrix(matrix: Matrix = Matrix(), block: (Canvas) -> Unit) {

    val saveCount = save()
    concat(matrix)
    try {
        block(this)
    } finally {
        restoreToCount(saveCount)
    }
}

/**
 * A value of 0 on either axis adds no skew on that axis.
 */
inline fun Canvas.withSkew(skewX: Float = 0.0f, skewY: Float = 0.0f, block: (Canvas) -> Unit) {
    val saveCount = save()
    skew(skewX, skewY)
    try {
        block(this)
    } finally {
        restoreToCount(saveCount)
    }
}

inline fun Canvas.withClip(rect: Rect, block: (Canvas) -> Unit) {
    val saveCount = save()
    // Clipping only intersects with the current clip and never widens it; restoring is the only
    // way to undo it.
    clipRect(rect)
    try {
        block(this)
    } finally {
        restoreToCount(saveCount)
    }
}

inline fun Canvas.withClip(left: Int, top: Int, right: Int, bottom: Int, block: (Canvas) -> Unit) {
    val saveCount = save()
    clipRect(left, top, right, bottom)
    try {
        block(this)
    } finally {
        restoreToCount(saveCount)
    }
}

inline fun Canvas.withClip(rect: RectF, block: (Canvas) -> Unit) {
    val saveCount = save()
    clipRect(rect)
    try {
        block(this)
    } finally {
        restoreToCount(saveCount)
    }
}

inline fun Canvas.withClip(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    block: (Canvas) -> Unit,
) {
    val saveCount = save()
    clipRect(left, top, right, bottom)
    try {
        block(this)
    } finally {
        restoreToCount(saveCount)
    }
}

/**
 * Rotates about (pivotX, pivotY); the defaults give a 0 degree turn about the origin, which draws
 * nothing differently.
 */
inline fun Canvas.withRotation(
    degrees: Float = 0.0f,
    pivotX: Float = 0.0f,
    pivotY: Float = 0.0f,
    block: (Canvas) -> Unit,
) {
    val saveCount = save()
    rotate(degrees, pivotX, pivotY)
    try {
        block(this)
    } finally {
        restoreToCount(saveCount)
    }
}

/**
 * Scales about the pivot: with scaleX 2 and pivotX 10, a point at x 15 is drawn at 10 + 2 × 5 =
 * 20.
 */
inline fun Canvas.withScale(
    scaleX: Float = 1.0f,
    scaleY: Float = 1.0f,
    pivotX: Float = 0.0f,
    pivotY: Float = 0.0f,
    block: (Canvas) -> Unit,
) {
    val saveCount = save()
    scale(scaleX, scaleY, pivotX, pivotY)
    try {
        block(this)
    } finally {
        restoreToCount(saveCount)
    }
}

inline fun Canvas.withClip(
    path: Path,
    block: (Canvas) -> Unit,
) {
    val saveCount = save()
    clipPath(path)
    try {
        block(this)
    } finally {
        restoreToCount(saveCount)
    }
}

inline fun Canvas.withTranslation(
    dx: Float = 0.0f,
    dy: Float = 0.0f,
    block: (Canvas) -> Unit,
) {
    val saveCount = save()
    // Moves the origin, so drawing at (0, 0) inside the block lands at (dx, dy).
    translate(dx, dy)
    try {
        block(this)
    } finally {
        restoreToCount(saveCount)
    }
}
