/*
 * Mirrors background packs from Firebase Storage under the neon_keyboard root into
 * filesDir/cloud_background and loads their thumbnails. fetchCloudTree replaces the local folder
 * and downloads the tree JSON. downloadCloudPack chains three steps: zip download, extraction into
 * the category folder, and thumbnail download; it deletes that folder if any step fails.
 * isTreeOutdated compares the backgroundVersion preference with an in-memory copy. The thumbnail
 * loaders share UrlCache, keyed by remote path. They resolve a download URL only when none is
 * cached and the network is up, and show a placeholder otherwise.
 */
package com.elrelin.telrotro.utils

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.elrelin.telrotro.R
import com.elrelin.telrotro.model.BackgroundStoreItem
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import app.util.loadResourceImage
import app.util.loadUrlImage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File
import kotlin.math.roundToInt
import timber.log.Timber

object CloudBackgroundManager {

    /**
     * Held only in memory. It starts as the backgroundVersion preference when the object is first
     * initialized. setCachedTreeTimestamp changes it without persisting it, so after a restart it
     * equals the preference again.
     */
    private var cachedTreeTimestamp: Long = AppPreferences.getInstance().backgroundVersion
    const val TREE_FILE_NAME = "background_tree.json"
    const val CLOUD_BACKGROUND_DIR = "cloud_background"

    fun hasCloudCache(context: Context): Boolean {
        return File(context.filesDir, CLOUD_BACKGROUND_DIR).folderExists()
    }

    /**
     * Returns null unless both the category folder and the named file inside it exist. The folder
     * check runs first.
     */
    fun getCloudBackgroundFileOrNull(
        context: Context,
        categoryFolder: String,
        backgroundName: String
    ): File? {
        if (!hasCategoryFolder(context, categoryFolder)) {
            return null
        }
        val file = File(context.filesDir, "$CLOUD_BACKGROUND_DIR/$categoryFolder/$backgroundName")
        return if (file.exists()) {
            file
        } else {
            null
        }
    }

    /**
     * Delegates unchanged to getCloudBackgroundFileOrNull, so it has the same null rules.
     */
    fun findCloudBackgroundFile(
        context: Context,
        categoryFolder: String,
        fileName: String
    ): File? {
        return getCloudBackgroundFileOrNull(context, categoryFolder, fileName)
    }

    /**
     * downloadCloudTree deletes the whole cloud_background folder before recreating it. Fetching
     * the tree therefore also removes every pack downloaded earlier.
     */
    fun fetchCloudTree(context: Context): Single<File> {
        val folder = File(context.filesDir, CLOUD_BACKGROUND_DIR)
        val localFile = File(folder, TREE_FILE_NAME)

        val storageRoot = FirebaseStorage.getInstance()
            .reference.child("neon_keyboard")

        return downloadCloudTree(folder, storageRoot, localFile)
    }

    // Downloads the file into the given folder and emits the folder itself
    private fun downloadCategoryFileRx(
        folderRemote: String,
        fileName: String,
        folder: File
    ): Single<File> = Single.create { emitter ->
        val destFile = File(folder, fileName)
        // The remote path is neon_keyboard/background/<folderRemote>/<fileName>. The file is
        // written into folder, which the earlier extraction step has already created.
        val remoteRef = FirebaseStorage.getInstance()
            .reference.child("neon_keyboard")
            .child("background")
            .child(folderRemote)
            .child(fileName)

        remoteRef.getFile(destFile)
            .addOnSuccessListener { emitter.onSuccess(folder) }
            .addOnFailureListener { e -> emitter.onError(e) }
    }

