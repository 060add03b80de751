/*
 * Reads trending theme ids from a JSON array stored in the app's files directory and returns them
 * as a list. If the file is absent, it returns an empty list instead of failing.
 */
package app.cloud

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import java.io.File
import java.io.FileReader

class TrendingThemeLoader {

    fun loadTrendingThemeIds(context: Context): List<Int> {
        val file = File(context.filesDir, "cloud_theme/trending_theme.json")

        if (file.exists()) {
            val trendingList = mutableListOf<Int>()

            val type = object : TypeToken<List<Int>>() {}.type
            val gson = Gson()
            // use closes the JsonReader and the FileReader under it, even when parsing throws, and
            // malformed JSON propagates to the caller.
            JsonReader(FileReader(file)).use { reader ->
                trendingList.addAll(gson.fromJson<List<Int>>(reader, type))
            }

            return trendingList
        }

        return emptyList()
    }
}
