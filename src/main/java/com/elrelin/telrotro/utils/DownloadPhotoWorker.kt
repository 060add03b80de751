/*
 * Downloads a cloud pack in the background from three string inputs and reports progress while it
 * runs. createWork reads the folder, zip and thumbnail keys from the input Data, fails at once if
 * any is missing, and otherwise hands them to CloudBackgroundManager together with a progress
 * callback. Each callback value is published under key_progress, and the final File or error is
 * mapped to success or failure.
 */
package com.elrelin.telrotro.utils

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import logging.Logger
import java.io.File

class DownloadPhotoWorker(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {
    private val context: Context = appContext


    override fun createWork(): Single<Result> {
        val itemFolderStore = inputData.getString("key_folder_store")
        val itemZipFile = inputData.getString("key_zip_file")
        val itemThumbnail = inputData.getString("key_thumbnail")

        // A missing key shows up as the text null in this log line.
        Logger.tag("DOWN_LOAD_PHOTO").log("$itemFolderStore   $itemZipFile    $itemThumbnail")

        // Failing here means no download is attempted, and WorkManager treats failure as final.
        return if ( itemFolderStore == null
            || itemZipFile == null || itemThumbnail == null) {
            Logger.tag("DOWN_LOAD_PHOTO").log("failure download")
            Single.just(Result.failure())
        } else {
            // Each progress callback, already a whole percent, is forwarded as WorkManager progress.
            CloudBackgroundManager.downloadCloudPack(
                context,
                itemFolderStore,
                itemThumbnail,
                itemZipFile
            ) { percent -> reportProgress(this, percent) }
                .map(FileSuccessMapper.instance)
                .onErrorReturn(Companion::toFailureResult)
        }
    }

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

        private fun reportProgress(
            worker: DownloadPhotoWorker,
            progressPercent: Int
        ) {
            // Observers read this value from WorkInfo progress under key_progress, for example 40
            // for a pack that is 40 percent done.
            val data = Data.Builder()
                .putInt("key_progress", progressPercent)
                .build()
            worker.setProgressAsync(data)
        }

        private fun toFailureResult(throwable: Throwable): Result {
            return Result.failure()
        }
    }
}
