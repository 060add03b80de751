/*
 * Runs as a WorkManager job that asks the shared TrendingThemeCache instance to download the
 * trending theme. The File result becomes Result.success(), and an error raised upstream is caught
 * by onErrorReturn and becomes Result.failure(), which ends the job without a retry.
 */
package com.elrelin.telrotro.utils

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.File

class DownloadTrendingTheme(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {
    private val context: Context = appContext

    override fun createWork(): Single<Result> =
        TrendingThemeCache.getOrCreateInstance().downloadTheme(context)
            .map(FileSuccessMapper.instance)
            .onErrorReturn(Companion::toFailureResult)

    /**
     * One stateless mapper is held in the companion and reused by every run.
     */
    class FileSuccessMapper private constructor() : Function<File, Result> {
        override fun apply(file: File) = toSuccessResult(file)

        private fun toSuccessResult(file: File): Result {
            return Result.success()
        }

        companion object {
            val instance = FileSuccessMapper()
        }
    }

    companion object {

        private fun toFailureResult(throwable: Throwable): Result {
            return Result.failure()
        }
    }
}
