/*
 * Declares the storage operations for TelroTro rows: clearing, inserting with a returned id,
 * updating whole rows or single flags and position by id, blocking list reads, and LiveData reads
 * for observers.
 */
package app.fonts.db;

import androidx.lifecycle.LiveData;

import com.elrelin.telrotro.room.TelroTro;

import java.util.List;

public interface TelroTroDao {

    void deleteAll();
    void update(TelroTro telroTro);
    long insertId(TelroTro telroTro);
    void updatePosition(int position, long id);
    List<TelroTro> getAll();
    void setFavourite(boolean isFavourite, long id);
    LiveData<List<TelroTro>> observeTrending();
    List<TelroTro> getFavourites();
    LiveData<List<TelroTro>> observeAll();
    LiveData<List<TelroTro>> observeFavourites();
    void setTrending(boolean isTrending, long id);
    List<Long> getIds();
    List<TelroTro> getFavouriteFonts();
}
