/*
 * Manages keyboard background assets kept under a cloud_background folder in app-private storage.
 * It downloads a tree JSON file and per-category zip archives from Firebase Storage under the
 * neon_keyboard path, and it loads remote thumbnails into ImageViews. Each download is returned as
 * a u0_2 value whose lambda receives a w0_2 emitter, and the Firebase task listeners report
 * success or failure through onSuccess or onError. A background download runs as a chain: the zip
 * is fetched, UnzipMapper hands it to FileUtils.unzip, and ThumbnailDownloadMapper fetches the
 * category thumbnail. The thumbnail loaders share ThumbnailUrlCache, keyed by storage path.
 */
package com.elrelin.telrotro.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.elrelin.telrotro.R
import com.elrelin.telrotro.model.BackgroundStoreItem
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import imageloader.loadImageResource
import imageloader.loadImageUrl
import java.io.File
import k9.a1_2
import k9.u0_2
import k9.w0_2
import kotlin.math.roundToInt
import m9.o_2

object BackgroundUtils {
    /**
     * Used both as the storage object name under neon_keyboard and as the local file name inside
     * the cloud_background root.
     */
    const val TREE_FILE_NAME = "background_tree.json"

    /**
     * Every local path here is built under filesDir/CLOUD_BACKGROUND_FOLDER, and a tree download
     * deletes this whole folder.
     */
    const val CLOUD_BACKGROUND_FOLDER = "cloud_background"


    /**
     * Read from preferences once, when the object is first used. storeUpdateTime does not change
     * it, so isTreeOutdated compares a fresh preference read against this captured value.
     */
    var lastUpdateTime: Long = AppPreferences.getInstance().getBackgroundUpdateTime()

    /**
     * Reads the preference again on every call, unlike lastUpdateTime.
     */
    fun readStoredUpdateTime(context: Context): Long = AppPreferences.getInstance().getBackgroundUpdateTime()

    fun storeUpdateTime(value: Long) {
        AppPreferences.getInstance().setBackgroundUpdateTime(value)
    }

    /**
     * Checks the root folder as a whole through FileUtils.hasFiles, not the tree file itself.
     */
    fun isTreeDownloaded(context: Context): Boolean {
        val root = File(context.filesDir, CLOUD_BACKGROUND_FOLDER)
        return FileUtils.hasFiles(root)
    }

    fun isCategoryDownloaded(context: Context, categoryFolder: String): Boolean {
        val folder = File(context.filesDir, "$CLOUD_BACKGROUND_FOLDER/$categoryFolder")
        return FileUtils.hasFiles(folder)
    }

    /**
     * Outdated when the times differ or the root is empty. For example, stored 100 and last 100
     * with files present gives false, while stored 100 and last 200 gives true.
     */
    fun isTreeOutdated(context: Context): Boolean {
        val storedTime = readStoredUpdateTime(context)
        pc.b_2.a.H("DOWNLOAD_TREE").a("$storedTime && $lastUpdateTime ")
        return storedTime != lastUpdateTime || !isTreeDownloaded(
            context
        )
    }

    /**
     * The returned value emits the local tree file at
     * filesDir/cloud_background/background_tree.json, and downloadTreeFile wipes the root before
     * fetching.
     */
    fun fetchBackgroundTree(mContext: Context): u0_2<File> {
        val root =
            FirebaseStorage.getInstance().reference.child("neon_keyboard")
        val destFolder = File(mContext.filesDir, CLOUD_BACKGROUND_FOLDER)
        val destFile = File(destFolder, TREE_FILE_NAME)

        return u0_2.S<File>({ emitter: w0_2<File> ->
            downloadTreeFile(
                destFolder,
                root,
                destFile,
                emitter
            )
        })
    }

    fun findBackgroundFile(context: Context, categoryFolder: String, fileName: String): File? {
        return getBackgroundFile(context, categoryFolder, fileName)
    }

    /**
     * Returns null both when the category folder holds nothing and when the named file is missing
     * from it.
     */
    fun getBackgroundFile(
        context: Context,
        categoryFolder: String,
        backgroundName: String
    ): File? {
        return if (!isCategoryDownloaded(context, categoryFolder)) {
            null
        } else {
            val backgroundFolder =
                File(context.filesDir, "$CLOUD_BACKGROUND_FOLDER/$categoryFolder")
            val backgroundFile = File(backgroundFolder, backgroundName)
            if (backgroundFile.exists()) backgroundFile else null
        }
    }

    fun downloadAndUnzipBackground(
        context: Context,
        folderStore: String,
        thumbnail: String,
        zipFileName: String,
        progressCallback: (Int) -> Unit
    ): u0_2<File> {
        // Progress is reported only for the zip download. The final emitted value is the
        // cloud_background root folder, not the category folder, because both mappers emit that
        // root.
        return downloadZipObservable(context, folderStore, zipFileName, progressCallback)
            .s0(UnzipMapper(context))
            .s0(ThumbnailDownloadMapper(folderStore, thumbnail))
    }

