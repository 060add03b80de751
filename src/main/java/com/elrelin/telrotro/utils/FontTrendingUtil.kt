package com.elrelin.telrotro.utils

import android.content.Context
import android.os.Bundle
import com.elrelin.telrotro.room.TelroTro
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import k9.Single
import pc.b_2

/**
 * Singleton. The in-memory cached version starts equal to the stored preference, so a fresh
 * instance reports an update only when the folder is missing.
 */
class FontTrendingUtil private constructor() {

    /**
     * This value lives only in memory. A new process reloads it from the same preference that
     * getRemoteVersion reads.
     */
    private var cachedVersion = AppPreferences.getInstance().fontTrendingVersion

    companion object {
        const val trendingFontFileName = "trending_font.json"
        const val cloudFontDirName = "cloud_font"

        private var instance: FontTrendingUtil? = null

        @JvmStatic
        val sharedInstance: FontTrendingUtil
            get() {
                if (instance == null) {
                    instance = FontTrendingUtil()
                }
                return instance!!
            }
    }

    /**
     * Check if cloud font folder exists
     * @param context Context
     * @return Boolean
     */
    fun hasCloudFontDir(context: Context): Boolean {
        val cloudDir = File(context.filesDir, cloudFontDirName)
        return FileUtils.isDirectoryExists(cloudDir)
    }

    /**
     * Download trending font
     * @param mContext Context
     * @return Single<File> File is the downloaded trending font json file
     */
    fun downloadTrendingFont(mContext: Context): Single<File> {
        val cloudDir = File(mContext.filesDir, cloudFontDirName)
        val trendingFontFile = File(cloudDir, trendingFontFileName)

        val rootRef =
            FirebaseStorage.getInstance().reference.child("font_keyboard")

        // Nothing runs until the Single is subscribed to. Each subscription wipes the folder and
        // downloads again.
        return Single.create { emitter ->
            if (cloudDir.exists()) {
                // Deleting the old folder first drops stale files and lets mkdir succeed, because
                // mkdir returns false for an existing directory.
                FileUtils.deleteDirectory(cloudDir)
            }

            if (!cloudDir.mkdir()) {
                emitter.onError(Throwable("Cannot create cloud font folder!"))
                return@create
            }

            val trendingThemeRef = rootRef.child(trendingFontFileName)

            // The Single ends from the Storage task listener, after the download completes.
            trendingThemeRef.getFile(trendingFontFile).addOnSuccessListener {
                emitter.onSuccess(trendingFontFile)
            }.addOnFailureListener { emitter.onError(it) }
        }
    }

    /**
     * Get remote version
     * @param context Context
     * @return Long
     */
    fun getRemoteVersion(context: Context): Long {
        return AppPreferences.getInstance().fontTrendingVersion
    }

    /**
     * Get cached version
     * @return Long
     */
    fun getCachedVersion(): Long {
        return cachedVersion
    }

    /**
     * Log firebase event when user try to select font
     * @param context Context
     * @param telroTro TelroTro
     */
    fun logSelectFont(context: Context, telroTro: TelroTro) {
        val bundle = Bundle().apply {
            // The id is sent as a string parameter, not a number.
            putString("font_id", telroTro.id.toString())
            putString("font_name", telroTro.label)
        }
        FirebaseAnalytics.getInstance(context)
            .logEvent("select_font_keyboard", bundle)
    }

    /**
     * Check if trending font needs update
     * @param context Context
     * @return Boolean
     */
    fun needsUpdate(context: Context): Boolean {
        val remoteVersion = getRemoteVersion(context)
        val currentVersion = cachedVersion
        b_2.a.H("DOWNLOAD_FONT_TRENDING").a(
            "$remoteVersion && $currentVersion "
        )
        // True after setRemoteVersion stores a different value with no matching setCachedVersion,
        // or whenever the folder is absent.
        return remoteVersion != currentVersion
                || !hasCloudFontDir(context)
    }

    fun setRemoteVersion(so: Long) {
        AppPreferences.getInstance().fontTrendingVersion = so
    }

    /**
     * Set cached version
     * @param so Long
     */
    fun setCachedVersion(so: Long) {
        cachedVersion = so
    }
}
