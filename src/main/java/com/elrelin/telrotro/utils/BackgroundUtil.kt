/*
 * Manages background categories kept as files under the app's files directory in cloud_background
 * and fetched from Firebase Storage beneath neon_keyboard. A JSON tree is downloaded fresh. Each
 * category is then fetched by a chain of Singles that downloads its zip, deletes it and saves the
 * category thumbnail next to it. Thumbnail URLs for image views are resolved through
 * ImageURLCache, so the network is only hit on a cache miss. A version held in memory is compared
 * with the one in Prefs, and a mismatch or a missing folder signals that the tree must be fetched
 * again.
 */
package com.elrelin.telrotro.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.elrelin.font.keyboard.R
import com.elrelin.telrotro.model.BackgroundStoreItem.BackgroundCategoryModel
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import imageloader.ImageLoader
import io.reactivex.Single
import io.reactivex.SingleEmitter
import logging.Logger
import java.io.File
import kotlin.math.roundToInt

/**
 * Lazy singleton reached only through sharedInstance; the private constructor blocks other
 * instances.
 */
class BackgroundUtil private constructor() {
    companion object {
        /**
         * Root folder under filesDir; every local path this class builds starts here.
         */
        const val cloudBackgroundFolder = "cloud_background"
        const val backgroundTreeFileName = "background_tree.json"

        private var instance: BackgroundUtil? = null

        @JvmStatic
        val sharedInstance: BackgroundUtil
            get() {
                // Created on first access, and the same object is returned afterwards.
                if (instance == null) {
                    instance = BackgroundUtil()
                }
                return instance!!
            }
    }

    /**
     * Version known from the cloud, held in memory only; it starts equal to the saved Prefs value
     * and changes only through setLatestVersion.
     */
    private var latestCloudVersion: Long = 0

    init {
        latestCloudVersion = Prefs.instance.cloudVersion
    }

    /**
     * Nothing runs until the Single is subscribed, because Single.create defers
     * downloadBackgroundTree to subscription time.
     */
    fun loadBackgroundTree(mContext: Context): Single<File> {
        val fCloud = File(mContext.filesDir, cloudBackgroundFolder)
        val treeFile = File(fCloud, backgroundTreeFileName)
        val refRoot = FirebaseStorage.getInstance().reference
                .child("neon_keyboard")
        return Single.create { emitter -> downloadBackgroundTree(fCloud, refRoot, treeFile, emitter) }
    }

    /**
     * Wipes the whole cloud_background folder first, so every downloaded category is lost along
     * with the old tree, and isCategoryDownloaded returns false for all of them afterwards.
     */
    private fun downloadBackgroundTree(fCloud: File, refRoot: StorageReference, treeFile: File, emitter: SingleEmitter<File>) {
        if (fCloud.exists()) {
            FileUtils.deleteFolder(fCloud)
        }
        // mkdir returns false if the folder is still present or cannot be made, and that case
        // becomes an error rather than a download into a missing folder.
        if (fCloud.mkdir()) {
            refRoot.child(backgroundTreeFileName).getFile(treeFile)
                    .addOnSuccessListener { emitter.onSuccess(treeFile) }
                    .addOnFailureListener { e -> emitter.onError(e) }
        } else {
            emitter.onError(Throwable("Cannot create cloud sticker folder!"))
        }
    }

    /**
     * Throws unless the category folder exists and passes isValidFolder, so callers should check
     * isCategoryDownloaded first.
     */
    fun getBackgroundFilePath(context: Context, mCategory: BackgroundCategoryModel, backgroundName: String): String {
        if (!isCategoryDownloaded(context, mCategory)) throw RuntimeException("Cannot get thumbnail of sticker that not avaiable at local")
        return File(context.filesDir, cloudBackgroundFolder + "/" + mCategory.folder + "/" + backgroundName).path
    }

    /**
     * The thumbnail sits directly in cloud_background rather than in the category folder, because
     * downloadCategoryThumbnail saves it into the folder handed on by extractZip, which is the
     * cloud_background root.
     */
    fun getCategoryThumbnailPath(context: Context, category: BackgroundCategoryModel): String {
        if (!isCategoryDownloaded(context, category)) throw RuntimeException("Cannot get thumbnail of sticker that not avaiable at local")
        return File(context.filesDir, cloudBackgroundFolder + "/" + category.thumbnail).absolutePath
    }

    /**
     * A category counts as downloaded only when cloud_background/<folder> passes
     * FileUtils.isValidFolder.
     */
    fun isCategoryDownloaded(context: Context, category: BackgroundCategoryModel): Boolean {
        val fCloud = File(context.filesDir, cloudBackgroundFolder + "/" + category.folder)
        return FileUtils.isValidFolder(fCloud)
    }

