/*
 * Runs as a WorkManager job that asks the shared PositionFontCache instance to download position
 * data and reports the outcome. The emitted File maps to Result.success() with no output data, and
 * an error from the download maps to Result.failure(), which WorkManager does not retry.
 */
package com.elrelin.telrotro.utils

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.File

class DownloadFontPosition(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {
    private val context: Context = appContext

    override fun createWork(): Single<Result> =
        PositionFontCache.getOrCreateInstance().downloadPosition(context)
            .map(FileSuccessMapper.instance)
            .onErrorReturn(Companion::toFailureResult)

    /**
     * Held once in the companion and reused by every run, since it keeps no state.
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