    /**
     * folderStore names both the remote folder under background and the local category folder. The
     * zip itself sits at the top of cloud_background until extraction deletes it.
     */
    fun downloadCloudPack(
        context: Context,
        folderStore: String,
        thumbnail: String,
        zipFileName: String,
        progressCallback: (Int) -> Unit
    ): Single<File> {
        // Each step emits the folder the next step uses. extractZipRx unpacks the zip into the
        // category folder and emits it, so the thumbnail is saved beside the backgrounds, and the
        // category folder is what subscribers receive.
        return downloadZipRx(context, folderStore, zipFileName, progressCallback)
            .flatMap { zipFile: File ->
                val categoryDir = File(context.filesDir, "$CLOUD_BACKGROUND_DIR/$folderStore")
                extractZipRx(context, zipFile, categoryDir)
            }
            .flatMap { folder: File ->
                downloadCategoryFileRx(folderStore, thumbnail, folder)
            }
            // A pack that did not arrive whole is removed, so it is not taken for an installed one.
            .doOnError { File(context.filesDir, "$CLOUD_BACKGROUND_DIR/$folderStore").deleteFolder() }
    }

    private fun downloadCloudTree(
        folder: File,
        storageRoot: StorageReference,
        localFile: File
    ): Single<File> = Single.create { emitter ->

        if(folder.exists()) {
            folder.deleteFolder()
        }
        // mkdir creates only this one level, which works because filesDir already exists. On
        // failure the Single errors and returns, so no download starts into a missing folder.
        val created = folder.mkdir()
        if (!created) {
            emitter.onError(Throwable("Cannot create cloud sticker folder!"))
            return@create
        }

        val fetchJSON = storageRoot.child(TREE_FILE_NAME).getFile(localFile)

        fetchJSON.addOnSuccessListener {
            onTreeDownloaded(emitter, localFile, it)
        }.addOnFailureListener {
            emitError(emitter, it)
        }
    }

    /**
     * The snapshot is unused. Success simply emits the local tree file to the subscriber.
     */
    private fun onTreeDownloaded(
        emitter: SingleEmitter<File>,
        localFile: File,
        snapshot: FileDownloadTask.TaskSnapshot
    ) {
        emitSuccessFile(emitter, localFile)
    }

    private fun emitSuccessFile(emitter: SingleEmitter<File>, localFile: File) =
        emitter.onSuccess(localFile)

    private fun emitError(
        emitter: SingleEmitter<File>,
        error: Exception
    ) = emitter.onError(error)

    /**
     * Reports outdated when the preference and the in-memory copy differ, or when the cloud folder
     * is missing. Example: both start at 5. After setRemoteTreeTimestamp(6), remote 6 differs from
     * cached 5, so the tree reads as outdated until setCachedTreeTimestamp(6) is called.
     */
    fun isTreeOutdated(context: Context): Boolean {
        val remote = getRemoteTreeTimestamp(context)
        val cached = getCachedTreeTimestamp()
        Timber.tag("DOWNLOAD_TREE").d("$remote && $cached ")

        return remote != cached || !hasCloudCache(context)
    }

    /**
     * Reads the preference on every call. The context argument is not used.
     */
    fun getRemoteTreeTimestamp(context: Context): Long {
        return AppPreferences.getInstance().backgroundVersion
    }

    fun getCachedTreeTimestamp(): Long {
        return cachedTreeTimestamp
    }

    fun setCachedTreeTimestamp(timestamp: Long) {
        cachedTreeTimestamp = timestamp
    }

    /**
     * Persists the value, unlike setCachedTreeTimestamp, which only changes memory.
     */
    fun setRemoteTreeTimestamp(timestamp: Long) {
        AppPreferences.getInstance().backgroundVersion = timestamp
    }

