package unicode

/**
 * Code points (which may lie above U+FFFF, like the styled-font letters) to text.
 */
object CodePointUtils {
    @JvmStatic
    fun toCodePoint(codePoint: Int): CharSequence = String(Character.toChars(codePoint))

    @JvmStatic
    fun toCodePoints(codePoints: IntArray): CharSequence = String(codePoints, 0, codePoints.size)
}
