/*
 * Keeps trending_theme.json, fetched from the font_keyboard folder in Firebase Storage, in the
 * cloud_theme folder under the app's files directory, with its version stored as
 * trendingThemeVersion in AppPreferences. A caller takes the single instance from
 * getOrCreateInstance, checks needsUpdate, subscribes to downloadTheme and may then record a
 * version with saveRemoteTimestamp. The download path clears the folder, recreates it, fetches the
 * file and completes the Single through the companion's notify helpers.
 */
package com.elrelin.telrotro.utils

import android.content.Context
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File
import timber.log.Timber

class TrendingThemeCache private constructor(){
    /**
     * Set from the stored theme version when the instance is created and not updated by
     * saveRemoteTimestamp; needsUpdate treats any difference from the stored value as a reason to
     * fetch.
     */
    var lastCheckTime: Long = AppPreferences.getInstance().trendingThemeVersion

    fun isCached(context: Context): Boolean {
        val cloudFile = File(context.filesDir, CLOUD_FOLDER_NAME)
        return isFolderCached(cloudFile)
    }
    /**
     * The remote file is font_keyboard/trending_theme.json. The local folder is wiped and the
     * download started only when the lambda passed to Single.create runs, not when this method is called.
     */
    fun downloadTheme(context: Context): Single<File> {
        val cloudFolder = File(context.filesDir, CLOUD_FOLDER_NAME)
        val trendingFile = File(cloudFolder, TRENDING_FILE_NAME)
        val trendingRef = FirebaseStorage.getInstance().reference.child("font_keyboard")
        return Single.create { emitter ->
            downloadTrendingFile(
                cloudFolder = cloudFolder,
                trendingRef = trendingRef,
                trendingFile = trendingFile,
                emitter = emitter
            )
        }
    }

    fun getRemoteTimestamp(context: Context): Long {
        return AppPreferences.getInstance().trendingThemeVersion
    }
    fun needsUpdate(context: Context): Boolean {
        val remote = getRemoteTimestamp(context)
        Timber.tag("DOWNLOAD_THEME_TRENDING").d("$remote && $lastCheckTime ")
        // Versions 7 and 7 with a cached folder give false; 7 and 6 give true without checking the
        // folder.
        return remote != lastCheckTime || !isCached(context)
    }
    fun saveRemoteTimestamp(timestamp: Long) {
        AppPreferences.getInstance().trendingThemeVersion = timestamp
    }


    companion object {
        private const val CLOUD_FOLDER_NAME = "cloud_theme"
        private const val TRENDING_FILE_NAME = "trending_theme.json"
        private var instance:TrendingThemeCache? = null

        private fun downloadTrendingFile(
            cloudFolder: File,
            trendingRef: StorageReference,
            trendingFile: File,
            emitter: SingleEmitter<File>
        ) {
            if (cloudFolder.exists()) {
                deleteFolder(cloudFolder)
            }
            // A failed mkdir ends the Single with an error, and no Storage request is made.
            if (!cloudFolder.mkdir()) {
                emitter.onError(Throwable("Cannot create cloud theme folder!"))
                return
            }
            val referenceTrending = trendingRef.child(TRENDING_FILE_NAME)
            // Firebase Storage calls these listeners when the download task ends, so the Single
            // completes asynchronously, after this method has returned.
            referenceTrending.getFile(trendingFile).addOnSuccessListener { snapshot ->
                notifySuccess(emitter, trendingFile, snapshot)
            }.addOnFailureListener { notifyError(emitter, it) }
        }

        private fun notifySuccess(
            emitter: SingleEmitter<File>,
            trendingFile: File,
            snapshot: FileDownloadTask.TaskSnapshot
        ) {
            emitter.onSuccess(trendingFile)
        }

        private fun notifyError(
            emitter: SingleEmitter<File>,
            error: Exception
        ) {
            emitter.onError(error)
        }

        @JvmStatic
        fun getOrCreateInstance(): TrendingThemeCache {
            if (instance == null){
                instance = TrendingThemeCache()
            }
            return instance!!
        }
    }
}