    /* ================= ZIP + THUMBNAIL CHAIN ================= */

    private fun downloadZipObservable(
        context: Context,
        folderStore: String,
        name: String,
        progressCallback: (progress: Int) -> Unit
    ): u0_2<File> {
        return u0_2.S<File>({ emitter: w0_2<File> ->
            downloadZipFile(context, folderStore, name, progressCallback, emitter)
        })
    }

    private fun downloadZipFile(
        context: Context,
        folderStore: String,
        name: String,
        progressCallback: (progress: Int) -> Unit,
        emitter: w0_2<File>
    ) {
        // Any previously extracted copy of the category is deleted before the new download, so
        // stale files do not mix with the new ones.
        val categoryFolder = File(context.filesDir, "$CLOUD_BACKGROUND_FOLDER/$folderStore")

        // The zip goes to the root rather than inside the category folder, e.g. name "a.zip" gives
        // filesDir/cloud_background/a.zip.
        val zipFile = File(context.filesDir, "$CLOUD_BACKGROUND_FOLDER/$name")

        if (categoryFolder.exists()) {
            FileUtils.deleteRecursive(categoryFolder)
        }

        val categoryRef =
            FirebaseStorage.getInstance().reference.child("neon_keyboard")
                .child("background")
                .child(folderStore)

        // Remote path is neon_keyboard/background/<folderStore>/<name>.
        categoryRef.child(name).getFile(zipFile).addOnSuccessListener {
            emitter.onSuccess(zipFile)
        }.addOnFailureListener(
            emitter::onError
        ).addOnProgressListener { taskSnapshot ->
            val progress = (100.0f * taskSnapshot.bytesTransferred / taskSnapshot.totalByteCount)
            progressCallback(progress.roundToInt())
        }
    }

    private fun createUnzipObservable(context: Context, zipFile: File, outputFolder: File): u0_2<File> {
        return u0_2.S<File> { emitter: w0_2<File> ->
            finishUnzip(zipFile, outputFolder, emitter)
        }
    }

    private fun finishUnzip(
        zipFile: File,
        outputFolder: File,
        emitter: w0_2<File>
    ) {
        // outputFolder is not passed to unzip and is only the emitted value. onSuccess runs after
        // unzip returns, so if unzip throws it is never reached.
        FileUtils.unzip(zipFile)
        emitter.onSuccess(outputFolder)
    }

    private fun downloadThumbnailFile(
        folderStore: String,
        thumbnail: String,
        rootFolder: File
    ): u0_2<File> {
        return u0_2.S<File>({ emitter: w0_2<File> ->
            downloadCategoryThumbnail(
                rootFolder,
                thumbnail,
                folderStore,
                emitter
            )
        })
    }

    private fun downloadCategoryThumbnail(
        rootFolder: File,
        thumbnail: String,
        folderStore: String,
        emitter: w0_2<File>
    ) {
        // The thumbnail is saved directly in the root folder under its storage file name.
        val thumbFile = File(rootFolder, thumbnail)
        val categoryRef =
            FirebaseStorage.getInstance().reference.child("neon_keyboard").child("background")
                .child(folderStore)
        categoryRef.child(thumbnail).getFile(thumbFile).addOnSuccessListener {
            // Emits the root folder rather than thumbFile, so the chain's result stays the folder.
            emitter.onSuccess(rootFolder)
        }.addOnFailureListener(emitter::onError)
    }

    /* ================= GLIDE ================= */

    fun loadCategoryThumbnail(
        requestManager: RequestManager,
        cloud: BackgroundStoreItem.BackgroundCategoryModel,
        imageView: ImageView
    ) {
        val groupRef =
            FirebaseStorage.getInstance().reference.child("neon_keyboard").child("background")
        // Matches the storage path below background, e.g. folder "neon" with thumbnail "t.png"
        // gives "neon/t.png".
        val pathKey = "${cloud.folder}/${cloud.thumbnail}"

        // A cache hit loads straight away and skips the network check.
        if (ThumbnailUrlCache.getInstance().contains(pathKey)) {
            loadImageUrl(imageView, ThumbnailUrlCache.getInstance().get(pathKey), requestManager)
            return
        }
        // When offline or when the URL lookup fails, the placeholder is shown. Failures are not
        // cached, so a later call tries again.
        if (NetworkUtils.isNetworkAvailable(imageView.context)) {
            groupRef.child(cloud.folder).child(cloud.thumbnail).downloadUrl
                .addOnSuccessListener {
                    ThumbnailUrlCache.getInstance().put(pathKey, it.toString())
                    loadImageUrl(imageView, it.toString(), requestManager)
                }.addOnFailureListener {
                    loadImageResource(imageView, R.drawable.ic_placeholder, requestManager)
                }
        } else {
            loadImageResource(imageView, R.drawable.ic_placeholder, requestManager)
        }
    }

