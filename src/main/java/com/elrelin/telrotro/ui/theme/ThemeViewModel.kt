/*
 * Publishes four LiveData lists of theme models, each model flagged selected when its id matches
 * the current or chosen theme id. Basic and owned lists are built once at construction from the
 * theme catalog and, for owned themes, from ids in the theme id store; the select methods later
 * re-flag those cached lists and republish them. Favorites are built on a worker thread and handed
 * back to the main thread, while every other publishing method uses setValue and so must be called
 * on the main thread.
 */
package com.elrelin.telrotro.ui.theme

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elrelin.telrotro.model.ThemeModel
import com.elrelin.telrotro.utils.AppPreferences
import database.ThemeFavoriteRepository
import java.io.IOException
import app.ui.runOnMainThread
import themes.ThemeCatalog
import themes.ThemeIdStore
import mvvm.BaseViewModel

class ThemeViewModel(application: Application) : BaseViewModel(application) {
    var themeFavoriteDao = ThemeFavoriteRepository(application)
    val selectedThemesData = MutableLiveData<List<ThemeModel>>()
    val favoriteThemesData = MutableLiveData<List<ThemeModel>>()
    var basicThemesData = MutableLiveData<List<ThemeModel>>()
    val ownedThemesData = MutableLiveData<List<ThemeModel>>()

    val themeIdStore = ThemeIdStore()
    var basicThemes: MutableList<ThemeModel> = ArrayList()
    var ownedThemes: MutableList<ThemeModel> = ArrayList()

    /**
     * Runs after the field initializers above, so the LiveData holders and the id store already
     * exist when these loads publish into them; the returned lists become the ones the select
     * methods edit.
     */
    init {
        basicThemes = loadBasicThemes() as MutableList<ThemeModel>
        ownedThemes = loadOwnedThemes() as MutableList<ThemeModel>
    }

    /**
     * Flags only the catalog's other themes against the current theme id from preferences;
     * loadSelectedTheme calls this before returning the holder.
     */
    fun refreshSelectedThemes() {
        val selectedThemeModels = ThemeCatalog.getOtherThemes()
        for (themeModel in selectedThemeModels) {
            themeModel.selected = themeModel.theme.id == AppPreferences.getInstance().getCurrentThemeId()
        }
        selectedThemesData.setValue(selectedThemeModels)
    }

    fun loadSelectedTheme(): LiveData<List<ThemeModel>> {
        refreshSelectedThemes()
        return selectedThemesData
    }

    fun getFavoriteThemes(): LiveData<List<ThemeModel>> {
        return favoriteThemesData
    }

    fun getOwnedThemes(): LiveData<List<ThemeModel>> {
        return ownedThemesData
    }

    fun getBasicThemes(): LiveData<List<ThemeModel>> {
        return basicThemesData
    }

    fun loadBasicThemes(): List<ThemeModel> {
        val basicThemeModels = ThemeCatalog.getBasicThemes()
        for (themeModel in basicThemeModels) {
            themeModel.selected = themeModel.theme.id == AppPreferences.getInstance().getCurrentThemeId()
        }
        basicThemesData.setValue(basicThemeModels)
        return basicThemeModels
    }

    /**
     * All basic-theme matches come before any other-theme match, each group in repository order,
     * and an id matched twice is added twice; favorites with ids 5 then 2, where only 2 is basic,
     * give [2, 5].
     */
    fun loadThemeFavorite() {
        Thread {
            val basicThemeModels = ThemeCatalog.getBasicThemes()
            val ownedThemeModels = ThemeCatalog.getOtherThemes()
            val favoriteThemeModels = ArrayList<ThemeModel>()
            val favorites = themeFavoriteDao.getFavorites()
            for (fav in favorites) {
                for (themeModel in basicThemeModels) {
                    if (fav.id == themeModel.theme.id) {
                        themeModel.selected = themeModel.theme.id == AppPreferences.getInstance().getCurrentThemeId()
                        favoriteThemeModels.add(themeModel)
                    }
                }
            }
            for (fav in favorites) {
                for (themeModel in ownedThemeModels) {
                    if (fav.id == themeModel.theme.id) {
                        themeModel.selected = themeModel.theme.id == AppPreferences.getInstance().getCurrentThemeId()
                        themeModel.theme.typeTheme = 1
                        favoriteThemeModels.add(themeModel)
                    }
                }
            }
            // LiveData.setValue must run on the main thread, so the list built on this worker
            // thread is handed over here.
            runOnMainThread {
                favoriteThemesData.setValue(favoriteThemeModels)
            }
        }.start()
    }

    fun loadOwnedThemes(): List<ThemeModel> {
        val ownedThemes = ArrayList<ThemeModel>()
        val ownedThemeModels = ThemeCatalog.getBasicThemes() as MutableList<ThemeModel>
        ownedThemeModels.addAll(ThemeCatalog.getOtherThemes())
        try {
            val purchasedThemes = themeIdStore.readThemeIds(getApplication())
            for (themeModel in ownedThemeModels) {
                for (themeId in purchasedThemes) {
                    // The break stops at the first matching stored id, so a theme is added once
                    // even if its id is stored twice; output follows catalog order, basic first.
                    if (themeModel.theme.id == themeId.toInt()) {
                        themeModel.selected = themeModel.theme.id == AppPreferences.getInstance().getCurrentThemeId()
                        ownedThemes.add(themeModel)
                        break
                    }
                }
            }
            ownedThemesData.setValue(ownedThemes)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ownedThemes
    }

    /**
     * Re-flags the list cached at construction instead of reloading the catalog; an id matching no
     * theme clears every flag.
     */
    fun selectBasicTheme(id: Int) {
        for (themeModel in basicThemes) {
            themeModel.selected = themeModel.theme.id == id
        }
        basicThemesData.setValue(basicThemes)
    }

    fun selectOwnedTheme(id: Int) {
        for (themeModel in ownedThemes) {
            themeModel.selected = themeModel.theme.id == id
        }
        ownedThemesData.setValue(ownedThemes)
    }
}