    private fun downloadZipRx(
        context: Context,
        folderRemote: String,
        zipFileName: String,
        progressCallback: (Int) -> Unit,
    ): Single<File> = Single.create { emitter ->
        val destZip = File(context.filesDir, "$CLOUD_BACKGROUND_DIR/$zipFileName")
        val cloudDir = File(context.filesDir, "$CLOUD_BACKGROUND_DIR/$folderRemote")

        // An existing category folder is removed before the download starts, so a re-download
        // never mixes old and new files.
        if (cloudDir.exists()) cloudDir.deleteFolder()
        val remoteRef = FirebaseStorage.getInstance()
            .reference.child("neon_keyboard")
            .child("background")
            .child(folderRemote)
            .child(zipFileName)

        val task = remoteRef.getFile(destZip)
            .addOnSuccessListener { emitter.onSuccess(destZip) }
            .addOnFailureListener { emitter.onError(it) }

        // Reports the percent as bytes transferred over total bytes, rounded. For example, 512 of
        // 2048 bytes gives 25.
        task.addOnProgressListener { progressCallback((100f * it.bytesTransferred / it.totalByteCount).roundToInt()) }
    }

    /**
     * Extraction runs synchronously on the subscribing thread. An exception thrown inside
     * Single.create reaches subscribers as onError, which triggers downloadCloudPack's folder
     * cleanup. The zip is deleted before the folder is emitted.
     */
    private fun extractZipRx(
        context: Context,
        zipFile: File,
        outputDir: File
    ): Single<File> = Single.create { emitter ->
        ZipExtractor(zipFile.path, outputDir.path + File.separator).extract()
        zipFile.deleteFile()
        emitter.onSuccess(outputDir)
    }

    /**
     * Kiểm tra xem đã có thư mục background ở local chưa
     */
    fun hasCategoryFolder(context: Context, categoryFolder: String): Boolean {
        return File(context.filesDir, "$CLOUD_BACKGROUND_DIR/$categoryFolder").folderExists()
    }

    /**
     * Loads through Glide directly. It uses the same folder/thumbnail key as
     * loadCategoryThumbnail, so a URL resolved by either one is reused by the other.
     */
    fun loadCloudThumbnail(glide: RequestManager, cloud: BackgroundStoreItem.BackgroundCategoryModel, imageView: ImageView) {
        val storageRemoteReference = FirebaseStorage.getInstance().reference
            .child("neon_keyboard")
            .child("background")

        val remotePath = cloud.folder + "/" + cloud.thumbnail

        // A cached URL is loaded without any network check or Storage lookup.
        if (UrlCache.getInstance().containsUrl(remotePath)) {
            val url = UrlCache.getInstance().getUrl(remotePath)
            glide.load(url).into(imageView)
       } else {
           val context = imageView.context
           // With no cached URL and no network, the placeholder is shown and Storage is not
           // contacted.
           if (context.isNetworkAvailable()) {
               storageRemoteReference.child(cloud.folder).child(cloud.thumbnail)
                   .downloadUrl
                   .addOnSuccessListener {
                       loadGlideThumbnailFromUri(
                           remotePath,
                           glide,
                           imageView,
                           it
                       )
                   }
                   .addOnFailureListener { showGlideThumbnailFallback(glide, imageView, it) }
           } else {
               glide.load(R.drawable.placeholder_image).into(imageView)
           }
       }

    }

    /**
     * Works like loadCategoryThumbnail, but for a file inside the category's thumbnailFolder,
     * which is why that folder is part of the key.
     */
    fun loadFolderThumbnail(
        requestManager: RequestManager,
        category: BackgroundStoreItem.BackgroundCategoryModel,
        fileName: String,
        imageView: ImageView
    ) {
        val storageRemoteReference = FirebaseStorage.getInstance().reference
            .child("neon_keyboard")
            .child("background")

        // The cache key is the remote path below: folder, thumbnailFolder and file name.
        val remotePath = category.folder + "/" + category.thumbnailFolder + "/" + fileName

        if (UrlCache.getInstance().containsUrl(remotePath)) {

            val url = UrlCache.getInstance().getUrl(remotePath)
            loadUrlImage(imageView, url, requestManager)

        } else {
            val context = imageView.context

            if (context.isNetworkAvailable()) {
                storageRemoteReference.child(category.folder).child(category.thumbnailFolder).child(fileName)
                    .downloadUrl
                    .addOnSuccessListener { loadFolderThumbnailFromUri(remotePath, imageView, requestManager, it) }
                    .addOnFailureListener { showFolderThumbnailFallback(imageView, requestManager, it) }
                // Returning here keeps the placeholder below from loading while the URL lookup is
                // still pending.
                return
            }

            // Reached only when no URL is cached and the device is offline.
            loadResourceImage(imageView, R.drawable.placeholder_image, requestManager)
        }
    }

