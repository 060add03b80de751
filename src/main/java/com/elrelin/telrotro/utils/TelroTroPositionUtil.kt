package com.elrelin.telrotro.utils

import android.content.Context
import android.os.Build
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import k9.Single

/**
 * Singleton. The in-memory cached version starts equal to the stored preference, so a fresh
 * instance reports an update only when the folder is missing.
 */
class TelroTroPositionUtil private constructor() {

    /**
     * This value lives only in memory. A new process reloads it from the same preference that
     * getRemoteVersion reads.
     */
    private var cachedVersion = AppPreferences.getInstance().fontPositionVersion

    companion object {
        const val positionFontFileName = "position_font.json"
        const val positionFontApi23FileName = "position_font_api23.json"
        const val cloudFontPositionDirName = "cloud_font_position"

        private var instance: TelroTroPositionUtil? = null

        @JvmStatic
        val sharedInstance: TelroTroPositionUtil
            get() {
                if (instance == null) {
                    instance = TelroTroPositionUtil()
                }
                return instance!!
            }
    }

    /**
     * Check if cloud font position folder exists
     * @param context Context
     * @return Boolean
     */
    fun hasCloudFontDir(context: Context): Boolean {
        val cloudDir = File(context.filesDir, cloudFontPositionDirName)
        return FileUtils.isDirectoryExists(cloudDir)
    }

    /**
     * Download position font
     * @param mContext Context
     * @return Single<File> File is the downloaded position font json file
     */
    fun downloadPositionFont(mContext: Context): Single<File> {
        val cloudDir = File(mContext.filesDir, cloudFontPositionDirName)
        val positionFontFile = File(cloudDir, positionFontFileName)

        val rootRef =
            FirebaseStorage.getInstance().reference.child("font_keyboard")

        // Nothing runs until the Single is subscribed to. Each subscription wipes the folder and
        // downloads again.
        return Single.create { emitter ->
            if (cloudDir.exists()) {
                // Deleting the old folder first drops stale files and lets mkdir succeed, because
                // mkdir returns false for a directory that already exists.
                FileUtils.deleteDirectory(cloudDir)
            }

            if (!cloudDir.mkdir()) {
                emitter.onError(Throwable("Cannot create cloud theme folder!"))
                return@create
            }

            // Devices up to API 23 use their own position file
            val positionFontRef =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) rootRef.child(
                        positionFontFileName
                ) else rootRef.child(positionFontApi23FileName)

            // The Single ends from the Storage task listener, so the result arrives after the
            // download finishes, not on the subscribing call.
            positionFontRef.getFile(positionFontFile).addOnSuccessListener {
                emitter.onSuccess(positionFontFile)
            }.addOnFailureListener { emitter.onError(it) }
        }
    }

    /**
     * Get remote version
     * @param context Context
     * @return Long
     */
    fun getRemoteVersion(context: Context): Long {
        return AppPreferences.getInstance().fontPositionVersion
    }

    /**
     * Get cached version
     * @return Long
     */
    fun getCachedVersion(): Long {
        return cachedVersion
    }

    /**
     * Check if position font needs update
     * @param context Context
     * @return Boolean
     */
    fun needsUpdate(context: Context): Boolean {
        // True after setRemoteVersion stores a different value with no matching setCachedVersion,
        // or whenever the folder is absent.
        return getRemoteVersion(context) != getCachedVersion()
                || !hasCloudFontDir(context)
    }

    fun setRemoteVersion(so: Long) {
        AppPreferences.getInstance().fontPositionVersion = so
    }

    /**
     * Set cached version
     * @param so Long
     */
    fun setCachedVersion(so: Long) {
        cachedVersion = so
    }
}
