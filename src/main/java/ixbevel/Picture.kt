/*
 * Records the block's drawing into this Picture at the given size, always ends recording, and
 * returns the Picture.
 */
package ixbevel

import android.graphics.Canvas
import android.graphics.Picture

inline fun Picture.record(width: Int, height: Int, block: Canvas.() -> kotlin.Unit): Picture {
    val canvas = beginRecording(width, height)
    try {
        canvas.block()
    } finally {
        endRecording()
    }
    return this
}
