package dao;

import com.elrelin.telrotro.room.ThemeFavorite;

import java.util.List;

/**
 * Reads and writes theme_favorite: one row per favourite theme, keyed by the theme id.
 */
public interface ThemeFavoriteDao {

    List<ThemeFavorite> getFavorites();

    ThemeFavorite findById(int id);

    void insert(ThemeFavorite themeFavorite);

    void deleteById(int id);
}
