/*
 * Feeds TelexEngine one key at a time against an EditText's input connection, as the keyboard
 * does, and compares the field's text. type makes a new engine per call and passes each character
 * through style. When handleTypedKey returns true it calls commitWord to write the composed word;
 * otherwise the key is committed as plain text. typed clears the field first so each case starts
 * empty.
 */
package com.elrelin.telrotro.keyboard

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import fontdata.FontResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vietnamese.input.TelexEngine

/** The Telex rules, fed key by key as SoftKeyboard feeds them. */
@RunWith(RobolectricTestRunner::class)
class TelexEngineTest {
    private val context = RuntimeEnvironment.getApplication()
    private val fonts = FontResources(context.resources)
    private val edit = EditText(context)
    private val ic: InputConnection = edit.onCreateInputConnection(EditorInfo())

    private fun type(keys: String, shiftFirst: Boolean = false, style: (Int) -> Int = { it }) {
        // A new engine per call, so no composing state carries from one case to the next.
        val engine = TelexEngine()
        keys.forEachIndexed { i, c ->
            val key = style(c.code)
            // Only the first key gets shiftFirst, which capitalises the word, as in "Việt".
            if (engine.handleTypedKey(key, ic, fonts, shiftFirst && i == 0)) engine.commitWord(true, ic, fonts)
            else ic.commitText(String(Character.toChars(key)), 1)
        }
    }

    private fun typed(keys: String, shiftFirst: Boolean = false): String {
        edit.setText("")
        type(keys, shiftFirst)
        return edit.text.toString()
    }

    @Test
    fun vowelMarksAndTonesComposeIntoTheWord() {
        assertEquals("Việt", typed("vieejt", shiftFirst = true))
        assertEquals("đường", typed("dduwowngf"))
        assertEquals("người", typed("nguwowif"))
        assertEquals("hoàng", typed("hoangf"))
        assertEquals("mùa", typed("muaf"))
        assertEquals("quả", typed("quar"))
        assertEquals("tiếng việt", typed("tieengs vieetj"))
    }

    @Test
    fun aSecondModifierOrToneUndoesIt() {
        // Example: "aa" makes â, and a third 'a' undoes it, leaving "aa"; "ss" and "ddd" work the
        // same way.
        assertEquals("aa", typed("aaa"))
        assertEquals("as", typed("ass"))
        // A second tone key replaces the first: 's' then 'f' leaves the grave accent.
        assertEquals("à", typed("asf"))
        // 'z' removes the tone, leaving the bare vowel.
        assertEquals("a", typed("asz"))
        assertEquals("dd", typed("ddd"))
    }

    @Test
    fun consonantsWithoutVowelAndOtherKeysStayPlain() {
        assertEquals("xs", typed("xs"))
        val engine = TelexEngine()
        // A digit is not taken by the engine, so the caller would commit it plainly.
        assertFalse(engine.handleTypedKey('1'.code, ic, fonts, false))
    }

    @Test
    fun aStyledWordKeepsItsFontWithCombiningMarks() {
        edit.setText("")
        // Mathematical bold small letters start at U+1D41A.
        type("vieejt") { 0x1D41A + it - 'a'.code }
        val bold = { c: Char -> String(Character.toChars(0x1D41A + c.code - 'a'.code)) }
        // The expected text has styled base letters, with the circumflex U+0302 and dot below
        // U+0323 following the styled e as combining marks rather than as a precomposed letter.
        assertEquals(bold('v') + bold('i') + bold('e') + "\u0302\u0323" + bold('t'), edit.text.toString())
    }
}
