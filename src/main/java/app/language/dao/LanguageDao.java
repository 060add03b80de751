/*
 * Declares the reads, LiveData observers and transactional writes on the languages table that
 * LanguageDaoImpl carries out.
 */
package app.language.dao;

import androidx.lifecycle.LiveData;

import app.language.LanguageEntity;

import java.util.List;

public interface LanguageDao {

    void insertAll(List<LanguageEntity> languages);

    void upsertAll(List<LanguageEntity> languages);

    void deleteByLocale(String locale);


    LiveData<List<LanguageEntity>> observeAll();

    List<LanguageEntity> getAll();

    int count();

   void updateAll(List<LanguageEntity> languageList);
    /**
     * The enabled argument is matched against the stored flag, which writes through this DAO set
     * to 1 or 0.
     */
    LiveData<List<LanguageEntity>> observeByEnabled(int enabled);

    List<LanguageEntity> getByEnabled(int enabled);


    void insert(LanguageEntity... languageEntity);

    void update(LanguageEntity... languageEntity);

    LiveData<LanguageEntity> observeById(int id);


}
