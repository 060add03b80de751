/*
 * Keeps a local copy of trending_font.json from the font_keyboard folder in Firebase Storage, in
 * the cloud_font folder under filesDir, and decides when to fetch it again. needsUpdate compares
 * the stored trending font version with lastCheckTime, which was read when getOrCreateInstance
 * built the single instance, and falls back to the folder check. downloadTrending returns a Single
 * whose companion helpers clear and recreate the folder, fetch the file and pass it, or the
 * failure, to the emitter. logSelectEvent separately reports a chosen TelroTro to Firebase
 * Analytics.
 */
package com.elrelin.telrotro.utils

import android.content.Context
import android.os.Bundle
import com.elrelin.telrotro.room.TelroTro
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File
import timber.log.Timber

class TrendingFontCache private constructor() {
    var lastCheckTime: Long = AppPreferences.getInstance().trendingFontVersion

   fun isCached(context: Context): Boolean {
        val cloudFile = File(context.filesDir, CLOUD_FOLDER_NAME)
        return isFolderCached(cloudFile)
    }

    /**
     * Targets font_keyboard/trending_font.json in the cloud_font folder. The folder is cleared and
     * the fetch begins only once the lambda passed to Single.create runs.
     */
    fun downloadTrending(context: Context): Single<File> {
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
        return AppPreferences.getInstance().trendingFontVersion
    }

    /**
     * Sends a select_font_keyboard event whose font_id is the item's id turned into a string and
     * whose font_name is its label.
     */
    fun logSelectEvent(context: Context, telroTro: TelroTro) {
        val bundle = Bundle().apply {
            putString("font_id", telroTro.id.toString())
            putString("font_name", telroTro.label)
        }
        FirebaseAnalytics.getInstance(context).logEvent("select_font_keyboard", bundle)
    }

    fun needsUpdate(context: Context): Boolean {
        val remote = getRemoteTimestamp(context)
        // Kiểm tra cache local và so sánh timestamp
        Timber.tag("DOWNLOAD_FONT_TRENDING").d("$remote && $lastCheckTime ")
        return remote != lastCheckTime || !isCached(context)
    }
    fun saveRemoteTimestamp(timestamp: Long) {
        AppPreferences.getInstance().trendingFontVersion = timestamp
    }


    companion object {
        private const val CLOUD_FOLDER_NAME = "cloud_font"
        private const val TRENDING_FILE_NAME = "trending_font.json"

        private var instance:TrendingFontCache? = null


        private fun downloadTrendingFile(
            cloudFolder: File,
            trendingRef: StorageReference,
            trendingFile: File,
            emitter: SingleEmitter<File>
        ) {
            // Runs on every subscription, so each one starts from an empty folder and its own
            // download.
            if (cloudFolder.exists()) {
                deleteFolder(cloudFolder)
            }
            if (!cloudFolder.mkdir()) {
                emitter.onError(Throwable("Cannot create cloud font folder!"))
                return
            }
            val referenceTrending = trendingRef.child(TRENDING_FILE_NAME)
            // getFile writes the object straight into trendingFile; the listeners then end the
            // Single with that File or with the download's exception.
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
        fun getOrCreateInstance(): TrendingFontCache {
            if (instance == null){
                instance = TrendingFontCache()
            }
            return instance!!
        }
    }
}
