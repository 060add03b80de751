/*
 * Keeps the app's keyboard, sound, vibration, theme, background and language settings in one
 * SharedPreferences store, exposed as typed properties and getter/setter pairs. Callers get the
 * shared object from getInstance and must call initPrefs with a Context before using any accessor,
 * because every accessor goes through prefs. Each getter reads one fixed key and returns a default
 * only while that key is absent. Each setter opens an editor, writes that one key and calls apply.
 * getVibrationDuration is the only accessor that computes its default through ResourceUtils.
 */
package com.elrelin.telrotro.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import app.util.getPrefs
import com.elrelin.telrotro.AppResources

class AppPreferences {

    /**
     * Assigned only by initPrefs. Reading or writing any property before initPrefs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    /**
     * Calling this again replaces prefs with whatever context.getPrefs() returns, and every later
     * read and write goes to that new store.
     */
    fun initPrefs(context: Context) {
        prefs = context.getPrefs()
    }
    /**
     * Passed only to ResourceUtils.getOverrideValue and then converted with toInt, so it must stay
     * a numeric string. If that fallback is what comes back, the duration is -1, the same number
     * getVibrationDuration treats as "nothing stored".
     */
    private val fallbackValue = "-1"

    var isShowPreviewKeyboard: Boolean
        get() = this.prefs.getBoolean("show_preview_keyboard", true)
        set(isShowPreviewKeyboard) {
            // Every setter in this class follows this pattern. apply updates the in-memory values
            // at once, so an immediate get returns the new value. The disk write happens in the
            // background, and a failed write is not reported to the caller.
            val editor = this.prefs.edit()
            editor.putBoolean("show_preview_keyboard", isShowPreviewKeyboard)
            editor.apply()
        }

    /**
     * The key "isCaps" holds a String here. Any other code reading it must use getString, because
     * SharedPreferences throws ClassCastException when the stored type does not match.
     */
    var keyboardCode: String?
        get() = this.prefs.getString("isCaps", "code")
        set(keyboardCode) {
            val editor = this.prefs.edit()
            // putString with null removes the key, so setting keyboardCode = null makes the next
            // get return "code" again.
            editor.putString("isCaps", keyboardCode)
            editor.apply()
        }

    /**
     * This Int and the Boolean isKeyboardBringHigherKey use separate keys, so writing one never
     * changes the other.
     */
    var keyboardBringHigherKey: Int
        get() = this.prefs.getInt("keyboard_bring_higher_key", 0)
        set(keyboardBringHigherKey) {
            val editor = this.prefs.edit()
            editor.putInt("keyboard_bring_higher_key", keyboardBringHigherKey)
            editor.apply()
        }

    /**
     * The default is read from AppConstants on every get. Users who never set a height therefore
     * follow any change to KEY_HEIGHT_DEFAULT, while a stored value stays fixed.
     */
    var keyboardHeightKey: Int
        get() = this.prefs.getInt("keyboard_height_key", AppConstants.KEY_HEIGHT_DEFAULT)
        set(keyboardHeightKey) {
            val editor = this.prefs.edit()
            editor.putInt("keyboard_height_key", keyboardHeightKey)
            editor.apply()
        }

    var keyBlurLevel: Int
        get() = this.prefs.getInt("key_blur_level", 0)
        set(keyBlurLevel) {
            val editor = this.prefs.edit()
            editor.putInt("key_blur_level", keyBlurLevel)
            editor.apply()
        }

    var isKeyKeyboardType: Boolean
        get() = this.prefs.getBoolean("key_keyboard_type", false)
        set(isKeyKeyboardType) {
            val editor = this.prefs.edit()
            editor.putBoolean("key_keyboard_type", isKeyKeyboardType)
            editor.apply()
        }

    var isKeyboardBringHigherKey: Boolean
        get() = this.prefs.getBoolean("is_keyboard_bring_higher_key", false)
        set(isKeyboardBringHigherKey) {
            val editor = this.prefs.edit()
            editor.putBoolean("is_keyboard_bring_higher_key", isKeyboardBringHigherKey)
            editor.apply()
        }

    var keyboardVerticalMarginKey: Int
        get() = this.prefs.getInt("keyboard_vertical_margin_key", 10)
        set(keyboardVerticalMarginKey) {
            val editor = this.prefs.edit()
            editor.putInt("keyboard_vertical_margin_key", keyboardVerticalMarginKey)
            editor.apply()
        }

    /**
     * This flag is a function pair rather than a property, but it is the same single key for read
     * and write. It reads false until setKeyShownOnboarding(true) has been applied.
     */
    fun isKeyShownOnboarding(): Boolean = this.prefs.getBoolean("keyShownOnboarding", false)

    fun setKeyShownOnboarding(keyShownOnboarding: Boolean) {
            val editor = this.prefs.edit()
            editor.putBoolean("keyShownOnboarding", keyShownOnboarding)
            editor.apply()
        }

