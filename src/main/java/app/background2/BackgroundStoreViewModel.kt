package app.background2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import mvvm.BaseViewModel
import com.elrelin.telrotro.model.BackgroundStoreItem
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.Logger
import app.cloud.BackgroundStore
import app.ui.observeOnMain
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * ViewModel responsible for handling background store logic and asset pack readiness.
 * This ViewModel integrates with `AssetPackUtils` to wait for the asset packs
 * and exposes UI-relevant data (loading state + background categories).
 */
class BackgroundStoreViewModel(application: Application) : BaseViewModel(application) {
    private val repository = BackgroundStore(context)
    private val isLoading = MutableLiveData<Boolean>()
    private val backgroundItems = MutableLiveData<List<BackgroundStoreItem>>()

    // Emits when the assets are ready or the wait has timed out
    private val readySubject = PublishSubject.create<Unit>().toSerialized()

    // Latch to wait for asset pack completion
    private var assetsLatch = CountDownLatch(1)

    /**
     * Listener for asset pack state changes. Each handled state decrements the latch;
     * once the pack has completed or cannot come it also marks the assets as ready and emits an
     * event through the subject, so the categories load without the pack.
     */
    private val assetStateListener = AssetPackStateUpdateListener { state ->
        when (state.status()) {
            AssetPackStatus.COMPLETED,
            AssetPackStatus.FAILED,
            AssetPackStatus.CANCELED,
            AssetPackStatus.NOT_INSTALLED -> {
                // The latch is released before emitting, so the timeout thread sees a count of 0
                // and does not emit a second time.
                assetsLatch.countDown()
                assetsReady = true
                readySubject.onNext(Unit)
            }

            AssetPackStatus.DOWNLOADING,
            AssetPackStatus.TRANSFERRING -> {
                assetsLatch.countDown()
            }
        }
    }

    // Tracks whether the assets are available
    @Volatile
    private var assetsReady = false

    init {
        //Simply subscribe to readySubject to handle asset readiness
        addDisposable(readySubject.observeOnMain().subscribe {
            if (assetsReady) {
                loadBackgroundCategories()
            }
        })

        // If the repository already holds cached data
        if (BackgroundStore.cachedItems != null) {
            assetsReady = true
            loadBackgroundCategories()
        }

        // If assets already exist, load at once and do NOT start a timeout.
        else if (BackgroundAssetRepository.areAssetsReady(application)) {
            assetsReady = true
            loadBackgroundCategories()
        }

        // Otherwise start the timeout and wait for asset pack updates.
        else {
        assetsReady = false
        startAssetTimeout()
        BackgroundAssetRepository.registerAssetPackListener(application, assetStateListener)
    }
    }

    override fun onCleared() {
        BackgroundAssetRepository.unregisterAssetPackListener(context, assetStateListener)
        super.onCleared()
    }

    fun getBackgroundItems(): LiveData<List<BackgroundStoreItem>> = backgroundItems
    fun getLoadingState(): LiveData<Boolean> = isLoading

    private fun loadBackgroundCategories() {
        isLoading.postValue(true)

        loadCategoriesSingle().subscribeOn(Schedulers.io()).observeOnMain()
            .subscribe(object : SingleObserver<List<BackgroundStoreItem>> {

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(backgroundCategoryModels: List<BackgroundStoreItem>) {
                    isLoading.postValue(false)
                    backgroundItems.postValue(backgroundCategoryModels)
                }

                // The error is not passed on. The UI only sees loading end with an empty list.
                override fun onError(e: Throwable) {
                    isLoading.postValue(false)
                    backgroundItems.postValue(emptyList())
                }
            })
    }

    private fun loadCategoriesSingle(): Single<List<BackgroundStoreItem>> {
        return repository.loadAllBackgrounds(context)
    }

    private fun startAssetTimeout() {
        // A separate thread blocks on the latch, so the constructor does not wait up to 5 seconds.
        Thread {
            waitForAssets()
        }.start()
    }

    private fun waitForAssets() {
        try {
            Logger.tag("TAG121").debug("onCreate: start timeout")

            // The boolean returned by await is ignored. The count check below decides both after a
            // timeout and after an interrupt.
            assetsLatch.await(5000, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // A count of 1 means no listener update arrived within 5 seconds. Categories are then
        // loaded anyway.
        if (assetsLatch.count > 0) {
            assetsReady = true
            readySubject.onNext(Unit)
        }
    }
}
