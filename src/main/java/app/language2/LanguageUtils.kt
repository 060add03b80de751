package app.language2

import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import java.io.IOException
import java.util.Locale
import app.language.model.LanguageItem
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import com.elrelin.telrotro.R
import text.LanguageFormatter

object LanguageUtils {

    private const val TAG = "LanguageUtils"

    /**
     * Sets the application's current language using the provided locale and triggers the language installation process.
     *
     * @param context Application context
     * @param locale Locale representing the language to apply
     * @param onCompleted Callback invoked after the locale is applied; it does not wait for the installation
     */
    fun setLanguage(context: Context, locale: Locale, onCompleted: () -> Unit) {
        // Request installation of the selected language
        val request = SplitInstallRequest.newBuilder()
            .addLanguage(locale)
            .build()

        val manager = SplitInstallManagerFactory.create(context)
        // The install task's result is not observed, so the locale below is applied even if the
        // language download fails or is still pending.
        manager.startInstall(request)

        // Apply the new locale to the application
        val newLocaleList = LocaleListCompat.create(locale)
        // appcompat 1.3.1 has no per-app languages: the system's LocaleManager keeps them.
        context.getSystemService(LocaleManager::class.java).applicationLocales =
            LocaleList.forLanguageTags(newLocaleList.toLanguageTags())

        onCompleted()
    }

    /**
     * Returns the current application locale.
     * If no application locale is set, it falls back to the system default locale.
     */
    fun getCurrentLocale(context: Context): Locale {
        val appLocale =
            LocaleListCompat.wrap(context.getSystemService(LocaleManager::class.java).applicationLocales)
        if (appLocale.isEmpty()) {
            return Locale.getDefault()
        }

        // LocaleListCompat.get is nullable, so a null first entry also falls back to the system
        // default.
        return appLocale[0] ?: Locale.getDefault()
    }

    /**
     * Retrieves the list of language tags configured in the system settings.
     */
    fun getSystemLanguageTags(): List<String> {
        val systemLanguageTags =
            ConfigurationCompat.getLocales(Resources.getSystem().configuration).toLanguageTags()
        // toLanguageTags joins tags with commas in the user's preference order, e.g. "en-US,vi-VN"
        // becomes ["en-US", "vi-VN"].
        return systemLanguageTags.split(",")
    }

    /**
     * Builds a list of `LanguageItem` from the merged list of system and supported locales.
     */
    fun getLanguageItems(context: Context): List<LanguageItem> {
        val items = mutableListOf<LanguageItem>()
        val systemLocales = getLocaleList(context)

        for (i in 0 until systemLocales.size()) {
            val locale = systemLocales[i] ?: continue
            // The language name is rendered in its own language, e.g. German shows as "Deutsch"
            // rather than in the current UI language.
            val nativeName = LanguageFormatter.format(
                locale.getDisplayLanguage(locale),
                locale
            )
            val tag = locale.toLanguageTag()

            val item = LanguageItem(
                locale = locale,
                nativeName = nativeName,
                tag = tag
            )
            items.add(item)
        }
        return items
    }


    /**
     * Builds a list of `LanguageItem` from the merged list of system and supported locales,
     * using the default language position.
     */
    fun getLanguageItemsFromLocales(context: Context): List<LanguageItem> {

        val items = mutableListOf<LanguageItem>()
        // Uses the same position 0 as getLanguageItems, so both methods produce the same list.
        val systemLocales = getLocaleList(context, 0)

        for (i in 0 until systemLocales.size()) {
            val locale = systemLocales[i] ?: continue
            // Determine standardized display name
            val nativeName =
                LanguageFormatter.format(locale.getDisplayLanguage(locale), locale)

            val tag = locale.toLanguageTag()  // "en", "vi",...

            val item = LanguageItem(
                locale = locale,
                nativeName = nativeName,
                tag = tag
            )
            items.add(item)
        }
        return items
    }


    /**
     * Returns all available app locales as a `LocaleListCompat`,
     * built from a unified list of language tags.
     */
    fun getLocaleList(
        context: Context,
        systemTagsPosition: Int = 0
    ): LocaleListCompat {
        val formattedLocales = getMergedLanguageTags(context, systemTagsPosition)
        // forLanguageTags expects one comma-separated string, so the tags are joined with commas
        // first.
        val localeString = formattedLocales.joinToString(",")
        return LocaleListCompat.forLanguageTags(localeString)
    }

    /**
     * Builds a merged list of deduplicated language tags from system settings
     * and locale configuration defined in XML.
     *
     * The merged order can be controlled with `systemTagsPosition`:
     *  - 0 → system languages first
     *  - greater than 0 → system languages inserted at that position of the supported languages
     */
    fun getMergedLanguageTags(
        context: Context,
        systemTagsPosition: Int = 0
    ): List<String> {

        val systemTags = getSystemLanguageTags()
        val supportedTags = readLocalesFromXml(context)

        // 1. Filter compatible system tags while preserving order
        val tags = mutableListOf<String>()

        // An exact match keeps the full tag. Otherwise the primary subtag is tried, so "en-US"
        // becomes "en" when only "en" is supported. A tag matching neither is dropped.
        systemTags.forEach { systemTag ->
            if (systemTag in supportedTags) {
                tags.add(systemTag)
                return@forEach
            }
            val base  = systemTag.split("-")[0];
            if (base in supportedTags) {
                tags.add(base)
            }
        }
        val mergedList = if (systemTagsPosition > 0) {
            val local = supportedTags.toMutableList()
            // Clamps the insert index to the list size. With 3 supported tags and
            // systemTagsPosition 5, the system tags are appended at index 3.
            val position = if (systemTagsPosition > local.size) {
                local.size
            } else {
                systemTagsPosition
            }
            local.addAll(position, tags)
            local
        } else {
            // Return compatible system tags + supported tags
            tags + supportedTags
        }

        // distinct keeps the first occurrence. With tags ["vi"] and supported ["en", "vi"],
        // position 0 gives ["vi", "en"]. Position 1 gives ["en", "vi", "vi"], which becomes ["en",
        // "vi"].
        return mergedList.distinct()
    }

    /**
     * Reads supported locale tags defined in `res/xml/locales_config.xml`.
     */
    private fun readLocalesFromXml(context: Context): List<String> {
        val locales = mutableListOf<String>()
        val parser = context.resources.getXml(R.xml.locales_config)
        try {
            while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "locale") {
                    // Takes the first attribute of each <locale> element as the tag, whatever that
                    // attribute is named.
                    locales.add(parser.getAttributeValue(0))
                }
                parser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            parser.close()
        }
        return locales
    }
}
