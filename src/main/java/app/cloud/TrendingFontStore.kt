/*
 * Reads trending font ids as a list of Longs from a downloaded JSON file in filesDir. A missing
 * file gives an empty list, and parse errors go up to the caller.
 */
package app.cloud

import android.content.Context
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.File
import java.io.FileReader

class TrendingFontStore {
    fun loadTrendingFontIds(context: Context): List<Long> {
        val file = File(context.filesDir, "cloud_font/trending_font.json")
        if (file.exists()) {
            val trendingList: MutableList<Long> = java.util.ArrayList<Long>()
            val typeToken = TrendingFontListToken().type
            val gson = Gson()
            JsonReader(FileReader(file)).use { reader ->
                trendingList.addAll(gson.fromJson<Collection<Long>>(reader, typeToken))
            }
            return trendingList
        }
        return emptyList<Long>()
    }
}
