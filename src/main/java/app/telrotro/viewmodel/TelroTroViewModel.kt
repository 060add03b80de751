package app.telrotro.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elrelin.telrotro.base.common.Status
import com.elrelin.telrotro.utils.AppPreferences
import app.cloud.LanguageUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.common.Resource
import mvvm.BaseViewModel

class TelroTroViewModel(application: Application) : BaseViewModel(application) {

	private val ratedData = MutableLiveData<Boolean>()
	private val status = MutableLiveData<Resource<String>>()
	private val disposables = CompositeDisposable()

	private val previewEnabledData = MutableLiveData(true)

	init {
		// The flag is persisted under AppPreferences.isRated, so each new view model restores it
		// from there.
		ratedData.value = AppPreferences.getInstance().isRated
		startInstall()
	}

	private fun createInstallTask(): Single<Resource<String>> {
		return Single.create { emitter ->
			// languages are only synced when none are stored yet
			if (LanguageUtil.countLanguages(getApplication<Application>()) == 0) {
				LanguageUtil.syncLanguages(getApplication<Application>())
			}
			emitter.onSuccess(Resource(Status.Success))
		}
	}

	private fun startInstall() {
		// Loading is set on the calling thread before the task is subscribed, so observers see it
		// before any result.
		status.value = Resource(Status.Loading)
		createInstallTask().subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object : SingleObserver<Resource<String>> {
				override fun onSubscribe(d: Disposable) {
					// Registered so that onCleared disposes it and a late result never reaches a
					// cleared view model.
					disposables.add(d)
				}

				override fun onSuccess(response: Resource<String>) {
					status.value = response
				}

				override fun onError(e: Throwable) {
					// The message can be null, leaving Failed without text.
					status.value = Resource(Status.Failed, e.message)
				}

			})
	}

	override fun onCleared() {
		disposables.dispose()
		super.onCleared()
	}

	val rated: LiveData<Boolean>
		get() = ratedData

	val previewEnabled: LiveData<Boolean>
		get() = previewEnabledData

	fun setRated(rated: Boolean) {
		AppPreferences.getInstance().isRated = rated
		ratedData.value = rated
	}

	fun setPreviewEnabled(enabled: Boolean) {
		previewEnabledData.value = enabled
	}
}
