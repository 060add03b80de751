/*
 * Groups keyboard model types; KeyCodePoints wraps a list of Int code points.
 */
package com.elrelin.telrotro.keyboard

object Models {

    data class KeyCodePoints(val codePoints: List<Int>)
}
