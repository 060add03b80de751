// Stand-in for Firebase Remote Config. No Firebase project can be reached here: the server's
// values are read from a local JSON file ({"key": value, ...}) named by the system property
// firebase.remoteconfig.file; with no such file a fetch fails as a failed fetch does. Defaults come
// from the XML resource given to setDefaultsAsync. Like the real one, fetched values are kept in the
// app's data and reused within the minimum fetch interval, and the activated values answer reads.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import java.io.File

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {

    private val store = app.applicationContext.getSharedPreferences("remote_config_stand_in", Context.MODE_PRIVATE)
    private val defaults = HashMap<String, String>()
    private var settings = FirebaseRemoteConfigSettings(DEFAULT_FETCH_INTERVAL_SECONDS)

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads `<defaultsMap><entry><key>k</key><value>v</value></entry>...` from the XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val read = HashMap<String, String>()
        app.applicationContext.resources.getXml(resourceId).use { parser ->
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") value = parser.text.trim()
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) read[key!!] = value.orEmpty()
                        if (parser.name == "entry") { key = null; value = null }
                        tag = null
                    }
                }
            }
        }
        synchronized(this) {
            defaults.clear()
            defaults.putAll(read)
        }
        return Tasks.forResult(null)
    }

    /** Fetches (or reuses a fetch within the minimum interval) and activates; true when the active values changed. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val now = System.currentTimeMillis()
        val lastFetch = store.getLong(KEY_FETCH_TIME, -1L)
        val fetched = if (lastFetch >= 0 && now - lastFetch < settings.minimumFetchIntervalInSeconds * 1000) {
            store.getString(KEY_FETCHED, null)!!
        } else {
            val path = System.getProperty(VALUES_FILE_PROPERTY)
            val file = path?.let(::File)
            if (file == null || !file.isFile) {
                return Tasks.forException(FirebaseException("The client had an error while calling the backend: no remote config values at ${path ?: "(none set)"}"))
            }
            JSONObject(file.readText()).toString().also {
                store.edit().putString(KEY_FETCHED, it).putLong(KEY_FETCH_TIME, now).apply()
            }
        }
        val changed = fetched != store.getString(KEY_ACTIVE, null)
        if (changed) store.edit().putString(KEY_ACTIVE, fetched).apply()
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = value(key) ?: ""

    fun getLong(key: String): Long = value(key)?.let {
        it.toLongOrNull() ?: throw IllegalArgumentException("[Value: $it] cannot be converted to a long.")
    } ?: 0L

    fun getBoolean(key: String): Boolean = when (val v = value(key)?.lowercase()) {
        null -> false
        "1", "true", "t", "yes", "y", "on" -> true
        "0", "false", "f", "no", "n", "off", "" -> false
        else -> throw IllegalArgumentException("[Value: $v] cannot be interpreted as a boolean.")
    }

    /** The activated value, else the default, else null. */
    @Synchronized
    private fun value(key: String): String? {
        val active = store.getString(KEY_ACTIVE, null)?.let(::JSONObject)
        if (active != null && active.has(key)) return active.get(key).toString()
        return defaults[key]
    }

    companion object {
        const val VALUES_FILE_PROPERTY = "firebase.remoteconfig.file"
        private const val DEFAULT_FETCH_INTERVAL_SECONDS = 12 * 60 * 60L
        private const val KEY_FETCHED = "fetched"
        private const val KEY_FETCH_TIME = "fetch_time"
        private const val KEY_ACTIVE = "active"
        private var instance: FirebaseRemoteConfig? = null

        /** The instance of the current FirebaseApp. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }
    }
}

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds = 12 * 60 * 60L
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
