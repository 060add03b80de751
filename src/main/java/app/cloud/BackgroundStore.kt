/*
 * Saves keyboard background images as PNG files in the app's private files directory and loads the
 * background catalog for a store screen. saveBackgroundPair writes a chosen image, given as a
 * bitmap or a path, twice: unblurred to the temp origin file, and blurred or plain to the temp
 * file. blurSavedBackground later re-blurs from that temp origin file, so saveBackgroundPair must
 * have run first. The Single factories do this work on subscription. The catalog merges a color
 * category, a gradient category and categories parsed from a downloaded JSON tree, and is cached
 * in the companion for all instances.
 */
package app.cloud

import android.content.Context
import android.graphics.Bitmap
import androidx.core.util.Pair
import com.elrelin.telrotro.R
import com.elrelin.telrotro.model.BackgroundStoreItem
import com.elrelin.telrotro.model.BackgroundStoreItem.BackgroundCategoryModel
import com.elrelin.telrotro.model.BackgroundStoreItem.ColorBackgroundCategoryModel
import com.elrelin.telrotro.model.BackgroundStoreItem.GradientBackgroundCategoryModel
import com.elrelin.telrotro.model.GradientColor
import com.elrelin.telrotro.utils.BlurUtils
import com.elrelin.telrotro.utils.FileUtils
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException

class BackgroundStore(private val mContext: Context) {
    /**
     * Returns (origin path, temp path). Only the blurred copy is recycled here, so the caller
     * still owns bitmap. blurLevel 3 gives 3 / 3f * 25 = 25 as the blur amount and blurLevel 1
     * gives about 8.33; zero or below writes an unblurred copy.
     */
    fun saveBackgroundPair(bitmap: Bitmap, blurLevel: Int): Pair<String, String> {
        val originBackgroundPath = saveBitmap(bitmap, TEMP_ORIGIN_BACKGROUND_FILE_NAME)
        val tempBackgroundPath = if (blurLevel > 0) {
            val percent = blurLevel / 3f
            var blurredBitmap: Bitmap? = null
            try {
                blurredBitmap = BlurUtils.blur(bitmap, 25 * percent)
                saveBitmap(blurredBitmap!!, TEMP_BACKGROUND_FILE_NAME)
            } finally {
                blurredBitmap?.recycle()
            }
        } else {
            saveBitmap(bitmap, TEMP_BACKGROUND_FILE_NAME)
        }
        return Pair(originBackgroundPath, tempBackgroundPath)
    }

    /**
     * Overwrites any existing file of that name with a lossless PNG, for which the quality
     * argument of 100 is ignored, and returns the file's path.
     */
    private fun saveBitmap(bitmap: Bitmap, fileName: String): String {
        val outputFile = File(mContext.filesDir, fileName)
        FileOutputStream(outputFile).apply {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
            close()
        }
        return outputFile.path
    }

    /**
     * Decodes the temp origin file at the display's pixel width and height and rewrites only the
     * temp file, leaving the unblurred source in place so the blur level can be changed again and
     * again. It uses the same blurLevel-to-amount scaling as saveBackgroundPair.
     */
    fun blurSavedBackground(blurLevel: Int): String {
        val filePath = File(mContext.filesDir, TEMP_ORIGIN_BACKGROUND_FILE_NAME).path
        val metrics = mContext.resources.displayMetrics
        val originalBitmap = FileUtils.loadBitmapFromPath(filePath, metrics.widthPixels, metrics.heightPixels)

        // When no blur is requested, the decoded image is saved again as is, and the finally block
        // still recycles it after the early return.
        if (blurLevel <= 0) {
            try {
                return saveBitmap(originalBitmap!!, TEMP_BACKGROUND_FILE_NAME)
            } finally {
                originalBitmap.recycle()
            }
        }

        val percent = blurLevel / 3f
        var blurredBitmap: Bitmap? = null
        return try {
            blurredBitmap = BlurUtils.blur(originalBitmap, 25 * percent)
            saveBitmap(blurredBitmap!!, TEMP_BACKGROUND_FILE_NAME)
        } finally {
            // Both bitmaps are recycled whether or not the blur or the save throws.
            originalBitmap.recycle()
            blurredBitmap?.recycle()
        }
    }

