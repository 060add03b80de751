package vietnamese.input

import android.view.inputmethod.InputConnection
import fontdata.FontResources
import java.text.Normalizer

/**
 * Composes Vietnamese from Telex keystrokes, one word at a time: aa â, aw ă, ee ê, oo ô, ow ơ,
 * uw ư, dd đ; the tone keys s (sắc), f (huyền), r (hỏi), x (ngã), j (nặng), and z to drop the tone.
 * Typing a modifier or tone key a second time undoes it and types the letter. The word is kept
 * in plain letters and written in the font its first letter came from (a styled letter followed
 * by combining marks).
 */
class TelexEngine {
    private class Letter(val base: Char, var mark: Char?, val upper: Boolean)

    private val letters = ArrayList<Letter>()
    private var tone: Char? = null
    private var font: String? = null
    private var output = ""

    /**
     * Takes a letter key into the word and returns true; then commitWord writes the word. Any
     * other key ends the word and returns false. A word whose text no longer stands before the
     * cursor (a space, a delete, a move) is dropped first.
     */
    fun handleTypedKey(key: Int, ic: InputConnection, res: FontResources?, shifted: Boolean): Boolean {
        if (output.isNotEmpty() && ic.getTextBeforeCursor(output.length, 0)?.toString() != output) reset()
        val plain = res?.toPlain(key) ?: key
        if (plain !in 'a'.code..'z'.code && plain !in 'A'.code..'Z'.code) {
            reset()
            return false
        }
        if (letters.isEmpty()) font = res?.fontOf(key)
        val c = plain.toChar().lowercaseChar()
        val upper = shifted || plain.toChar().isUpperCase()
        val vowels = vowelCluster()
        when {
            c in TONES && vowels.isNotEmpty() -> {
                if (tone == TONES[c]) {
                    tone = null
                    letters.add(Letter(c, null, upper))
                } else {
                    tone = TONES[c]
                }
            }
            c == 'z' && tone != null -> tone = null
            c == 'd' && letters.firstOrNull()?.base == 'd' -> toggle(letters[0], STROKE, c, upper)
            c in HATS -> {
                val target = vowels.lastOrNull { letters[it].base == c }
                if (target == null) letters.add(Letter(c, null, upper)) else toggle(letters[target], HAT, c, upper)
            }
            c == 'w' -> {
                val target = vowels.lastOrNull { letters[it].base in "aou" }
                if (target == null) {
                    letters.add(Letter(c, null, upper))
                } else {
                    val mark = if (letters[target].base == 'a') BREVE else HORN
                    // "uo" takes the horn on both letters: ươ.
                    if (letters[target].base == 'o' && target > 0 && letters[target - 1].base == 'u' &&
                        letters[target].mark == null) {
                        letters[target - 1].mark = HORN
                    }
                    toggle(letters[target], mark, c, upper)
                }
            }
            else -> letters.add(Letter(c, null, upper))
        }
        return true
    }

    /**
     * Writes the word: with replace, in place of what was written for it before.
     */
    fun commitWord(replace: Boolean, ic: InputConnection, res: FontResources?) {
        val text = render(res)
        if (replace && output.isNotEmpty()) ic.deleteSurroundingText(output.length, 0)
        ic.commitText(text, 1)
        output = text
    }

    private fun toggle(letter: Letter, mark: Char, typed: Char, upper: Boolean) {
        if (letter.mark == mark) {
            letter.mark = null
            letters.add(Letter(typed, null, upper))
        } else {
            letter.mark = mark
        }
    }

    private fun reset() {
        letters.clear()
        tone = null
        font = null
        output = ""
    }

    /** Indices of the word's vowels, without the u of "qu" and the i of "gi" before a vowel. */
    private fun vowelCluster(): List<Int> {
        val all = letters.indices.filter { letters[it].base in "aeiouy" }
        val first = all.firstOrNull() ?: return all
        val glide = first == 1 && ((letters[0].base == 'q' && letters[1].base == 'u') ||
            (letters[0].base == 'g' && letters[1].base == 'i')) && all.contains(2)
        val vowels = if (glide) all.drop(1) else all
        // Only the first run of vowels: "hoang" gives o, a.
        return vowels.takeWhile { it - vowels[0] == vowels.indexOf(it) }
    }

    /** The vowel that carries the tone. */
    private fun tonePosition(): Int? {
        val vowels = vowelCluster()
        if (vowels.isEmpty()) return null
        vowels.lastOrNull { letters[it].mark != null }?.let { return it }
        return when {
            vowels.size == 1 -> vowels[0]
            vowels.last() < letters.size - 1 -> vowels.last()
            vowels.size == 3 -> vowels[1]
            else -> vowels[0]
        }
    }

    private fun render(res: FontResources?): String {
        val position = if (tone != null) tonePosition() else null
        val text = StringBuilder()
        letters.forEachIndexed { i, letter ->
            val plain = if (letter.upper) letter.base.uppercaseChar() else letter.base
            val styled = if (font != null && res != null) res.toStyled(font, plain.code) else plain.code
            if (letter.mark == STROKE && styled == plain.code) {
                text.append(if (letter.upper) 'Đ' else 'đ')
            } else {
                text.appendCodePoint(styled)
                letter.mark?.let { text.append(it) }
            }
            if (i == position) text.append(tone!!)
        }
        return if (font == null) Normalizer.normalize(text, Normalizer.Form.NFC) else text.toString()
    }

    companion object {
        private const val HAT = '\u0302'
        private const val BREVE = '\u0306'
        private const val HORN = '\u031B'
        private const val STROKE = '\u0335'
        private const val HATS = "aeo"
        private val TONES = mapOf('s' to '\u0301', 'f' to '\u0300', 'r' to '\u0309', 'x' to '\u0303', 'j' to '\u0323')
    }
}
