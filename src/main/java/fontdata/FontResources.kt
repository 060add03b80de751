package fontdata

import android.content.res.Resources
import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Which plain letter each styled-font code point stands for, and back, read from the font tables
 * in assets/keyboard. A table counts as a letter font when it lines up with the plain table
 * qwert_normal.xml key for key (same length, same codes on the keys that are no letters); entry i
 * of it is then the styled form of entry i of the plain table, small (code) and capital (codeCap).
 */
class FontResources(resources: Resources) {
    private val plainOf = HashMap<Int, Int>()
    private val fontOf = HashMap<Int, String>()
    private val styledOf = HashMap<String, HashMap<Int, Int>>()

    init {
        val assets = resources.assets
        val reference = read(assets.open("keyboard/$PLAIN"))
        for (name in assets.list("keyboard").orEmpty()) {
            if (name == PLAIN) continue
            val table = try {
                read(assets.open("keyboard/$name"))
            } catch (e: Exception) {
                continue
            }
            if (table.size != reference.size) continue
            val linesUp = reference.indices.all { i ->
                isLetter(reference[i].first) || reference[i].first == table[i].first
            }
            if (!linesUp) continue
            val styled = HashMap<Int, Int>()
            for (i in reference.indices) {
                val (small, capital) = reference[i]
                if (!isLetter(small)) continue
                add(name, styled, small, table[i].first)
                if (capital != null && table[i].second != null) add(name, styled, capital, table[i].second!!)
            }
            styledOf[name] = styled
        }
    }

    private fun add(font: String, styled: HashMap<Int, Int>, plain: Int, codePoint: Int) {
        styled[plain] = codePoint
        plainOf.putIfAbsent(codePoint, plain)
        if (codePoint != plain) fontOf.putIfAbsent(codePoint, font)
    }

    /** The plain letter of a styled code point; any other code point as it is. */
    fun toPlain(codePoint: Int): Int = plainOf[codePoint] ?: codePoint

    /** The table a styled letter comes from; null for plain letters and anything else. */
    fun fontOf(codePoint: Int): String? = fontOf[codePoint]

    /**
     * A plain letter in the given font: its capital form, else its small form (one-case fonts),
     * else the letter itself.
     */
    fun toStyled(font: String?, plain: Int): Int {
        val styled = styledOf[font ?: return plain] ?: return plain
        return styled[plain] ?: styled[Character.toLowerCase(plain)] ?: plain
    }

    private fun isLetter(codePoint: Int) = codePoint in 'a'.code..'z'.code || codePoint in 'A'.code..'Z'.code

    private fun read(input: java.io.InputStream): List<Pair<Int, Int?>> = input.use {
        val entries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it)
            .getElementsByTagName("fontCodePoint")
        (0 until entries.length).map { i ->
            val entry = entries.item(i) as Element
            val code = entry.getElementsByTagName("code").item(0)?.textContent?.trim().orEmpty()
            val cap = entry.getElementsByTagName("codeCap").item(0)?.textContent?.trim()
            // Several code points on one key make no letter.
            Pair(code.toIntOrNull() ?: Int.MIN_VALUE, cap?.toIntOrNull())
        }
    }

    companion object {
        const val PLAIN = "qwert_normal.xml"
    }
}
