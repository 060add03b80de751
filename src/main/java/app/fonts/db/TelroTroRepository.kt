package app.fonts.db

import android.app.Application
import com.elrelin.telrotro.room.TelroTro
import com.elrelin.telrotro.room.database.AppDatabase

/**
 * The font rows the keyboard shows. Both reads block; callers run them on the database executor.
 */
class TelroTroRepository(application: Application) {
    private val telroTroDao: TelroTroDao = AppDatabase.getInstance(application).telroTroDao()

    val fontKeyboards: List<TelroTro>
        get() = telroTroDao.getAll()

    val favouriteKeyboards: List<TelroTro>
        get() = telroTroDao.getFavourites()
}