    /**
     * Same flow as loadCloudThumbnail, but it loads through the loadUrlImage and loadResourceImage
     * helpers instead of calling Glide itself.
     */
    fun loadCategoryThumbnail(
        requestManager: RequestManager,
        cloud: BackgroundStoreItem.BackgroundCategoryModel,
        imageView: ImageView
    ) {
        val storageRemoteReference = FirebaseStorage.getInstance().reference
            .child("neon_keyboard")
            .child("background")

        val remotePath = cloud.folder + "/" + cloud.thumbnail

        if (UrlCache.getInstance().containsUrl(remotePath)) {
            val url = UrlCache.getInstance().getUrl(remotePath)
            loadUrlImage(imageView, url, requestManager)
        } else {
            val context = imageView.context

            if (context.isNetworkAvailable()) {
                storageRemoteReference.child(cloud.folder).child(cloud.thumbnail)
                    .downloadUrl
                    .addOnSuccessListener {
                        loadCachedThumbnailFromUri(
                            remotePath,
                            imageView,
                            requestManager,
                            it
                        )
                    }
                    .addOnFailureListener { showThumbnailFallback(imageView, requestManager, it) }
                // Without this return, the placeholder load below would also run while the lookup
                // is pending.
                return

            }
            loadResourceImage(imageView, R.drawable.placeholder_image, requestManager)
        }
    }

    /**
     * The resolved URL is stored before loading, so later binds of the same remote path skip the
     * Storage lookup.
     */
    private fun loadCachedThumbnailFromUri(
        remotePath: String,
        view: ImageView,
        requestManager: RequestManager,
        uri: Uri
    ) {
        UrlCache.getInstance().putUrl(remotePath, uri.toString())
        loadUrlImage(view, uri.toString(), requestManager)
    }

    /**
     * The error is ignored. Any failure to resolve the URL leads to the placeholder image.
     */
    private fun showThumbnailFallback(
        view: ImageView,
        requestManager: RequestManager,
        error: Exception
    ) {
        loadResourceImage(view, R.drawable.placeholder_image, requestManager)
    }

    /**
     * Caches the URL string under remotePath, but hands Glide the Uri object itself.
     */
    private fun loadGlideThumbnailFromUri(
        remotePath: String,
        glide: RequestManager,
        view: ImageView,
        uri: Uri
    ) {
        UrlCache.getInstance().putUrl(remotePath, uri.toString())
        glide.load(uri).into(view)
    }

    private fun showGlideThumbnailFallback(
        glide: RequestManager,
        view: ImageView,
        error: Exception
    ) {
        glide.load(R.drawable.placeholder_image).into(view)
    }

    /**
     * Stores the URL under the three-part folder key built in loadFolderThumbnail.
     */
    private fun loadFolderThumbnailFromUri(
        remotePath: String,
        ivThumb: ImageView,
        requestManager: RequestManager,
        uri: Uri
    ) {
        UrlCache.getInstance().putUrl(remotePath, uri.toString())
        loadUrlImage(ivThumb, uri.toString(), requestManager)
    }

    /**
     * A failed lookup caches nothing, so the next bind tries Storage again.
     */
    private fun showFolderThumbnailFallback(
        ivThumb: ImageView,
        requestManager: RequestManager,
        error: Exception
    ) {
        loadResourceImage(ivThumb, R.drawable.placeholder_image, requestManager)
    }
}
