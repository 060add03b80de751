package com.elrelin.telrotro.utils

import android.content.Context
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import java.io.File

/**
 * Play Asset Delivery wrapper for the pack that ships the background store's category images,
 * one folder a category.
 */
class AssetPackUtils private constructor(context: Context) {
    private val manager: AssetPackManager = AssetPackManagerFactory.getInstance(context.applicationContext)

    /** The pack's assets folder, or null while the pack is not on the device. */
    private fun assetsPath(): String? = manager.getPackLocation(PACK_NAME)?.assetsPath()

    fun isReady(): Boolean = assetsPath() != null

    fun isInstalled(context: Context, folder: String): Boolean =
        assetsPath()?.let { File(it, folder).isDirectory } == true

    fun registerListener(listener: AssetPackStateUpdateListener?) {
        if (listener != null) manager.registerListener(listener)
    }

    fun unregisterListener(listener: AssetPackStateUpdateListener) = manager.unregisterListener(listener)

    fun getThumbnailFile(folder: String, thumbnail: String): File? =
        assetsPath()?.let { File(File(it, folder), thumbnail) }?.takeIf { it.isFile }

    companion object {
        private const val PACK_NAME = "background"

        @Volatile
        private var instance: AssetPackUtils? = null

        @JvmStatic
        fun getInstance(context: Context): AssetPackUtils =
            instance ?: synchronized(this) { instance ?: AssetPackUtils(context).also { instance = it } }
    }
}