    /**
     * Works like loadCategoryThumbnail but goes through the RequestManager directly. On success it
     * caches the URL string but loads the Uri object.
     */
    fun loadCategoryThumbnailGlide(
        glide: RequestManager,
        cloud: BackgroundStoreItem.BackgroundCategoryModel,
        imageView: ImageView
    ) {
        val groupRef =
            FirebaseStorage.getInstance().reference.child("neon_keyboard").child("background")
        val pathKey = "${cloud.folder}/${cloud.thumbnail}"

        if (ThumbnailUrlCache.getInstance().contains(pathKey)) {
            glide.load(ThumbnailUrlCache.getInstance().get(pathKey)).into(imageView)
            return
        }

        if (NetworkUtils.isNetworkAvailable(imageView.context)) {
            groupRef.child(cloud.folder).child(cloud.thumbnail).downloadUrl
                .addOnSuccessListener {
                    ThumbnailUrlCache.getInstance().put(pathKey, it.toString())
                    glide.load(it).into(imageView)
                }.addOnFailureListener {
                    glide.load(R.drawable.ic_placeholder).into(imageView)
                }
        } else {
            glide.load(R.drawable.ic_placeholder).into(imageView)
        }
    }

    fun loadPhotoThumbnail(
        requestManager: RequestManager,
        category: BackgroundStoreItem.BackgroundCategoryModel,
        fileName: String,
        imageView: ImageView
    ) {
        val groupRef =
            FirebaseStorage.getInstance().reference.child("neon_keyboard").child("background")
        // The cache key follows the storage path: category.folder, thumbnailFolder and file name.
        val pathKey = "${category.folder}/${category.thumbnailFolder}/${fileName}"

        if (ThumbnailUrlCache.getInstance().contains(pathKey)) {
            loadImageUrl(imageView, ThumbnailUrlCache.getInstance().get(pathKey), requestManager)
            return
        }
        if (NetworkUtils.isNetworkAvailable(imageView.context)) {
            // Resolves neon_keyboard/background/<folder>/<thumbnailFolder>/<fileName>, the same
            // path the cache key mirrors.
            groupRef.child(category.folder).child(category.thumbnailFolder).child(fileName).downloadUrl
                .addOnSuccessListener {
                    ThumbnailUrlCache.getInstance().put(pathKey, it.toString())
                    loadImageUrl(imageView, it.toString(), requestManager)
                }.addOnFailureListener {
                    loadImageResource(imageView, R.drawable.ic_placeholder, requestManager)
                }
        } else {
            loadImageResource(imageView, R.drawable.ic_placeholder, requestManager)
        }
    }

    /* ================= TREE ================= */

    private fun downloadTreeFile(
        folderStore: File,
        cloudFolder: StorageReference,
        destFile: File,
        emitter: w0_2<File>
    ) {

        // Clear old cache
        if (folderStore.exists()) {
            // Deletes the whole root, including every extracted category, so a tree refresh leaves
            // isCategoryDownloaded false until categories are fetched again.
            FileUtils.deleteRecursive(folderStore)
        }


        // Recreate folder
        if (!folderStore.mkdir()) {
            // Returning here keeps the download from starting into a folder that does not exist.
            emitter.onError(Throwable("Cannot create cloud sticker folder!"))
            return
        }
        // The tree sits directly under neon_keyboard, not under its background child.
        cloudFolder.child(TREE_FILE_NAME).getFile(destFile).addOnSuccessListener {
            emitter.onSuccess(destFile)
        }.addOnFailureListener(emitter::onError)
    }

    /* ================= MAPPERS ================= */

    class UnzipMapper(private val context: Context) :
        o_2<File, a1_2<out File>> {
        /**
         * Maps the downloaded zip to the unzip step. The trailing slash on the path is dropped by
         * java.io.File, so the emitted folder is the cloud_background root.
         */
        @Throws(Exception::class)
        override fun apply(zipFile: File): a1_2<out File> {
            val outputFolder = File(context.filesDir, CLOUD_BACKGROUND_FOLDER + "/")
            return createUnzipObservable(context, zipFile, outputFolder)
        }
    }

    /**
     * Carries folderStore and thumbnail from downloadAndUnzipBackground into the last step, which
     * receives the root folder from UnzipMapper.
     */
    class ThumbnailDownloadMapper(
        private val folderStore: String,
        private val thumbnail: String
    ) : o_2<File, a1_2<out File>> {
        @Throws(Exception::class)
        override fun apply(rootFolder: File): a1_2<out File> {
            return downloadThumbnailFile(folderStore, thumbnail, rootFolder)
        }
    }
}
