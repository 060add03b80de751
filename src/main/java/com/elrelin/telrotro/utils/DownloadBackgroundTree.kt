/*
 * Runs as a WorkManager job that downloads the cloud tree through CloudBackgroundManager and turns
 * the outcome into a work Result. A delivered File maps to success and an error in the chain maps
 * to failure, so WorkManager records the job as finished rather than retrying it.
 */
package com.elrelin.telrotro.utils

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.File

class DownloadBackgroundTree(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {
    private val context: Context = appContext


    override fun createWork(): Single<Result> = CloudBackgroundManager.fetchCloudTree(context)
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

        private fun toFailureResult(throwable: Throwable): Result {
            return Result.failure()
        }
    }
}
