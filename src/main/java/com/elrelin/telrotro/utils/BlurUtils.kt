package com.elrelin.telrotro.utils

import android.graphics.Bitmap
import kotlin.math.roundToInt

/**
 * Blurs keyboard background images.
 */
object BlurUtils {
    /**
     * Returns a blurred copy of bitmap: three passes of a box blur of the given radius (at most 25
     * pixels), which come close to a Gaussian blur. The source bitmap is left unchanged.
     */
    fun blur(bitmap: Bitmap, radius: Float): Bitmap? {
        val r = radius.roundToInt().coerceIn(1, 25)
        val width = bitmap.width
        val height = bitmap.height
        var pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        repeat(3) {
            pixels = boxBlur(pixels, width, height, r, horizontal = true)
            pixels = boxBlur(pixels, width, height, r, horizontal = false)
        }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /**
     * Averages each pixel with r neighbours on either side along one axis; edges repeat the border
     * pixel.
     */
    private fun boxBlur(source: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean): IntArray {
        val out = IntArray(source.size)
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val window = 2 * r + 1
        for (line in 0 until lines) {
            val index = { i: Int ->
                val at = i.coerceIn(0, length - 1)
                if (horizontal) line * width + at else at * width + line
            }
            val sums = IntArray(4)
            for (i in -r..r) add(sums, source[index(i)], 1)
            for (i in 0 until length) {
                out[index(i)] = (sums[0] / window shl 24) or (sums[1] / window shl 16) or
                        (sums[2] / window shl 8) or (sums[3] / window)
                add(sums, source[index(i - r)], -1)
                add(sums, source[index(i + r + 1)], 1)
            }
        }
        return out
    }

    private fun add(sums: IntArray, color: Int, sign: Int) {
        sums[0] += sign * (color ushr 24)
        sums[1] += sign * (color shr 16 and 0xFF)
        sums[2] += sign * (color shr 8 and 0xFF)
        sums[3] += sign * (color and 0xFF)
    }
}
