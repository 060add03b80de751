/*
 * Exposes the theme catalog as ThemeModel lists: bundled themes wrap every catalog theme, while
 * downloaded themes wrap only the featured ones, mapped afresh on each call.
 */
package app.cloud

import com.elrelin.telrotro.model.ThemeModel
import com.elrelin.telrotro.theme_keyboard.ThemeCatalog

object ThemeProvider {
    @JvmStatic
    fun getBundledThemes(): List<ThemeModel> = mapBundledThemes()

    @JvmStatic
    fun getDownloadedThemes(): List<ThemeModel> = mapDownloadedThemes()

    fun mapBundledThemes(): List<ThemeModel> =
        ThemeCatalog.getAllThemes().map { theme -> ThemeModel(theme) }

    fun mapDownloadedThemes(): List<ThemeModel> =
        ThemeCatalog.getFeaturedThemes().map { theme -> ThemeModel(theme) }
}
