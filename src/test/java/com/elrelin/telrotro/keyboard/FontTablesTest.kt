/*
 * Checks that each XML font table in the keyboard assets lines up with the layout it is drawn
 * over. Every table must have exactly one code per key, and the keys with negative codes, 32 or
 * 204 must keep their own number. The file also checks that three language layouts load with their
 * function keys, and that FontResources maps styled code points to plain letters and back. table
 * reads an asset with the JDK DOM parser and returns the first code of each fontCodePoint in
 * document order. Entry i therefore pairs with KeyboardLayout.keys[i].
 */
package com.elrelin.telrotro.keyboard

import app.cloud.LanguageUtil
import com.elrelin.telrotro.AppResources
import com.elrelin.telrotro.R
import fontdata.FontResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

/** The font tables line up with the layouts they are shown on, key for key. */
@RunWith(RobolectricTestRunner::class)
class FontTablesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns one string per fontCodePoint, in document order. An entry with no code element makes
     * item(0) null, and reading textContent then throws, which fails the test.
     */
    private fun table(name: String): List<String> {
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(context.assets.open("keyboard/$name"))
        val entries = doc.getElementsByTagName("fontCodePoint")
        return (0 until entries.length).map { (entries.item(it) as Element).getElementsByTagName("code").item(0).textContent }
    }

    @Test
    fun everyTableHasOneEntryPerKeyAndKeepsTheFunctionKeys() {
        // A table is first matched to a language. If none matches, it is matched to the first
        // layout whose key prefixes its name, and failing both it is checked against the plain
        // qwerty layout. For example, "emoji_1.xml" matches no language, starts with "emoji", and
        // is compared with R.xml.emoji_2_11.
        val layouts = mapOf("emoji" to R.xml.emoji_2_11, "kao_moji" to R.xml.kao_moji, "date_time_key" to R.xml.number)
        for (name in context.assets.list("keyboard")!!) {
            // A table localized for a language lines up with that language's layout.
            val language = LanguageUtil.createDefaultLanguages().firstOrNull { name == "qwert_normal_${it.locale}.xml" }
            val layout = language?.let { LanguageUtil.getLayoutRes(it) }
                ?: layouts.entries.firstOrNull { name.startsWith(it.key) }?.value ?: R.xml.qwerty
            val keys = KeyboardLayout(context, layout, TypeKeyBoard.QWERTY).keys
            val codes = table(name)
            // The table name is the assertion message, so a failure names the asset. The sizes
            // must match before the indexed loop below, or codes[i] could throw or compare the
            // wrong pair.
            assertEquals(name, keys.size, codes.size)
            keys.forEachIndexed { i, key ->
                if (key.codes[0] < 0 || key.codes[0] == 32 || key.codes[0] == 204) assertEquals(name, key.codes[0].toString(), codes[i])
            }
        }
    }

    @Test
    fun languageLayoutsLoadWithTheirKeys() {
        for (layout in listOf(AppResources.Keyboard.french, AppResources.Keyboard.russian, AppResources.Keyboard.german)) {
            val keys = KeyboardLayout(context, layout, TypeKeyBoard.QWERTY).keys
            // Every language layout must still have a delete key and a key whose first code is
            // 204.
            assertTrue(keys.any { it.codes[0] == KeyboardLayout.DELETE_CODES[0] } && keys.any { it.codes[0] == 204 })
        }
        val azerty = KeyboardLayout(context, AppResources.Keyboard.french, TypeKeyBoard.QWERTY).keys
        // The French layout begins with 'a' where qwerty begins with 'q'.
        assertEquals('a'.code, azerty[0].codes[0])
    }

    @Test
    fun styledLettersMapBackToPlainWithAndWithoutCapitals() {
        val fonts = FontResources(context.resources)
        assertEquals('a'.code, fonts.toPlain(0x1D41A))
        assertEquals('A'.code, fonts.toPlain(0x1D400))
        // fontOf names the table file that a styled code point comes from.
        assertEquals("bold.xml", fonts.fontOf(0x1D41A))
        assertEquals(0x24B6, fonts.toStyled("circled.xml", 'A'.code))
        // The squared table has no codeCap: capitals take its one form.
        assertEquals(0x1F170, fonts.toStyled("squared.xml", 'A'.code))
        assertEquals('a'.code, fonts.toPlain(0x1F170))
        assertEquals('q'.code, fonts.toPlain('q'.code))
    }
}