    /**
     * A null setter removes the key, after which the getter returns "qwert_normal.xml" again.
     */
    var selectedKeyboardXml: String?
        get() = this.prefs.getString("selectedKeyboardXml", "qwert_normal.xml")
        set(selectedKeyboardXml) {
            val editor = this.prefs.edit()
            editor.putString("selectedKeyboardXml", selectedKeyboardXml)
            editor.apply()
        }

    var isRated: Boolean
        get() = this.prefs.getBoolean("rated", false)
        set(rated) {
        val editor = this.prefs.edit()
        editor.putBoolean("rated", rated)
        editor.apply()
    }

    /**
     * The getter returns "" both when the key is absent and when "" was stored, so callers cannot
     * tell those cases apart. The same holds for the other String properties below that default to
     * "".
     */
    var lastSelectLanguage: String?
        get() = this.prefs.getString("last_select_language", "")
        set(lastSelectLanguage) {
        val editor = this.prefs.edit()
        editor.putString("last_select_language", lastSelectLanguage)
        editor.apply()
    }

    var isEnableVibrate: Boolean
        get() = this.prefs.getBoolean("enable_vibrate", true)
        set(isEnable) {
        val editor = this.prefs.edit()
        editor.putBoolean("enable_vibrate", isEnable)
        editor.apply()
    }

    fun getVibrationDuration(resources: Resources?): Int {
        // -1 marks "not stored". A stored 30 returns 30. An absent key, or an explicitly stored
        // -1, falls through to the resource-derived default.
        val storedDuration = prefs.getInt("pref_vibration_duration_settings", -1)
        return if (storedDuration != -1) storedDuration else getDefaultVibrationDuration(resources)
    }

    private fun getDefaultVibrationDuration(resources: Resources?): Int {
        // toInt throws NumberFormatException for non-numeric text, and nothing here catches it, so
        // it reaches the caller of getVibrationDuration.
        return ResourceUtils.getOverrideValue(
            resources,
            AppResources.ResourceKeys.vibrationDurations,
            fallbackValue
        ).toInt()
    }

    var isEnableSound: Boolean
        get() = this.prefs.getBoolean("enable_sound", false)
        set(isEnable) {
        val editor = this.prefs.edit()
        editor.putBoolean("enable_sound", isEnable)
        editor.apply()
    }

    fun getEffectPressKeyboard(): Boolean {
        return this.prefs.getBoolean("effect_press_keyboard", true)
    }

    fun setEffectPressKeyboard(effectPressKeyboard: Boolean) {
        val editor = this.prefs.edit()
        editor.putBoolean("effect_press_keyboard", effectPressKeyboard)
        editor.apply()
    }

    fun isKeySelectLanguage(): Boolean {
        return this.prefs.getBoolean("keySelectLanguage", false)
    }

    fun setKeySelectLanguage(keySelectLanguage: Boolean) {
        val editor = this.prefs.edit()
        editor.putBoolean("keySelectLanguage", keySelectLanguage)
        editor.apply()
    }

    var selectedPosition: Int
        get() = this.prefs.getInt("selectedPosition", 0)
        set(selectedPosition) {
        val editor = this.prefs.edit()
        editor.putInt("selectedPosition", selectedPosition)
        editor.apply()
    }

    fun getPathSoundKeyboard(): String? {
        return this.prefs.getString("path_sound_keyboard", "sound/press1.mp3")
    }

    fun setPathSoundKeyboard(pathSoundKeyboard: String?) {
        val editor = this.prefs.edit()
        editor.putString("path_sound_keyboard", pathSoundKeyboard)
        editor.apply()
    }

    /**
     * This defaults to true, so it reads true until something writes false.
     */
    var firstInto: Boolean
        get() = prefs.getBoolean("first_into", true)
        set(firstInto) {
            val editor = prefs.edit()
            editor.putBoolean("first_into", firstInto)
            editor.apply()
        }

    /**
     * These version fields are stored as Long. Reading them with getInt, or writing them with
     * putInt elsewhere, would make getLong throw ClassCastException.
     */
    var trendingFontVersion: Long
        get() = prefs.getLong("trending_font_version", 0L)
        set(trendingFontVersion) {
            val editor = prefs.edit()
            editor.putLong("trending_font_version", trendingFontVersion)
            editor.apply()
        }

    var positionFontVersion: Long
        get() = prefs.getLong("position_font_version", 0L)
        set(positionFontVersion) {
            val editor = prefs.edit()
            editor.putLong("position_font_version", positionFontVersion)
            editor.apply()
        }

    var trendingThemeVersion: Long
        get() = prefs.getLong("trending_theme_version", 0L)
        set(trendingThemeVersion) {
            val editor = prefs.edit()
            editor.putLong("trending_theme_version", trendingThemeVersion)
            editor.apply()
        }

