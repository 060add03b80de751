/*
 * Holds the sound-effect list and the sound on/off state for a screen, loading both from
 * SoundEffectProvider and AppPreferences at construction. Observers read soundsLiveData and the
 * enabled LiveData, which setEnabledLiveData can swap out. updateSoundSetting writes the choice to
 * AppPreferences and then calls broadcastChange. That sends the path and the enabled LiveData's
 * value to KeyboardSettingReceiver as an Intent broadcast.
 */
package sound.ui

import android.app.Application
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import mvvm.BaseViewModel
import app.cloud.SoundEffectProvider
import com.elrelin.telrotro.keyboard.broadcast.KeyboardSettingReceiver
import com.elrelin.telrotro.model.SoundEffectModel
import com.elrelin.telrotro.utils.AppPreferences

class SoundEffectViewModel(application: Application) : BaseViewModel(application) {
    private val repository: SoundEffectProvider
    private val sounds = MutableLiveData<List<SoundEffectModel>>()
    private var enabled: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Read from AppPreferences on every access; it is not cached.
     */
    val isSoundEnabled: Boolean
        get() = AppPreferences.getInstance().isEnableSound
    fun getEnabledLiveData(): MutableLiveData<Boolean> {
        return enabled
    }

    fun setEnabledLiveData(enabled: MutableLiveData<Boolean>) {
        this.enabled = enabled
    }

    /**
     * Starts as the stored keyboard sound path. Callers can change it before updateSoundSetting to
     * choose which path gets saved and broadcast.
     */
    var path: String?


    init {
        repository = SoundEffectProvider(application)
        path = AppPreferences.getInstance().getPathSoundKeyboard()
        // postValue delivers on the main thread later, so observers receive these values after
        // construction has finished.
        sounds.postValue(repository.getSoundEffects())
        enabled.postValue(isSoundEnabled)
    }

    val soundsLiveData: LiveData<List<SoundEffectModel>>
        get() = sounds

    fun updateSoundSetting(soundEnabled: Boolean) {
        val appConfig = AppPreferences.getInstance()
        appConfig.isEnableSound = soundEnabled
        // The path is saved only when enabling. Turning sound off leaves the stored path
        // untouched.
        if (soundEnabled) {
            if (path != appConfig.getPathSoundKeyboard()) {
                appConfig.setPathSoundKeyboard(path)
            }
        }
        broadcastChange()
    }

    fun broadcastChange() {
        val intent = Intent()
        intent.action = KeyboardSettingReceiver.ACTION_CHANGE_SOUND
        intent.putExtra(KeyboardSettingReceiver.EXTRA_PATH_SOUND, path)
        // Sends the current value of enabled, not the soundEnabled just written to AppPreferences.
        intent.putExtra(KeyboardSettingReceiver.EXTRA_ENABLE_SOUND, enabled.value)
        getApplication<Application>().sendBroadcast(intent)
    }
}
