/*
 * Holds four LiveData lists of theme models for the theme screens and keeps their isSelected flags
 * in line with the chosen keyboard theme. Bundled and trending lists are built on creation and
 * kept as caches that the select methods reflag and republish. Premium lists are rebuilt from
 * downloaded themes on each request. Favorites are gathered on a background thread from the
 * repository and posted back on the main thread. The load methods mark a model selected when its
 * theme id equals AppPreferences.themeKeyboard.
 */
package theme

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import mvvm.BaseViewModel
import app.cloud.ThemeProvider
import app.cloud.TrendingThemeLoader
import dao.ThemeDataRepository
import app.ui.runOnMainThread
import com.elrelin.telrotro.model.ThemeModel
import com.elrelin.telrotro.utils.AppPreferences
import java.io.IOException

class ThemeViewModel(application: Application) : BaseViewModel(application) {
    private var allThemes: MutableLiveData<List<ThemeModel>> = MutableLiveData()
    private val favoriteThemes: MutableLiveData<List<ThemeModel>> = MutableLiveData()
    private val trendingThemes: MutableLiveData<List<ThemeModel>> = MutableLiveData()
    private val premiumThemes: MutableLiveData<List<ThemeModel>> = MutableLiveData()
    private var themeRepository: ThemeDataRepository = ThemeDataRepository(application)
    private val trendingLoader: TrendingThemeLoader = TrendingThemeLoader()
    private var themesCache: MutableList<ThemeModel> = mutableListOf()
    private var trendingCache: MutableList<ThemeModel> = mutableListOf()

    init {
        // Both loaders also publish to allThemes and trendingThemes. The caches hold the same
        // model objects, so later select calls change what observers already received.
        themesCache = loadAllThemes() as MutableList<ThemeModel>
        trendingCache = loadTrendingThemes() as MutableList<ThemeModel>
    }

    fun getPremiumThemes(): LiveData<List<ThemeModel>> {
        // Each call re-reads the downloaded themes and publishes a fresh list marked against the
        // saved keyboard theme, so observers get a new value whenever this getter runs.
        selectPremiumTheme(AppPreferences.getInstance().themeKeyboard)
        return premiumThemes
    }

    fun getFavoriteThemes(): LiveData<List<ThemeModel>> {
        return favoriteThemes
    }

    fun getTrendingThemes(): LiveData<List<ThemeModel>> {
        return trendingThemes
    }

    fun getAllThemes(): LiveData<List<ThemeModel>> {
        return allThemes
    }

    fun loadAllThemes(): List<ThemeModel> {
        val bundled = ThemeProvider.getBundledThemes()
        for (model in bundled) {
            model.isSelected = model.theme.id == AppPreferences.getInstance().themeKeyboard
        }
        allThemes.setValue(bundled)
        return bundled
    }

    fun loadFavoritesInBackground() {
        // Favorites are collected off the main thread, and setValue may only run on the main
        // thread, so the result is handed back through runOnMainThread.
        Thread { collectFavorites(this) }.start()
    }

    private fun collectFavorites(viewModel: ThemeViewModel) {
        val allThemesList = ThemeProvider.getBundledThemes()
        val downloaded = ThemeProvider.getDownloadedThemes()
        val favoriteList = ArrayList<ThemeModel>()
        val favorites = viewModel.themeRepository.favorites

        // Bundled matches come first, then downloaded ones, each group in the repository's
        // favorites order; favorites 5 and 9, with 5 bundled and 9 downloaded, give [5, 9], and a
        // repeated favorite id adds the model again.
        for (favorite in favorites) {
            for (model in allThemesList) {
                if (favorite.id == model.theme.id) {
                    model.isSelected = model.theme.id == AppPreferences.getInstance().themeKeyboard
                    favoriteList.add(model)
                }
            }
        }

        for (favorite in favorites) {
            for (model in downloaded) {
                if (favorite.id == model.theme.id) {
                    model.isSelected = model.theme.id == AppPreferences.getInstance().themeKeyboard
                    // Downloaded favorites are forced to typeTheme 1, so the adapter shows them
                    // with the premium badge unless purchased.
                    model.theme.typeTheme = 1
                    favoriteList.add(model)
                }
            }
        }

        runOnMainThread { publishThemes(viewModel, favoriteList) }
    }

    private fun publishThemes(viewModel: ThemeViewModel, list: ArrayList<ThemeModel>) {
        viewModel.favoriteThemes.setValue(list)
    }

    fun loadTrendingThemes(): List<ThemeModel> {
        val trendingList = ArrayList<ThemeModel>()
        val allThemesList = ThemeProvider.getBundledThemes() as MutableList<ThemeModel>
        allThemesList.addAll(ThemeProvider.getDownloadedThemes())

        // If reading trending ids throws IOException, trendingThemes is left unset and the empty
        // list is returned, so trendingCache stays empty.
        try {
            val trendingIds = trendingLoader.loadTrendingThemeIds(getApplication<Application>())
            for (model in allThemesList) {
                for (id in trendingIds) {
                    // The result follows allThemesList order, not trendingIds order, and break
                    // keeps a model from being added twice when ids repeat.
                    if (model.theme.id == id.toInt()) {
                        model.isSelected = model.theme.id == AppPreferences.getInstance().themeKeyboard
                        trendingList.add(model)
                        break
                    }
                }
            }
            trendingThemes.setValue(trendingList)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return trendingList
    }

    /**
     * This only reflags the models cached at creation and does not reload bundled themes;
     * republishing the same list instance still notifies observers.
     */
    fun selectCachedTheme(themeId: Int) {
        for (model in themesCache) {
            model.isSelected = model.theme.id == themeId
        }
        allThemes.setValue(themesCache)
    }

    fun selectPremiumTheme(themeId: Int) {
        val downloadedThemes = ThemeProvider.getDownloadedThemes()
        for (model in downloadedThemes) {
            model.isSelected = model.theme.id == themeId
        }
        premiumThemes.setValue(downloadedThemes)
    }

    fun selectTrendingTheme(themeId: Int) {
        for (model in trendingCache) {
            model.isSelected = model.theme.id == themeId
        }
        trendingThemes.setValue(trendingCache)
    }
}