    /**
     * Resolves the Storage download URL for neon_keyboard/background/<folder>/<thumbnail> and
     * shows it through ImageLoader, falling back to img_error offline or on failure.
     */
    fun loadCategoryThumbnail(requestManager: RequestManager, cloud: BackgroundCategoryModel, imageView: ImageView) {
        val root = FirebaseStorage.getInstance().reference.child("neon_keyboard")
        //Load thumbnail
        val ref = root
                .child("background")
        // The cache key is "<folder>/<thumbnail>", so a category with folder "cats" and thumbnail
        // "t.png" uses "cats/t.png".
        val keyThumbnail = "${cloud.folder}/${cloud.thumbnail}";
        if (ImageURLCache.getInstance().contains(keyThumbnail)) {
            ImageLoader.loadUrl(imageView, ImageURLCache.getInstance()[keyThumbnail], requestManager)
        } else {
            val thumbnailContext = imageView.context
            // Offline with no cached URL, no request is made and the error image is shown at once.
            if (NetworkUtil.isConnected(thumbnailContext)) {
                ref.child(cloud.folder)
                        .child(cloud.thumbnail).downloadUrl
                        .addOnSuccessListener { uri ->
                            ImageURLCache.getInstance().put(keyThumbnail, uri.toString())
                            ImageLoader.loadUrl(imageView, uri.toString(), requestManager)
                        }
                        .addOnFailureListener { ImageLoader.loadResource(imageView, R.drawable.img_error, requestManager) }
            } else {
                ImageLoader.loadResource(imageView, com.elrelin.font.keyboard.R.drawable.img_error, requestManager)
            }
        }
    }

    /**
     * Same lookup as loadCategoryThumbnail, but the image is loaded with Glide directly instead of
     * through ImageLoader.
     */
    fun loadCategoryThumbnailWithGlide(glide: RequestManager, cloud: BackgroundCategoryModel, imageView: ImageView) {
        val root = FirebaseStorage.getInstance().reference.child("neon_keyboard")
        //Load thumbnail
        val ref = root
                .child("background")
        val keyThumbnail = "${cloud.folder}/${cloud.thumbnail}";
        if (ImageURLCache.getInstance().contains(keyThumbnail)) {
            glide.load(ImageURLCache.getInstance()[keyThumbnail])
                    .into(imageView)
        } else {
            val thumbnailContext = imageView.context
            if (NetworkUtil.isConnected(thumbnailContext)) {
                ref.child(cloud.folder)
                        .child(cloud.thumbnail).downloadUrl
                        .addOnSuccessListener { uri ->
                            ImageURLCache.getInstance().put(keyThumbnail, uri.toString())
                            glide.load(uri)
                                    .into(imageView)
                        }
                        .addOnFailureListener { glide.load(R.drawable.img_error).into(imageView) }
            } else {
                glide.load(R.drawable.img_error).into(imageView)
            }
        }
    }

    /**
     * Loads one photo's thumbnail from
     * neon_keyboard/background/<folder>/<thumbnailFolder>/<fileName>.
     */
    fun loadPhotoThumbnail(requestManager: RequestManager, category: BackgroundCategoryModel, fileName: String, imageView: ImageView) {
        val root = FirebaseStorage.getInstance().reference.child("neon_keyboard")
        //Load thumbnail
        val ref = root
                .child("background")
        // This key is built from category.name, while the storage path uses category.folder.
        val keyThumbnail = "${category.name}/${fileName}";
        if (ImageURLCache.getInstance().contains(keyThumbnail)) {
            ImageLoader.loadUrl(imageView, ImageURLCache.getInstance()[keyThumbnail], requestManager)
        } else {
            val thumbnailContext = imageView.context
            if (NetworkUtil.isConnected(thumbnailContext)) {
                ref.child(category.folder)
                        .child(category.thumbnailFolder)
                        .child(fileName).downloadUrl
                        .addOnSuccessListener { uri ->
                            ImageURLCache.getInstance().put(keyThumbnail, uri.toString())
                            ImageLoader.loadUrl(imageView, uri.toString(), requestManager)
                        }
                        .addOnFailureListener { ImageLoader.loadResource(imageView, R.drawable.img_error, requestManager) }
            } else {
                ImageLoader.loadResource(imageView, com.elrelin.font.keyboard.R.drawable.img_error, requestManager)
            }
        }
    }

    /**
     * True when the saved and in-memory versions differ or cloud_background is missing; for
     * example, saved 3 and latest 4 gives true, and both at 3 gives true only if the folder is
     * absent.
     */
    fun isTreeUpdateNeeded(context: Context): Boolean {
        val savedCloudVersion = getSavedCloudVersion(context)
        Logger.tag("DOWNLOAD_TREE").d("$savedCloudVersion && $latestCloudVersion ")
        if (savedCloudVersion != latestCloudVersion || !hasCloudBackgroundFolder(context)) {
            return true
        }
        return false
    }

