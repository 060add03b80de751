/*
 * Connects the settings UI to the AppPreferences singleton. Each change is written there, and
 * theme, haptic and key-press popup changes also broadcast an action so other components can
 * react. The rated flag is mirrored in LiveData, seeded from preferences when the view model is
 * built.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import mvvm.BaseViewModel
import com.elrelin.telrotro.utils.AppPreferences

class SettingsViewModel(application: Application) : BaseViewModel(application) {

    private val ratedState = MutableLiveData<Boolean>()

    init {
        // setValue must run on the main thread, so the view model has to be created there.
        ratedState.setValue(AppPreferences.getInstance().isRated)
    }

    fun applyTheme(theme: Int, themeType: Int) {
        AppPreferences.getInstance().themeKeyboard = theme
        // Applying a theme clears the custom background and dim flags, so the chosen theme
        // replaces any customised background.
        AppPreferences.getInstance().isUsingCustomizeBackground = false
        AppPreferences.getInstance().isDimBackground = false
        AppPreferences.getInstance().themeType = themeType
        getApplication<Application>().sendBroadcast(Intent("action_change_theme"))
    }

    fun setHapticEnabled(context: Context, enabled: Boolean) {
        AppPreferences.getInstance().isEnableVibrate = enabled
        getApplication<Application>().sendBroadcast(Intent().apply {
            action = "haptic"
            putExtra("haptic_enable", enabled)
        })
    }

    fun getRatedState(): LiveData<Boolean> = ratedState

    fun setRated(rated: Boolean) {
        AppPreferences.getInstance().isRated = rated
        // The preference is written first, so observers that reread it see the new value.
        ratedState.setValue(rated)
    }

    fun isHapticEnabled(context: Context): Boolean = AppPreferences.getInstance().isEnableVibrate

    fun isKeyPressPopupEnabled(context: Context): Boolean = AppPreferences.getInstance().isShowPreviewKeyboard

    fun setKeyPressPopupEnabled(context: Context, enabled: Boolean) {
        AppPreferences.getInstance().isShowPreviewKeyboard = enabled
        getApplication<Application>().sendBroadcast(Intent().apply {
            action = "action_show_key_press_popup"
            putExtra("key_show_key_press_popup", enabled)
        })
    }
}
