/*
 * Resolves where a background thumbnail comes from and whether a category's assets can be used,
 * delegating to AssetPackUtils for installed asset packs and CloudBackgroundManager for locally
 * stored folders. getBackgroundResource tries the asset pack file first, then the local cloud
 * file, and otherwise returns a Firebase Storage reference, so callers receive Any and must handle
 * each kind. Listener registration passes straight through to the AssetPackUtils instance.
 */
package app.background2

import android.content.Context
import com.elrelin.telrotro.utils.AssetPackUtils
import com.elrelin.telrotro.utils.CloudBackgroundManager
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.firebase.storage.FirebaseStorage

/**
 * Responsible for locating background resources (from Asset Packs, local files or Cloud Storage)
 * and resolving the correct data source for the UI.
 */
object BackgroundAssetRepository {

    fun areAssetsReady(context: Context): Boolean {
        return AssetPackUtils.getInstance(context).isReady()
    }

    fun isCategoryInLocalStore(context: Context, categoryFolder: String): Boolean {
        return CloudBackgroundManager.hasCategoryFolder(context, categoryFolder)
    }

    fun isCategoryInstalled(context: Context, categoryFolder: String): Boolean {
        return AssetPackUtils.getInstance(context).isInstalled(context, categoryFolder)
    }

    /**
     * A category is available if the asset pack has it installed or the local store holds its
     * folder; the local check runs only when the pack check is false.
     */
    fun isCategoryAvailable(context: Context, categoryFolder: String): Boolean {
        return isCategoryInstalled(context, categoryFolder) ||
            isCategoryInLocalStore(context, categoryFolder)
    }

    fun registerAssetPackListener(context: Context, listener: AssetPackStateUpdateListener?) {
        AssetPackUtils.getInstance(context).registerListener(listener)
    }

    fun unregisterAssetPackListener(context: Context, listener: AssetPackStateUpdateListener) {
        AssetPackUtils.getInstance(context).unregisterListener(listener)
    }

    /**
     * Building the storage reference with child() makes no network call, so the fallback is
     * returned even when nothing exists at that path.
     */
    fun getBackgroundResource(context: Context, folder: String, thumbnail: String): Any {
        // 1. Try Asset Pack
        val assetFile = AssetPackUtils.getInstance(context)
            .getThumbnailFile(folder, thumbnail)

        if (assetFile != null) {
            return assetFile
        }

        // 2. Try Cloud Manager (local file)
        val cloudFile = CloudBackgroundManager
            .getCloudBackgroundFileOrNull(context, folder, thumbnail)

        if (cloudFile != null) {
            return cloudFile
        }

        // 3. Fallback to Firebase Storage Reference
        return FirebaseStorage.getInstance()
            .reference
            .child("neon_keyboard")
            .child("background")
            .child(folder)
            .child(thumbnail)
    }
}
