package viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import mvvm.BaseViewModel
import com.elrelin.telrotro.utils.AppPreferences

/**
 * The theme preview: whether the shown theme is the applied one, and applying it.
 */
class PreviewViewModel(application: Application) : BaseViewModel(application) {

    private val appliedState = MutableLiveData<Boolean>()

    fun appliedState(): MutableLiveData<Boolean> = appliedState

    /**
     * Stores the theme as SettingsViewModel.applyTheme does, then tells the running keyboard.
     */
    fun applyTheme(themeId: Int, themeType: Int) {
        AppPreferences.getInstance().themeKeyboard = themeId
        AppPreferences.getInstance().isUsingCustomizeBackground = false
        AppPreferences.getInstance().isDimBackground = false
        AppPreferences.getInstance().themeType = themeType
        getApplication<Application>().sendBroadcast(Intent("action_change_theme"))
        appliedState.value = true
    }
}
