package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cloud.LanguageUtil
import app.common.Resource
import app.language.LanguageEntity
import app.util.getPrefs
import com.elrelin.telrotro.base.common.Status
import com.elrelin.telrotro.room.database.AppDatabase
import mvvm.BaseViewModel

/**
 * The keyboard-language screen: the languages table the keyboard cycles through, and the "use
 * system languages" setting, which keeps the enabled set to the system's languages.
 */
class LanguageInputViewModel(application: Application) : BaseViewModel(application) {

    private val dao = AppDatabase.getInstance(application).languageDao()
    private val prefs = application.getPrefs()
    private val loadState = MutableLiveData(Resource<String>(Status.NotStart))
    private val enabledState = MutableLiveData(prefs.getBoolean(KEY_USE_SYSTEM_LANGUAGES, true))

    /** Seeds the default languages when the table is empty, then reports Success. */
    fun initialize() {
        loadState.value = Resource(Status.Loading)
        AppDatabase.getDatabaseExecutor().execute {
            try {
                if (dao.count() == 0) LanguageUtil.syncLanguages(getApplication())
                loadState.postValue(Resource(Status.Success))
            } catch (e: Exception) {
                loadState.postValue(Resource(Status.Failed, e.message))
            }
        }
    }

    fun loadState(): LiveData<Resource<String>> = loadState

    fun enabledState(): LiveData<Boolean> = enabledState

    fun isSwitchOn(): Boolean = enabledState.value == true

    /**
     * Turning "use system languages" on enables exactly the languages the system lists (English
     * when it lists none of them), as the first seeding does.
     */
    fun saveEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_USE_SYSTEM_LANGUAGES, enabled).apply()
        if (enabled) {
            val systemLocales = LanguageUtil.getSystemLocales().map { it.toString() }
            val languages = dao.getAll()
            languages.forEach { it.isEnabled = it.locale in systemLocales }
            if (languages.none { it.isEnabled }) languages.find { it.locale == "en_US" }?.isEnabled = true
            dao.updateAll(languages)
        }
        enabledState.value = enabled
    }

    /** All languages, or only the enabled ones. */
    fun fetchLanguages(onlyEnabled: Boolean): LiveData<List<LanguageEntity>> =
        if (onlyEnabled) dao.observeByEnabled(1) else dao.observeAll()

    fun saveLanguage(language: LanguageEntity) = dao.update(language)

    /** Every language with its enabled flag. */
    fun getAllLanguages(): List<LanguageEntity> = dao.getAll()

    fun getLanguagesByEnabled(enabled: Int): List<LanguageEntity> = dao.getByEnabled(enabled)

    companion object {
        const val KEY_USE_SYSTEM_LANGUAGES = "use_system_languages"
    }
}
