/*
 * Small app-wide helpers: keyboard asset lookup, theme lookup in ThemeCatalog, reading and
 * switching the locale, API-level checks, rounded view clipping, opening the developer page in the
 * Play Store, and saving a keyboard choice to AppPreferences. The helpers do not call each other.
 * currentLocale and wrapWithAppLocale both take the first entry of
 * LocaleListCompat.getAdjustedDefault().
 */
package com.elrelin.telrotro.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Outline
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.elrelin.telrotro.theme_keyboard.Theme
import com.elrelin.telrotro.theme_keyboard.ThemeCatalog
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import java.io.IOException
import java.util.Locale
import timber.log.Timber
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * Matches name exactly against the assets/keyboard listing and logs each entry. An IOException
 * yields false.
 */
fun hasKeyboardAsset(context: Context, name: String): Boolean {
    return try {
        val files = context.assets.list("keyboard")
        for (file in files) {
            Timber.tag("hehe").d("%s", file)
        }
        files.contains(name)
    } catch (e: IOException) {
        false
    }
}

/**
 * Falls back to Locale.getDefault() when the adjusted list is empty or its first slot is null.
 */
val currentLocale: Locale
    get() {
        val appLocales = LocaleListCompat.getAdjustedDefault()
        return if (!appLocales.isEmpty) {
            appLocales[0] ?: Locale.getDefault()
        } else {
            Locale.getDefault()
        }
    }

/**
 * Searches only the featured themes, so a theme that is in getAllThemes but not featured gives
 * null.
 */
fun findThemeById(themeId: Int): Theme? = ThemeCatalog.getFeaturedThemes().find { it.id == themeId }

fun findThemeByIdOrDefault(themeId: Int): Theme {
    val allThemes = ThemeCatalog.getAllThemes()
    // An unknown id falls back to the first theme, so the catalog must not be empty or
    // allThemes[0] throws.
    return allThemes.find { it.id == themeId } ?: allThemes[0]
}

/**
 * Returns the value of the first child node of the first element named tag. No such element, or no
 * child, gives an empty string.
 */
fun getXmlTagValue(tag: String, element: Element): String {
    var result = ""
    val nodeList: NodeList? = element.getElementsByTagName(tag).item(0)?.childNodes
    val node: Node? = nodeList?.item(0)
    if (node != null) {
        result = node.nodeValue
    }
    return result
}

/**
 * The split install is started without being awaited. The default locale is set and onCompleted
 * runs within this call.
 */
fun setAppLocale(context: Context, locale: Locale, onCompleted: () -> Unit) {
    val request = SplitInstallRequest.newBuilder()
        .addLanguage(locale)
        .build()
    SplitInstallManagerFactory.create(context)
        .startInstall(request)
    val appLocale = LocaleListCompat.forLanguageTags(locale.toLanguageTag())
    Locale.setDefault(appLocale[0] ?: locale)
    onCompleted()
}

fun isDefaultKeyboardSupported() = true

fun isCustomFontSupported() = true

fun isAndroidQOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun isAndroidROrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

val isAndroid13OrLater get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/**
 * The outline is rebuilt from the view's current size each time it is queried, so the rounding
 * follows resizes.
 */
fun setRoundedCorners(viewRound: View, radius: Float) {
    viewRound.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    viewRound.clipToOutline = true
}

/**
 * Tries the Play Store app through a market URI first. If no activity handles it, tries the web
 * page. A second failure is only printed.
 */
fun openDeveloperOnPlayStore(context: Context): Unit = try {
    val devId = "YOUR_DEVELOPER_ID"
    val uri = Uri.parse("market://dev?id=$devId")
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        setPackage("com.android.vending")
        addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
    }

    context.startActivity(intent)
} catch (e: ActivityNotFoundException) {
    val webUrl = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"
    try {
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(webUrl)
        )
        context.startActivity(webIntent)
    } catch (ex: ActivityNotFoundException) {
        ex.printStackTrace()
    }
}

/**
 * Copies the configuration so that this context's own resources stay unchanged. Returns the
 * receiver when there is no locale.
 */
fun Context.wrapWithAppLocale(): Context {
    val appLocales = LocaleListCompat.getAdjustedDefault()
    if (appLocales.isEmpty) return this

    val configuration = Configuration(resources.configuration)
    val locale = appLocales[0] ?: return this

    configuration.setLocale(locale)
    return createConfigurationContext(configuration)
}

inline fun applyBaseConfig(xml: String, code: String, position: Int, baseConfig: AppPreferences) {
    baseConfig.selectedKeyboardXml = xml
    baseConfig.keyboardCode = code
    baseConfig.selectedPosition = position
}
