package dao

import android.content.Context
import com.elrelin.telrotro.room.ThemeFavorite
import com.elrelin.telrotro.room.database.AppDatabase

/**
 * The favourite themes. Reads block, so they run off the main thread; writes go to the database
 * executor and may be called from the main thread.
 */
class ThemeDataRepository(context: Context) {
    private val themeFavoriteDao = AppDatabase.getInstance(context).themeFavoriteDao()

    val favorites: List<ThemeFavorite>
        get() = themeFavoriteDao.getFavorites()

    fun findFavorite(id: Int): ThemeFavorite? = themeFavoriteDao.findById(id)

    fun insertFavorite(favorite: ThemeFavorite) {
        AppDatabase.getDatabaseExecutor().execute { themeFavoriteDao.insert(favorite) }
    }

    fun deleteFavorite(id: Int) {
        AppDatabase.getDatabaseExecutor().execute { themeFavoriteDao.deleteById(id) }
    }
}
