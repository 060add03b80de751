package viewmodel

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.cloud.TrendingFontStore
import com.elrelin.telrotro.room.database.AppDatabase
import com.elrelin.telrotro.utils.DownloadBackgroundTree
import com.elrelin.telrotro.utils.DownloadFontPosition
import com.elrelin.telrotro.utils.DownloadTrendingFont
import com.elrelin.telrotro.utils.DownloadTrendingTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import mvvm.BaseViewModel
import java.util.UUID

/**
 * Starts the downloads of the cloud lists. Each download is a one-time work request whose id is
 * handed to the callback, so the caller can follow the work's state.
 */
class DownloadViewModel(application: Application) : BaseViewModel(application) {

    fun downloadBackgroundTree(onEnqueued: (UUID) -> Unit) = enqueue(DownloadBackgroundTree::class.java, onEnqueued)

    fun downloadTrendingFonts(onEnqueued: (UUID) -> Unit) = enqueue(DownloadTrendingFont::class.java, onEnqueued)

    fun downloadTrendingThemes(onEnqueued: (UUID) -> Unit) = enqueue(DownloadTrendingTheme::class.java, onEnqueued)

    fun downloadFontPositions(onEnqueued: (UUID) -> Unit) = enqueue(DownloadFontPosition::class.java, onEnqueued)

    private fun enqueue(worker: Class<out ListenableWorker>, onEnqueued: (UUID) -> Unit) {
        val request = OneTimeWorkRequest.Builder(worker).build()
        WorkManager.getInstance(getApplication()).enqueue(request)
        onEnqueued(request.id)
    }

    /**
     * Marks the fonts listed in the downloaded trending_font.json as trending and the others as
     * not, on the database executor, then runs onLoaded on the main thread.
     */
    fun loadTrendingFonts(onLoaded: () -> Unit = {}) {
        val context = getApplication<Application>()
        addDisposable(Completable.fromAction {
            val trendingIds = TrendingFontStore().loadTrendingFontIds(context).toSet()
            val dao = AppDatabase.getInstance(context).telroTroDao()
            for (id in dao.getIds()) {
                dao.setTrending(id in trendingIds, id)
            }
        }.subscribeOn(Schedulers.from(AppDatabase.getDatabaseExecutor()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoaded() }, Throwable::printStackTrace))
    }
}
