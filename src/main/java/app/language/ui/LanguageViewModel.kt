/*
 * Holds the language picker state. selectedIndex starts at -1, the same no-selection value
 * LanguageAdapter uses, and languages is filled once at creation through postValue.
 */
package app.language.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.language.model.LanguageItem
import app.language2.LanguageUtils

class LanguageViewModel(application: Application) : AndroidViewModel(application) {
    var selectedIndex = MutableLiveData(-1)
    val languages = MutableLiveData<List<LanguageItem>>()

    init {
        languages.postValue(LanguageUtils.getLanguageItemsFromLocales(application))
    }
}
