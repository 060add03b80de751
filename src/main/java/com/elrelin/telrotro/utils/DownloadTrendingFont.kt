/*
 * Runs as a WorkManager job that asks the shared TrendingFontCache instance to download trending
 * font data. RxWorker subscribes to the returned Single; the File it emits maps to
 * Result.success() without output data, and an error maps to Result.failure(), so the job is not
 * retried.
 */
package com.elrelin.telrotro.utils

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.File

class DownloadTrendingFont(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {
    private val context: Context = appContext

    override fun createWork(): Single<Result> =
        TrendingFontCache.getOrCreateInstance().downloadTrending(context)
            .map(FileSuccessMapper.instance)
            .onErrorReturn(Companion::toFailureResult)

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

        /**
         * The throwable is not inspected; only the failure state reaches WorkManager.
         */
        private fun toFailureResult(throwable: Throwable): Result {
            return Result.failure()
        }
    }
}