    var keyBackgroundType: Int
        get() = prefs.getInt("key_background_type", 0)
        set(keyBackgroundType) {
            val editor = prefs.edit()
            editor.putInt("key_background_type", keyBackgroundType)
            editor.apply()
        }

    var backgroundVersion: Long
        get() = prefs.getLong("background_version", 0L)
        set(backgroundVersion) {
            val editor = prefs.edit()
            editor.putLong("background_version", backgroundVersion)
            editor.apply()
        }

    var cloudBackgroundPath: String?
        get() = prefs.getString("cloud_background_path", "")
        set(cloudBackgroundPath) {
            val editor = prefs.edit()
            editor.putString("cloud_background_path", cloudBackgroundPath)
            editor.apply()
        }

    var keyBackgroundColor: Int
        get() = prefs.getInt("key_background_color", 0)
        set(keyBackgroundColor) {
            val editor = prefs.edit()
            editor.putInt("key_background_color", keyBackgroundColor)
            editor.apply()
        }

    var keyBackgroundStartColor: Int
        get() = prefs.getInt("key_background_start_color", 0)
        set(keyBackgroundStartColor) {
            val editor = prefs.edit()
            editor.putInt("key_background_start_color", keyBackgroundStartColor)
            editor.apply()
        }

    var keyBackgroundEndColor: Int
        get() = prefs.getInt("key_background_end_color", 0)
        set(keyBackgroundEndColor) {
            val editor = prefs.edit()
            editor.putInt("key_background_end_color", keyBackgroundEndColor)
            editor.apply()
        }

    var themeType: Int
        get() = prefs.getInt("theme_type", 0)
        set(themeType) {
            val editor = prefs.edit()
            editor.putInt("theme_type", themeType)
            editor.apply()
        }

    var usingSystemLang: Boolean
        get() = prefs.getBoolean("using_system_lang", true)
        set(usingSystemLang) {
            val editor = prefs.edit()
            editor.putBoolean("using_system_lang", usingSystemLang)
            editor.apply()
        }

    /**
     * The setter parameter name differs from the property, but both directions use the key
     * "theme_keyboard".
     */
    var themeKeyboard: Int
        get() = prefs.getInt("theme_keyboard", 16)
        set(themeID) {
            val editor = prefs.edit()
            editor.putInt("theme_keyboard", themeID)
            editor.apply()
        }

    /**
     * This goes through the themeKeyboard getter, so it always matches that property, including
     * its default when nothing is stored.
     */
    fun getCurrentThemeId(): Int = themeKeyboard

    var isUsingCustomizeBackground: Boolean
        get() = prefs.getBoolean("using_customize_background", false)
        set(usingCustomizeBackground) {
            val editor = prefs.edit()
            editor.putBoolean("using_customize_background", usingCustomizeBackground)
            editor.apply()
        }

    var customizeBackgroundPath: String?
        get() = prefs.getString("customize_background_path", "")
        set(customizeBackgroundPath) {
            val editor = prefs.edit()
            editor.putString("customize_background_path", customizeBackgroundPath)
            editor.apply()
        }

    /**
     * This key is separate from customize_background_path. Each setter updates only its own key,
     * so callers must set both when both should change.
     */
    var customizeBackgroundPathOrigin: String?
        get() = prefs.getString("customize_background_path_origin", "")
        set(customizeBackgroundPathOrigin) {
            val editor = prefs.edit()
            editor.putString("customize_background_path_origin", customizeBackgroundPathOrigin)
            editor.apply()
        }

    var isDimBackground: Boolean
        get() = prefs.getBoolean("dim_background", false)
        set(dimBackground) {
            // The first apply is Kotlin's scope function and only runs putBoolean on the editor.
            // The write is not scheduled until Editor.apply is called on the next line.
            val editor = prefs.edit().apply {
                putBoolean("dim_background", dimBackground)
            }
            editor.apply()
        }

    /**
     * This is a single String. How several locales are packed into it is left entirely to the
     * callers that read and write it.
     */
    var customLanguageLocales: String?
        get() = prefs.getString("KEY_CUSTOM_LANGUAGE_LOCALES", "")
        set(customLocales) {
            val editor = prefs.edit()
            editor.putString("KEY_CUSTOM_LANGUAGE_LOCALES", customLocales)
            editor.apply()
        }


    companion object {
        /**
         * Lazily created on first getInstance(). The constructor leaves prefs unset, so initPrefs must
         * still be called on the returned object.
         */
        private var instance: AppPreferences? = null

        /**
         * The first call creates the object. Every later call returns that same object, along with
         * whatever prefs was set on it.
         */
        fun getInstance(): AppPreferences {
            if (null == instance) {
                instance = AppPreferences()
            }
            // instance was assigned just above if it was null, so the non-null assertion holds on
            // this path.
            return instance!!
        }
    }
}
