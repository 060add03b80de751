/*
 * Keeps the state of a background editor. Values are read once from AppPreferences into separate
 * LiveData fields and copied into two BackgroundState snapshots: the edited one, which the user
 * changes, and the saved one, which matches what is stored. Every change to one of the seven
 * tracked LiveData fields rebuilds a full BackgroundUiState through the mediator. Setters and
 * repository callbacks update the edited snapshot and the matching LiveData together. saveSettings
 * copies temp files over the real ones, writes the edited values to preferences, makes the saved
 * snapshot match and then broadcasts the change; Rx subscriptions are disposed in onCleared.
 */
package app.background

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import mvvm.BaseViewModel
import app.cloud.BackgroundStore
import com.elrelin.telrotro.model.GradientColor
import com.elrelin.telrotro.ui.background.BackgroundType
import com.elrelin.telrotro.utils.AppPreferences
import com.elrelin.telrotro.utils.FileUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException

class BackgroundViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Only publishState writes to this mediator. It fires for each of the seven sources added in
     * init.
     */
    private val mutableState = MediatorLiveData<BackgroundUiState>()
    val state: LiveData<BackgroundUiState> = mutableState
    /**
     * hasUnsavedChanges compares these two snapshots. Setters change only editedSettings;
     * applySettings and setSavedSettings change savedSettings.
     */
    private val editedSettings: BackgroundState = BackgroundState()
    private val savedSettings: BackgroundState = BackgroundState()
    val busy = MutableLiveData<Boolean>()
    private val repository = BackgroundStore(getApplication())
    private val disposables = CompositeDisposable()

    /**
     * These initial values come from preferences at construction. restoreSettings unwraps most of
     * them with !!, so it throws if preferences return null for any of them.
     */
    private val backgroundType = MutableLiveData(
        AppPreferences.getInstance().keyBackgroundType,
    )
    private val imagePath = MutableLiveData(AppPreferences.getInstance().customizeBackgroundPath)
    private val dimEnabled = MutableLiveData(
        AppPreferences.getInstance().isDimBackground
    )
    private val blurLevel = MutableLiveData(AppPreferences.getInstance().keyBlurLevel)
    private val solidColor = MutableLiveData(AppPreferences.getInstance().keyBackgroundColor)
    /**
     * Nullable because importImage posts null here when an image replaces a gradient.
     */
    private val gradientColor = MutableLiveData<GradientColor?>(
        GradientColor(
            AppPreferences.getInstance().keyBackgroundStartColor,
            AppPreferences.getInstance().keyBackgroundEndColor
        )
    )
    private val hasCustomBackground = MutableLiveData(
        AppPreferences.getInstance().isUsingCustomizeBackground
    )
    private val bitmap = MutableLiveData<Bitmap?>(null)
    private val loading = MutableLiveData(false)
    /**
     * Set to true by importImage and to false by the colour and gradient setters. This class never
     * reads it.
     */
    var reportErrors = false

    val currentBitmap: LiveData<Bitmap?>
        get() = bitmap

    val isLoading: LiveData<Boolean>
        get() = loading

    /**
     * restoreSettings can run first because all LiveData fields above are already initialised in
     * declaration order.
     */
    init {
        restoreSettings()

        // Any change to a source rebuilds the whole state rather than patching one field.
        mutableState.addSource(hasCustomBackground) {
            publishState()
        }
        mutableState.addSource(imagePath) {
            publishState()
        }
        mutableState.addSource(dimEnabled) {
            publishState()
        }
        mutableState.addSource(backgroundType) {
            publishState()
        }
        mutableState.addSource(solidColor) {
            publishState()
        }
        mutableState.addSource(gradientColor) {
            publishState()
        }
        mutableState.addSource(blurLevel) {
            publishState()
        }

        // Posts an initial state so observers get a value even if no source emits.
        publishState()
    }

    fun clearBitmap() {
        bitmap.value = null
    }

    fun setDimEnabled(enabled: Boolean) {
        editedSettings.isDim = enabled
        dimEnabled.value = enabled
    }

    fun hasUnsavedChanges(): Boolean {
        return savedSettings.hasChangedFrom(editedSettings)
    }


    /**
     * Returns the Single unsubscribed and without schedulers, so the caller chooses the threads.
     * doOnSuccess uses postValue because it may run off the main thread. The image replaces the
     * colour and gradient: solidColor becomes 0 and gradient null.
     */
    fun importImage(path: String): Single<Pair<String, String>> {
        reportErrors = true
        return repository.createBackgroundPairFromPath(path, blurLevel.value ?: 0)
            .doOnSuccess { paths ->
                editedSettings.isUsingCustom = true
                editedSettings.backgroundType = BackgroundType.TYPE_IMAGE.value
                // Stores the path the caller passed in, not either path from the pair.
                editedSettings.imagePath = path
                // The second path of the pair is also shown through imagePath.
                editedSettings.displayedPath = paths.second.toString()
                hasCustomBackground.postValue(true)
                backgroundType.postValue(BackgroundType.TYPE_IMAGE.value)
                imagePath.postValue(paths.second)
                solidColor.postValue(0)
                gradientColor.postValue(null)
            }
            .doOnSubscribe { disposable ->
                disposables.add(disposable)}
    }

    /**
     * Changing the colour also switches the type to colour. setBackgroundType skips the write when
     * the type is already colour.
     */
    fun setSolidColor(color: Int) {
        reportErrors = false
        editedSettings.isUsingCustom = true
        editedSettings.color = color
        hasCustomBackground.value = true
        solidColor.value = color
        setBackgroundType(BackgroundType.TYPE_COLOR.value)
    }

    fun setGradientColor(gradientColor: GradientColor) {
        reportErrors = false
        editedSettings.isUsingCustom = true
        editedSettings.gradient = gradientColor
        hasCustomBackground.value = true
        this.gradientColor.value = gradientColor
        setBackgroundType(BackgroundType.TYPE_GRADIENT.value)
    }

    /**
     * Copies the current origin and displayed files to fixed temp names in the same folder. A null
     * or missing path is skipped, and an IOException is only printed, so a failed backup does not
     * stop the caller.
     */
    fun backupBackgroundFiles() {
        val customizeBackgroundPathOrigin =
            AppPreferences.getInstance().customizeBackgroundPathOrigin
        if (customizeBackgroundPathOrigin != null) {
            val originFile = File(customizeBackgroundPathOrigin)
            if (originFile.exists()) {
                val backupFile = File(originFile.parent, "keyboard_background_temp_origin.png")
                try {
                    FileUtils.copyFile(originFile, backupFile)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        val customizeBackgroundPath = AppPreferences.getInstance().customizeBackgroundPath
        if (customizeBackgroundPath != null) {
            val backgroundFile = File(customizeBackgroundPath)
            if (backgroundFile.exists()) {
                val backupFile = File(backgroundFile.parent, "keyboard_background_temp.png")
                try {
                    FileUtils.copyFile(backgroundFile, backupFile)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Setting the current type again is a no-op, so the edited snapshot and the state are not
     * touched.
     */
    fun setBackgroundType(backgroundType: Int) {
        if (this.backgroundType.value != backgroundType) {
            editedSettings.backgroundType = backgroundType
            this.backgroundType.value = backgroundType
        }
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap.value = bitmap
    }


    /**
     * A null imagePath is stored as "", which isDefault's isEmpty check needs.
     */
    fun setSavedSettings(isUsingCustom: Boolean, isDim: Boolean, color: Int, imagePath: String?, blurLevel: Int, backgroundType: Int, gradient: GradientColor?) {
        savedSettings.isUsingCustom = isUsingCustom
        savedSettings.isDim = isDim
        savedSettings.color = color
        savedSettings.imagePath = imagePath ?: ""
        savedSettings.blurLevel = blurLevel
        savedSettings.backgroundType = backgroundType
        savedSettings.gradient = gradient
    }

   /**
    * postValue is asynchronous and can be called from any thread. When several sources change in a
    * row, observers may only see the latest state. Missing values default to 0 or false.
    */
   fun publishState() {
        mutableState.postValue(BackgroundUiState(
            isUsingCustom = hasCustomBackground.value ?: false,
            backgroundType = backgroundType.value ?: 0,
            imagePath = imagePath.value,
           color = solidColor.value ?: 0,
            gradient = gradientColor.value,
            isDim = dimEnabled.value ?: false,
            blurLevel = blurLevel.value ?: 0
        ))
    }

    fun setCustomBackground(setCustom: Boolean) {
        editedSettings.isUsingCustom = setCustom
        hasCustomBackground.value = setCustom
    }

    /**
     * Disposes pending repository calls so their callbacks no longer write to this cleared model.
     * Nulling the bitmap drops the reference to it.
     */
    override fun onCleared() {
        bitmap.value = null
        disposables.dispose()
        disposables.clear()
        super.onCleared()
    }

    fun sendThemeChangedBroadcast() {
        val intent = Intent("action_change_theme")
        getApplication<Application>().sendBroadcast(intent)
    }

    /**
     * applySettings runs each time the Completable is subscribed, on whatever scheduler the caller
     * picks, and does blocking file copies.
     */
    fun saveSettings(): Completable {
        return Completable.create { emitter ->
            applySettings(emitter)
        }
    }

    private fun applySettings(emitter: CompletableEmitter) {

        try {
            // A temp file is copied over the real file only if it exists; otherwise the real file
            // is kept as is.
            val originFile = repository.originBackgroundFile
            val tempOriginBackgroundFile = repository.tempOriginBackgroundFile
            if (tempOriginBackgroundFile.exists()) {
                FileUtils.copyFile(tempOriginBackgroundFile, originFile)
            }

            val backgroundFile = repository.backgroundFile
            val tempBackgroundFile = repository.tempBackgroundFile
            if (tempBackgroundFile.exists()) {
                FileUtils.copyFile(tempBackgroundFile, backgroundFile)
            }

            val preferences = AppPreferences.getInstance()
            // Preferences always point at the repository's fixed files, whether or not a temp copy
            // was applied.
            preferences.customizeBackgroundPathOrigin = originFile.path
            preferences.customizeBackgroundPath = backgroundFile.path
            preferences.isUsingCustomizeBackground = editedSettings.isUsingCustom
            preferences.isDimBackground = editedSettings.isDim
            preferences.keyBlurLevel = editedSettings.blurLevel
            // The edited imagePath is stored as cloudBackgroundPath, and restoreSettings reads it
            // back from there.
            preferences.cloudBackgroundPath = editedSettings.imagePath
            preferences.keyBackgroundType = editedSettings.backgroundType
            preferences.keyBackgroundColor = editedSettings.color

            preferences.keyBackgroundStartColor = editedSettings.gradient!!.startColor
            preferences.keyBackgroundEndColor = editedSettings.gradient!!.endColor

            // savedSettings is updated only after the preferences are written, so
            // hasUnsavedChanges reports false once the save succeeds. displayedPath and originPath
            // are not copied.
            setSavedSettings(
                isUsingCustom = editedSettings.isUsingCustom,
                isDim = editedSettings.isDim,
                color = editedSettings.color,
                imagePath = editedSettings.imagePath,
                blurLevel = editedSettings.blurLevel,
                backgroundType = editedSettings.backgroundType,
                gradient = editedSettings.gradient!!
            )

            // Sent after all preferences are written, so receivers that read preferences see the
            // new values.
            sendThemeChangedBroadcast()
            emitter.onComplete()
        }catch (e: IOException) {
            emitter.onError(Throwable("Error while applying settings"))
            e.printStackTrace()
        }
    }


    /**
     * Builds the image on the io scheduler and handles the result on the main thread, so setValue
     * is safe in the callbacks. loading goes back to false on both success and error.
     */
    fun applyBitmap(bitmap: Bitmap) {
        loading.value = true
        // A missing blur level is passed as 0.
        repository.createBackgroundPairFromBitmap(bitmap, blurLevel.value ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Pair<String, String>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(path: Pair<String, String>) {
                    editedSettings.isUsingCustom = true
                    hasCustomBackground.value = true
                    // The first path of the pair is the origin file and the second is the
                    // displayed one. !! throws inside the callback if either is null.
                    editedSettings.originPath = path.first!!
                    editedSettings.displayedPath = path.second!!
                    imagePath.value = path.second
                    setBackgroundType(BackgroundType.TYPE_IMAGE.value)
                    loading.value = false
                    // The source bitmap is released once the files exist.
                    clearBitmap()
                }

                override fun onError(e: Throwable) {
                    loading.value = false
                    clearBitmap()
                }
            })
    }

    /**
     * The blur level is set before the async work starts, so the state shows the new level even if
     * creating the file fails.
     */
    fun applyPresetBackground(index: Int) {
        loading.value = true
        // The index is the blur level shown and the one later saved as keyBlurLevel.
        editedSettings.blurLevel = index
        blurLevel.value = index
        repository.createBlurredBackground(index)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(path: String) {
                    editedSettings.displayedPath = path
                    imagePath.value = path
                    loading.value = false
                }

                // On error the displayed path is left unchanged; the failure is only logged and
                // loading is cleared.
                override fun onError(e: Throwable) {
                    timber.log.Timber.tag(BackgroundViewModel::class.java.name).e(e)
                    loading.value = false
                }
            })
    }


    /**
     * Fills both snapshots from the current LiveData values, so they start with the same values;
     * originPath is left untouched. Called from init, and when called later it copies any edits
     * already shown into both snapshots.
     */
    fun restoreSettings() {
        editedSettings.isUsingCustom = hasCustomBackground.value!!
        savedSettings.isUsingCustom = hasCustomBackground.value!!
        editedSettings.backgroundType = backgroundType.value!!
        savedSettings.backgroundType = backgroundType.value!!
        editedSettings.displayedPath = imagePath.value ?: ""
        savedSettings.displayedPath = imagePath.value ?: ""
        editedSettings.isDim = dimEnabled.value!!
        savedSettings.isDim = dimEnabled.value!!
        editedSettings.blurLevel = blurLevel.value!!
        savedSettings.blurLevel = blurLevel.value!!
        editedSettings.color = solidColor.value!!
        savedSettings.color = solidColor.value!!
        editedSettings.gradient = gradientColor.value
        savedSettings.gradient = gradientColor.value
        savedSettings.imagePath = AppPreferences.getInstance().cloudBackgroundPath ?: ""
        editedSettings.imagePath = AppPreferences.getInstance().cloudBackgroundPath ?: ""
    }

    /**
     * True only when every saved field is false, zero or empty. gradient must be non-null, because
     * !! throws otherwise.
     */
    val isDefault: Boolean
        get() = !savedSettings.isUsingCustom
                && !savedSettings.isDim
                && savedSettings.color == 0
                && savedSettings.imagePath.isEmpty()
                && savedSettings.blurLevel == 0
                && savedSettings.backgroundType == 0
                && savedSettings.gradient!!.endColor == 0
                && savedSettings.gradient!!.startColor == 0

}