    /**
     * Runs the steps in order: zip download with progress, then the extraction step on
     * cloud_background/, then the thumbnail download into the folder that step returns. Any error
     * stops the chain.
     */
    fun downloadAndExtractBackground(context: Context, folderStore: String, thumbnail: String, zipFile: String, progressCallback: ((Int) -> Unit)): Single<File> {
        return downloadCloudZip(context, folderStore, zipFile, progressCallback)
                .flatMap { zipFile ->
                    extractZip(context, zipFile, File(context.filesDir, "$cloudBackgroundFolder/"))
                }
                .flatMap { extractedFolder -> downloadThumbnail(folderStore, thumbnail, extractedFolder) }
    }

    /**
     * Wraps the thumbnail download in a deferred Single that emits the folder, not the thumbnail
     * file.
     */
    private fun downloadThumbnail(folderStore: String, thumbnail: String, extractedFolder: File): Single<File> {
        return Single.create { emitter -> downloadCategoryThumbnail(extractedFolder, thumbnail, folderStore, emitter) }
    }

    private fun downloadCategoryThumbnail(folder: File, thumbnail: String, folderStore: String, emitter: SingleEmitter<File>) {
        // The thumbnail is written inside the given folder under its own name.
        val thumbnailFile = File(folder, thumbnail)
        FirebaseStorage.getInstance().reference
                .child("neon_keyboard")
                .child("background")
                .child(folderStore)
                .child(thumbnail)
                .getFile(thumbnailFile)
                .addOnSuccessListener { emitter.onSuccess(folder) }
                .addOnFailureListener { e -> emitter.onError(e) }
    }

    private fun downloadCloudZip(context: Context, folderCategory: String, zipFileCategory: String, progressCallback: ((Int) -> Unit)): Single<File> {
        return Single.create { emitter -> downloadZipFile(context, folderCategory, zipFileCategory, progressCallback, emitter) }
    }

    /**
     * The category folder is removed before the download, so a failed download leaves the category
     * not downloaded. The zip is stored beside it as cloud_background/<zipFileCategory>.
     */
    private fun downloadZipFile(context: Context, folderCategory: String, zipFileCategory: String, progressCallback: ((Int) -> Unit), emitter: SingleEmitter<File>) {
        val fCloud = File(context.filesDir, "$cloudBackgroundFolder/$folderCategory")
        val fCloudZip = File(context.filesDir, "$cloudBackgroundFolder/$zipFileCategory")
        if (fCloud.exists()) {
            FileUtils.deleteFolder(fCloud)
        }
        // Progress is a whole percent of bytes received; for example, 512 of 2048 bytes gives 100
        // × 512 / 2048 = 25.
        FirebaseStorage.getInstance().reference
                .child("neon_keyboard")
                .child("background")
                .child(folderCategory)
                .child(zipFileCategory)
                .getFile(fCloudZip)
                .addOnSuccessListener { emitter.onSuccess(fCloudZip) }
                .addOnFailureListener { e -> emitter.onError(e) }
                .addOnProgressListener { snapshot ->
                    progressCallback((100.0f * snapshot.bytesTransferred / snapshot.totalByteCount).roundToInt())
                }
    }

    /**
     * The extraction step only deletes the zip file and emits outputFolder.
     */
    private fun extractZip(context: Context, zipFile: File, outputFolder: File): Single<File> {
        return Single.create { emitter -> completeExtraction(zipFile, outputFolder, emitter) }
    }

    // Removes the downloaded archive and reports the output folder.
    private fun completeExtraction(zipFile: File, outputFolder: File, emitter: SingleEmitter<File>) {
        FileUtils.deleteFile(zipFile)
        emitter.onSuccess(outputFolder)
    }

    /**
     * Reads from Prefs; the context parameter is not used.
     */
    fun getSavedCloudVersion(context: Context): Long {
        return Prefs.instance.cloudVersion
    }

    /**
     * Returns the in-memory value, which isTreeUpdateNeeded compares against the saved one.
     */
    fun getLatestVersion(): Long {
        return latestCloudVersion
    }

    /**
     * Persists the version in Prefs; after this, isTreeUpdateNeeded sees a match unless the folder
     * is missing.
     */
    fun saveCloudVersion(version: Long) {
        Prefs.instance.cloudVersion = version
    }

    /**
     * Changes only the in-memory value; nothing is saved until saveCloudVersion is called.
     */
    fun setLatestVersion(version: Long) {
        latestCloudVersion = version
    }

    /**
     * Checks the root cloud_background folder, which downloadBackgroundTree recreates on each run.
     */
    private fun hasCloudBackgroundFolder(context: Context): Boolean {
        val c = File(context.filesDir, cloudBackgroundFolder)
        return FileUtils.isValidFolder(c)
    }
}
