package favourite

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.fonts.db.TelroTroDao
import com.elrelin.telrotro.room.TelroTro
import com.elrelin.telrotro.room.database.AppDatabase
import mvvm.BaseViewModel

/**
 * The font screen's model, shared by its pages: every font, the trending ones and the favourites,
 * over font_table. The setters block, so callers run them off the main thread.
 */
class FontViewModel(application: Application) : BaseViewModel(application) {
    private val dao: TelroTroDao = AppDatabase.getInstance(application).telroTroDao()
    private val favourites = MutableLiveData<List<TelroTro>>()

    fun observeAll(): LiveData<List<TelroTro>> = dao.observeAll()

    fun observeTrending(): LiveData<List<TelroTro>> = dao.observeTrending()

    fun observeFavourites(): LiveData<List<TelroTro>> = favourites

    /** Reads the favourites again; observeFavourites gets them. */
    fun reloadFavourites() {
        AppDatabase.getDatabaseExecutor().execute { favourites.postValue(dao.getFavourites()) }
    }

    /** Tells the running keyboard to rebuild its font strip from the stored favourites and order. */
    fun notifyFavouritesChanged() {
        getApplication<Application>().sendBroadcast(Intent("action_change_position_font"))
    }

    fun updatePosition(position: Int, font: TelroTro) {
        dao.updatePosition(position, font.id)
    }

    fun setFavourite(isFavourite: Boolean, font: TelroTro) {
        dao.setFavourite(isFavourite, font.id)
    }
}
