package com.elrelin.telrotro.utils

import android.content.Context
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import k9.Single
import pc.b_2

/**
 * Singleton. The in-memory cached version starts equal to the stored preference, so a fresh
 * instance reports an update only when the folder is missing.
 */
class ThemeTrendingUtil private constructor() {

    /**
     * This value lives only in memory and reloads from the preference when a new process starts.
     */
    private var cachedVersion = AppPreferences.getInstance().themeTrendingVersion

    companion object {
        const val trendingThemeFileName = "trending_theme.json"
        const val cloudThemeDirName = "cloud_theme"


        private var instance: ThemeTrendingUtil? = null

        @JvmStatic
        val sharedInstance: ThemeTrendingUtil
            get() {
                if (instance == null) {
                    instance = ThemeTrendingUtil()
                }
                return instance!!
            }
    }

    /**
     * Check if cloud theme folder exists
     * @param context Context
     * @return Boolean
     */
    fun hasCloudThemeDir(context: Context): Boolean {
        val cloudDir = File(context.filesDir, cloudThemeDirName)
        return FileUtils.isDirectoryExists(cloudDir)
    }

    /**
     * Download trending theme
     * @param mContext Context
     * @return Single<File> File is the downloaded trending theme json file
     */
    fun downloadTrendingTheme(mContext: Context): Single<File> {
        val cloudDir = File(mContext.filesDir, cloudThemeDirName)
        val trendingThemeFile = File(cloudDir, trendingThemeFileName)

        val rootRef =
            FirebaseStorage.getInstance().reference.child("font_keyboard")

        // Nothing runs until the Single is subscribed to. Each subscription wipes the folder and
        // downloads again.
        return Single.create { emitter ->
            if (cloudDir.exists()) {
                // Deleting first drops stale files and lets mkdir succeed, because mkdir returns
                // false for an existing directory.
                FileUtils.deleteDirectory(cloudDir)
            }

            if (!cloudDir.mkdir()) {
                emitter.onError(Throwable("Cannot create cloud theme folder!"))
                return@create
            }

            val trendingThemeRef = rootRef.child(trendingThemeFileName)

            trendingThemeRef.getFile(trendingThemeFile).addOnSuccessListener {
                emitter.onSuccess(trendingThemeFile)
            }.addOnFailureListener { emitter.onError(it) }
        }
    }

    /**
     * Get remote version
     * @param context Context
     * @return Long
     */
    fun getRemoteVersion(context: Context): Long {
        return AppPreferences.getInstance().themeTrendingVersion
    }

    /**
     * Get cached version
     * @return Long
     */
    fun getCachedVersion(): Long {
        return cachedVersion
    }

    /**
     * Check if trending theme needs update
     * @param context Context
     * @return Boolean
     */
    fun needsUpdate(context: Context): Boolean {
        val remoteVersion = getRemoteVersion(context)
        val currentVersion = cachedVersion
        b_2.a.H("DOWNLOAD_THEME_TRENDING").a("$remoteVersion && $currentVersion ")
        // True after setRemoteVersion stores a different value with no matching setCachedVersion,
        // or whenever the folder is absent.
        return remoteVersion != currentVersion
                || !hasCloudThemeDir(context)
    }

    fun setRemoteVersion(so: Long) {
        AppPreferences.getInstance().themeTrendingVersion = so
    }

    /**
     * Set cached version
     * @param so Long
     */
    fun setCachedVersion(so: Long) {
        cachedVersion = so
    }
}
