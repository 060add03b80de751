/*
 * Reads a list of Long font position values from a downloaded JSON file in filesDir. It returns an
 * empty list when the file is absent, when Gson reports an IO or syntax error, or when parsing
 * gives null.
 */
package app.cloud

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import java.io.File
import java.io.FileReader
import java.lang.reflect.Type

class FontPositionStore {
    fun loadFontPositions(context: Context): List<Long> {
        val file = File(context.filesDir, "cloud_font_position/position_font.json")
        if (file.exists()) {
            // This starts as an empty list, so a JSON error caught below returns empty instead of
            // null.
            var fontPositionList: List<Long>? = ArrayList<Long>()
            val gson = Gson()
            try {
                val reader = JsonReader(FileReader(file))
                try {
                    val typeToken: Type? = FontPositionListToken().type
                    if (typeToken != null) {
                        fontPositionList = gson.fromJson<List<Long>>(reader, typeToken)
                    }
                } finally {
                    reader.close()
                }
            } catch (e: JsonIOException) {
                e.printStackTrace()
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
            if (fontPositionList != null) {
                return fontPositionList
            }
        }
        return emptyList()
    }

    /**
     * This Context extension is declared inside the class, so it can only be called with a
     * FontPositionStore in scope. It sizes the buffer from available(), does one read and decodes
     * the bytes as UTF-8.
     */
    fun Context.readAssetText(fileName: String): String {
        val input = this.assets.open(fileName)
        val buffer = ByteArray(input.available())
        input.read(buffer)
        input.close()
        return String(buffer, Charsets.UTF_8)
    }
}