    fun createBlurredBackground(blurLevel: Int): Single<String> {
        // The work runs when the Single is subscribed, on whatever scheduler the caller chooses;
        // an IOException is logged and forwarded through onError.
        return Single.create { emitter: SingleEmitter<String> ->
            try {
                emitter.onSuccess(blurSavedBackground(blurLevel))
            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }

    fun createBackgroundPairFromPath(backgroundPath: String, blurLevel: Int): Single<Pair<String, String>> {
        return Single.create { emitter: SingleEmitter<Pair<String, String>> ->
            try {
                // Decodes at the display dimensions. It recycles the decoded bitmap once both
                // files are written, because saveBackgroundPair leaves its input alive.
                val metrics = mContext.resources.displayMetrics
                val originalBackgroundBitmap = FileUtils.loadBitmapFromPath(
                    backgroundPath,
                    metrics.widthPixels,
                    metrics.heightPixels
                )
                try {
                    emitter.onSuccess(saveBackgroundPair(originalBackgroundBitmap, blurLevel))
                } finally {
                    originalBackgroundBitmap.recycle()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }

    /**
     * Each getter builds a new File under filesDir on every access, and none of them checks that
     * the file exists.
     */
    val backgroundFile: File
        get() = File(mContext.filesDir, KEYBOARD_BACKGROUND_FILE_NAME)

    val originBackgroundFile: File
        get() = File(mContext.filesDir, ORIGIN_BACKGROUND_FILE_NAME)

    val tempBackgroundFile: File
        get() = File(mContext.filesDir, TEMP_BACKGROUND_FILE_NAME)

    val tempOriginBackgroundFile: File
        get() = File(mContext.filesDir, TEMP_ORIGIN_BACKGROUND_FILE_NAME)

    /**
     * Unlike createBackgroundPairFromPath, this does not recycle the bitmap, because it belongs to
     * the caller.
     */
    fun createBackgroundPairFromBitmap(bitmap: Bitmap, blurLevel: Int): Single<Pair<String, String>> {
        return Single.create { emitter: SingleEmitter<Pair<String, String>> ->
            try {
                emitter.onSuccess(saveBackgroundPair(bitmap, blurLevel))
            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }

    /**
     * Reads the downloaded category tree from filesDir and copies it into a new mutable list; use
     * closes the reader even when parsing throws. A missing file makes FileReader throw to the
     * caller.
     */
    private fun loadBackgroundTree(context: Context): List<BackgroundCategoryModel> {
        val file = File(context.filesDir, "cloud_background/background_tree.json")
        val backgroundCategoryList: MutableList<BackgroundCategoryModel> = ArrayList<BackgroundCategoryModel>()
        val typeToken = BackgroundCategoryListToken().type
        val gson = Gson()
        JsonReader(FileReader(file)).use { reader ->
            backgroundCategoryList.addAll(gson.fromJson<Collection<BackgroundCategoryModel>>(reader, typeToken))
        }
        return backgroundCategoryList
    }

    /**
     * Reads the JSON file again on every subscription, without using or filling cachedItems.
     */
    fun observeBackgroundCategories(context: Context): Single<List<BackgroundCategoryModel>> {
        return Single.create { emitter: SingleEmitter<List<BackgroundCategoryModel>> ->
            emitter.onSuccess(loadBackgroundTree(context))
        }
    }

    /**
     * Copies the color resource into a list and puts Int.MAX_VALUE first, so N resource colors
     * give N + 1 entries, all in a single category.
     */
    private fun loadColorCategory(context: Context): List<ColorBackgroundCategoryModel> {
        val colorValues = context.resources.getIntArray(R.array.background_colors)
        val colors: MutableList<Int> = java.util.ArrayList<Int>()
        for (color in colorValues) {
            colors.add(color)
        }
        colors.add(0, Int.MAX_VALUE)
        val colorTitle = context.resources.getString(R.string.color)
        val colorCategory = ColorBackgroundCategoryModel(colorTitle, colors)
        return listOf(colorCategory)
    }

    private fun loadGradientCategory(context: Context): List<GradientBackgroundCategoryModel> {
        val gradientArray = context.resources.getIntArray(R.array.background_gradients)
        val gradientList: MutableList<GradientColor?> = java.util.ArrayList<GradientColor?>()
        // The resource holds start/end pairs, so entries [a, b, c, d] become GradientColor(a, b)
        // and GradientColor(c, d). The array needs an even length, because i + 1 is read for each
        // even i.
        for (i in gradientArray.indices step 2) {
            gradientList.add(GradientColor(gradientArray[i], gradientArray[i + 1]))
        }
        // A null entry goes first, so the list holds one more entry than there are pairs.
        gradientList.add(0, null)

        val colorTitle = context.getString(R.string.gradient)
        val gradientCategoryModel = GradientBackgroundCategoryModel(colorTitle, gradientList)
        return listOf(gradientCategoryModel)
    }

    fun loadAllBackgrounds(context: Context): Single<List<BackgroundStoreItem>> {
        return Single.create { emitter: SingleEmitter<List<BackgroundStoreItem>> ->
            try {
                // The companion holds this cache, so every BackgroundStore shares it. Once it is
                // filled, later calls return it without reading files or resources, even for a
                // different context.
                val cached = cachedItems
                if (cached != null) {
                    emitter.onSuccess(cached)
                    return@create
                }
                val allData = loadBackgroundTree(context)
                val colorData = loadColorCategory(context)
                val gradientData = loadGradientCategory(context)
                // The order is fixed: colors, then gradients, then the downloaded categories.
                val list: MutableList<BackgroundStoreItem> = java.util.ArrayList<BackgroundStoreItem>()
                list.addAll(colorData)
                list.addAll(gradientData)
                list.addAll(allData)
                cachedItems = list
                emitter.onSuccess(list)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    companion object {
        const val KEYBOARD_BACKGROUND_FILE_NAME: String = "keyboard_background.png"
        const val TEMP_BACKGROUND_FILE_NAME: String = "keyboard_background_temp.png"
        const val ORIGIN_BACKGROUND_FILE_NAME: String = "keyboard_background_origin.png"
        const val TEMP_ORIGIN_BACKGROUND_FILE_NAME: String = "keyboard_background_temp_origin.png"
        /**
         * Only loadAllBackgrounds sets this, after a successful load; null means nothing is cached
         * yet.
         */
        var cachedItems: List<BackgroundStoreItem>? = null
    }
}
