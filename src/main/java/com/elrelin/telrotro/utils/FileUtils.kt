package com.elrelin.telrotro.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

/**
 * File helpers for the keyboard background images and the downloaded cloud folders.
 */
object FileUtils {
    /**
     * Decodes the image at path, halved in size as long as it stays at least width x height.
     */
    @Throws(IOException::class)
    fun loadBitmapFromPath(path: String, width: Int, height: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: throw IOException("Cannot decode $path")
    }

    /**
     * Replaces destination with a copy of source.
     */
    @Throws(IOException::class)
    fun copyFile(source: File, destination: File) {
        source.copyTo(destination, overwrite = true)
    }
}

fun File.folderExists(): Boolean = isDirectory

@JvmName("deleteFolderTree")
fun File.deleteFolder() {
    deleteRecursively()
}

fun File.deleteFile() {
    delete()
}

/**
 * A folder counts as cached once a download has put a file in it.
 */
fun isFolderCached(folder: File): Boolean = folder.isDirectory && !folder.list().isNullOrEmpty()

fun deleteFolder(folder: File) {
    folder.deleteRecursively()
}
