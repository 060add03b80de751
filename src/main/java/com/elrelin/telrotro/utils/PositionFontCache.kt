/*
 * Keeps a local copy of position_font.json from the font_keyboard folder in Firebase Storage under
 * the app's files directory, and decides when it should be fetched again. Callers take the one
 * shared instance from getOrCreateInstance, ask needsUpdate, and subscribe to downloadPosition,
 * whose companion helpers clear and recreate the folder, start the download and pass the result to
 * the Single's emitter. The positionFontVersion preference is both the value needsUpdate compares
 * and the value saveRemoteTimestamp writes, while lastCheckTime holds the version read when the
 * instance was built.
 */
package com.elrelin.telrotro.utils

import android.content.Context
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File

class PositionFontCache private constructor() {
    /**
     * Copied from the stored version once, at construction; saveRemoteTimestamp does not change
     * it, so after saving a new value needsUpdate keeps returning true until this field is set to
     * match.
     */
    var lastCheckTime: Long = AppPreferences.getInstance().positionFontVersion

   fun isCached(context: Context): Boolean {
        val cloudFile = File(context.filesDir, CLOUD_FOLDER_NAME)
        return isFolderCached(cloudFile)
    }

    /**
     * Fetches font_keyboard/position_font.json into cloud_font_position. Nothing is deleted or
     * downloaded until the lambda passed to Single.create runs.
     */
    fun downloadPosition(context: Context): Single<File> {
        val cloudFolder = File(context.filesDir, CLOUD_FOLDER_NAME)
        val positionFile = File(cloudFolder, POSITION_FILE_NAME)
        val fontKeyboardRef = FirebaseStorage.getInstance().reference.child("font_keyboard")
        return Single.create { emitter ->
            downloadPositionFile(
                cloudFolder = cloudFolder,
                fontKeyboardRef = fontKeyboardRef,
                positionFile = positionFile,
                emitter = emitter
            )
        }
    }

    fun getRemoteTimestamp(context: Context): Long {
        return AppPreferences.getInstance().positionFontVersion
    }
    /**
     * True when the stored version differs from lastCheckTime, for example stored 5 against 4, or
     * when the folder is not reported as cached; the folder check only runs when the two versions
     * are equal.
     */
    fun needsUpdate(context: Context): Boolean {
        val remote = getRemoteTimestamp(context)
        // Kiểm tra cache local và so sánh timestamp
        return remote != lastCheckTime || !isCached(context)
    }
    fun saveRemoteTimestamp(timestamp: Long) {
        AppPreferences.getInstance().positionFontVersion = timestamp
    }


    companion object {
        private const val CLOUD_FOLDER_NAME = "cloud_font_position"
        const val POSITION_FILE_NAME = "position_font.json"
        const val API23_FILE_NAME = "position_font_api23.json"
        private var instance:PositionFontCache? = null

        private fun downloadPositionFile(
            cloudFolder: File,
            fontKeyboardRef: StorageReference,
            positionFile: File,
            emitter: SingleEmitter<File>
        ) {
            // The create lambda runs again on every subscription, so each subscriber starts from a
            // wiped folder and a fresh download.
            if (cloudFolder.exists()) {
                deleteFolder(cloudFolder)
            }
            // mkdir creates only the last path level and returns false on failure, which ends the
            // Single with an error before any Storage request.
            if (!cloudFolder.mkdir()) {
                emitter.onError(Throwable("Cannot create cloud theme folder!"))
                return
            }
            val positionRef = fontKeyboardRef.child(POSITION_FILE_NAME)
            positionRef.getFile(positionFile).addOnSuccessListener { snapshot ->
                notifySuccess(emitter, positionFile, snapshot)
            }.addOnFailureListener { notifyError(emitter, it) }
        }

        private fun notifySuccess(
            emitter: SingleEmitter<File>,
            positionFile: File,
            snapshot: FileDownloadTask.TaskSnapshot
        ) {
            emitter.onSuccess(positionFile)
        }

        private fun notifyError(
            emitter: SingleEmitter<File>,
            error: Exception
        ) {
            emitter.onError(error)
        }

        @JvmStatic
        fun getOrCreateInstance(): PositionFontCache {
            if (instance == null){
                instance = PositionFontCache()
            }
            return instance!!
        }
    }
}
