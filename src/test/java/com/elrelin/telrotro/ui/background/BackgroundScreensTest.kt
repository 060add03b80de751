/*
 * Exercises the background editor, the background store and the running keyboard together, with
 * native graphics so bitmaps hold real pixels. A temporary folder acts as the storage bucket
 * through a system property, so downloads read whatever neonPack puts there. Test photos are PNGs
 * that are black on one side and white on the other; reading one pixel's red channel near the edge
 * measures the blur. Screens are driven by clicks and settle. await polls a condition until it is
 * non-null, settling the looper between polls.
 */
package com.elrelin.telrotro.ui.background

import com.elrelin.telrotro.startWorkManagerAnew
import com.elrelin.telrotro.closeAppDatabase
import com.elrelin.telrotro.resetViewModelFactory
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.background2.BackgroundStoreViewModel
import app.cloud.BackgroundStore
import com.canhub.cropper.CropImageView
import com.elrelin.telrotro.R
import com.elrelin.telrotro.keyboard.SoftKeyboard
import com.elrelin.telrotro.model.BackgroundStoreItem
import com.elrelin.telrotro.model.GradientColor
import com.elrelin.telrotro.room.database.AppDatabase
import com.elrelin.telrotro.ui.background.backgroundStore.BackgroundStoreActivity
import com.elrelin.telrotro.utils.AppPreferences
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import com.google.firebase.storage.FirebaseStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundScreensTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences.getInstance()
    private lateinit var bucket: File

    @Before
    fun setUp() {
        bucket = tmp.newFolder("bucket")
        // Storage reads from this folder while the property is set; tearDown clears it.
        System.setProperty(FirebaseStorage.FOLDER_PROPERTY, bucket.path)
        // Clears the cached category list so each test reads the category tree again.
        BackgroundStore.cachedItems = null
        // Lifecycle's view-model factory, WorkManager and App Startup are static instances.
        resetViewModelFactory()
        startWorkManagerAnew()
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseStorage.FOLDER_PROPERTY)
        closeAppDatabase()
    }

    /**
     * Ten rounds by default; await settles one round per poll.
     */
    private fun settle(times: Int = 10) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * Up to 500 polls, each with 100 ms of looper time and 20 ms of sleep, so about ten seconds of
     * real waiting before it fails with "no" plus the name. The return inside let leaves await
     * itself with the value.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(500) {
            value()?.let { return it }
            settle(1)
        }
        error("no $what")
    }

    /**
     * paint depends only on x, so every column is one colour. Parent folders are created so the
     * file can sit under a new subfolder.
     */
    private fun png(file: File, width: Int, height: Int, paint: (Int) -> Int): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) for (y in 0 until height) bitmap.setPixel(x, y, paint(x))
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Decodes the file on each call and returns the ARGB int, comparable with the Color constants.
     */
    private fun pixel(file: File, x: Int, y: Int) = BitmapFactory.decodeFile(file.path).getPixel(x, y)

    private fun editor(intent: Intent = Intent(app, BackgroundActivity::class.java)): Activity =
        Robolectric.buildActivity(BackgroundActivity::class.java, intent).setup().get().also { settle() }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }

    /** Picks the photo on the editor and crops it as it comes. */
    private fun pickAndCrop(screen: Activity, photo: File) {
        // The cropper asks EGL for the largest texture, which this host lacks: its own fallback.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        screen.click(R.id.tvChangeBackground)
        // The change button must launch a GET_CONTENT pick. The test answers it with the photo's
        // file Uri as the result data.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        settle()
        val crop = screen.findViewById<CropImageView>(R.id.crop_image_view)
        // getCroppedImage stays null until the photo has loaded into the crop view.
        await("photo in the crop view") { crop.getCroppedImage() }
        // The crop frame is 8:5 within 0.02. The test photos are 800×500, already that ratio, so
        // the whole photo is kept.
        assertEquals(8f / 5, crop.cropRect!!.width().toFloat() / crop.cropRect!!.height(), 0.02f)
        screen.click(R.id.btnDone)
    }

    /**
     * Only the children the RecyclerView currently has attached.
     */
    private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /** The keyboard running on an EditText, as SoftKeyboardTest starts it. */
    private fun keyboardBackground(): ImageView {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val edit = EditText(host).also { host.setContentView(it) }
        val info = EditorInfo()
        // A new service each call, bound to its own field as in SoftKeyboardTest.
        val ime = Robolectric.setupService(SoftKeyboard::class.java)
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(edit.onCreateInputConnection(info), info)
        val input = ime.onCreateInputView()
        ime.setInputView(input)
        ime.onStartInputView(info, false)
        settle()
        return input.findViewById(R.id.imgBackgroundKeyboard)
    }

    @Test
    fun aPickedPhotoCroppedBlurredAndDimmedBecomesTheKeyboardBackground() {
        // Black on the left, white on the right: blurring greys the middle.
        val photo = png(tmp.newFile("photo.png"), 800, 500) { x -> if (x < 400) Color.BLACK else Color.WHITE }
        val screen = editor()
        pickAndCrop(screen, photo)

        // The adjust panel becomes visible once the cropped photo is loaded.
        await("edited photo") { screen.findViewById<View>(R.id.lnAdjust)?.takeIf { it.visibility == View.VISIBLE } }
        screen.click(R.id.cbBlurBackground)
        // High blur is stored as keyBlurLevel 3, as asserted below.
        screen.click(R.id.rbBlurHigh)
        screen.click(R.id.cbDim)
        screen.click(R.id.flContainerApply)
        assertEquals(app.getString(R.string.background_applied), await("toast") { ShadowToast.getTextOfLatestToast() })

        assertTrue(prefs.isUsingCustomizeBackground)
        assertEquals(BackgroundType.TYPE_IMAGE.value, prefs.keyBackgroundType)
        assertEquals(3, prefs.keyBlurLevel)
        assertTrue(prefs.isDimBackground)
        val shown = File(prefs.customizeBackgroundPath!!)
        val origin = File(prefs.customizeBackgroundPathOrigin!!)
        assertEquals(listOf("keyboard_background.png", "keyboard_background_origin.png"), listOf(shown.name, origin.name))
        val width = app.resources.displayMetrics.widthPixels
        val size = BitmapFactory.decodeFile(origin.path)
        // The saved original is scaled to the screen width and keeps 8:5; for example, a width of
        // 320 gives a height of 200.
        assertEquals(listOf(width, width * 5 / 8), listOf(size.width, size.height))
        val middle = width / 2
        // The original stays unblurred: 30 px either side of the middle is still pure black and
        // pure white. In the shown file, 10 px left of the middle is no longer black.
        assertEquals(listOf(Color.BLACK, Color.WHITE), listOf(pixel(origin, middle - 30, 10), pixel(origin, middle + 30, 10)))
        assertNotEquals(Color.BLACK, pixel(shown, middle - 10, 10))
        // The apply step broadcasts action_change_theme so a running keyboard reloads its
        // background.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "action_change_theme" })
    }

    @Test
    fun aGradientFromTheStoreIsShownByTheRunningKeyboard() {
        val keyboard = keyboardBackground()
        val gradients = BackgroundStoreItem.GradientBackgroundCategoryModel("Gradient",
            listOf(null, GradientColor(0xFFFF512F.toInt(), 0xFFDD2476.toInt()), GradientColor(0xFF1D976C.toInt(), 0xFF93F9B9.toInt())))
        val category = Robolectric.buildActivity(BackgroundStoreActivity::class.java,
            Intent(app, BackgroundStoreActivity::class.java).putExtra(BackgroundStoreActivity.EXTRA_CATEGORY, gradients)).setup().get()
        settle()
        assertEquals(2, rows(category).size)
        // The second row opens the second gradient in the editor, through the intent the click
        // started.
        rows(category)[1].performClick()
        val screen = editor(shadowOf(category).nextStartedActivity)
        screen.click(R.id.flContainerApply)

        assertEquals(BackgroundType.TYPE_GRADIENT.value, prefs.keyBackgroundType)
        // The keyboard was started before the apply, so its background must have changed live.
        val shown = keyboard.drawable as GradientDrawable
        assertEquals(listOf(0xFF1D976C.toInt(), 0xFF93F9B9.toInt()), shown.colors!!.toList())
    }

    @Test
    fun blurIsOffMediumOrHighAndIsAlwaysMadeFromTheUnblurredPhoto() {
        // A photo applied earlier, black then white, as the editor finds it when it opens.
        val origin = png(File(app.filesDir, "keyboard_background_origin.png"), 320, 200) { x -> if (x < 160) Color.BLACK else Color.WHITE }
        prefs.customizeBackgroundPathOrigin = origin.path
        prefs.customizeBackgroundPath = origin.copyTo(File(app.filesDir, "keyboard_background.png"), true).path
        prefs.isUsingCustomizeBackground = true
        prefs.keyBackgroundType = BackgroundType.TYPE_IMAGE.value
        val screen = editor()
        // The editor writes its preview here, and nearTheEdge reads it.
        val temp = File(app.filesDir, "keyboard_background_temp.png")
        // The blur runs in the background while the progress bar shows.
        fun nearTheEdge() = await("the blur") { screen.findViewById<View>(R.id.progressBar).takeUnless { it.isShown } }
            .let { Color.red(pixel(temp, 150, 10)) }

        screen.click(R.id.cbBlurBackground)
        val medium = nearTheEdge()
        screen.click(R.id.rbBlurHigh)
        val high = nearTheEdge()
        screen.click(R.id.rbBlurMedium)
        // Going back to medium gives the same value as before, so each level is blurred from the
        // unblurred original rather than from the last result.
        assertEquals(medium, nearTheEdge())
        // Medium lies strictly between 0 and high.
        assertTrue("$medium < $high", medium in 1 until high)
        screen.click(R.id.cbBlurBackground)
        assertEquals(0, nearTheEdge())
        screen.click(R.id.flContainerApply)
        await("saved") { ShadowToast.getTextOfLatestToast() }
        assertEquals(0, prefs.keyBlurLevel)
        // Applied with blur off, the saved file keeps pure black at that pixel.
        assertEquals(0, Color.red(pixel(File(prefs.customizeBackgroundPath!!), 150, 10)))

        // Blur chosen before the next photo, not yet saved, applies to that photo.
        screen.click(R.id.cbBlurBackground)
        assertEquals(medium, nearTheEdge())
        pickAndCrop(screen, png(tmp.newFile("next.png"), 800, 500) { x -> if (x < 400) Color.WHITE else Color.BLACK })
        // The new photo is white on the left. The wait ends once the preview's corner turns white;
        // the pixel just left of the middle is then below 255 because the medium blur was applied.
        val next = await("next photo") { BitmapFactory.decodeFile(temp.path)?.takeIf { Color.red(it.getPixel(10, 10)) == 255 } }
        assertTrue(Color.red(next.getPixel(next.width / 2 - 10, 10)) < 255)
    }

    @Test
    fun aSaveThatFailsSaysSo() {
        // A temp file with text, not an image, sits where the editor keeps its preview.
        File(app.filesDir, "keyboard_background_temp.png").writeText("new")
        // The live file cannot be replaced: a folder with a file in it stands in its place.
        File(app.filesDir, "keyboard_background.png/kept").apply { parentFile!!.mkdirs() }.writeText("kept")
        // The editor opens on a red colour background, which Apply then tries to save.
        val screen = editor(Intent(app, BackgroundActivity::class.java).putExtra(BackgroundFragment.EXTRA_COLOR, Color.RED))
        screen.click(R.id.flContainerApply)
        assertEquals(app.getString(R.string.background_apply_failed), await("toast") { ShadowToast.getTextOfLatestToast() })
    }

    private fun neonPack(withThumbnail: Boolean) {
        // The pack's zip holds one entry, a.jpg, which contains PNG bytes.
        val zip = File(bucket, "neon_keyboard/background/neon/neon.zip").apply { parentFile!!.mkdirs() }
        val image = png(tmp.newFile("a.png"), 64, 40) { Color.BLUE }
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("a.jpg"))
            it.write(image.readBytes())
            it.closeEntry()
        }
        // The thumbnail is written only when asked. The failed-download test builds the pack
        // without it and expects the download to fail.
        if (withThumbnail) png(File(bucket, "neon_keyboard/background/neon/neon.png"), 8, 8) { Color.BLUE }
    }

    /**
     * These fields match the Neon entry written to background_tree.json below.
     */
    private val neon = BackgroundStoreItem.BackgroundCategoryModel("Neon", "neon", "thumbs", "neon.png", listOf("a.jpg"), "neon.zip")

    @Test
    fun aStoreCategoryIsDownloadedUnpackedAndItsImageApplied() {
        File(app.filesDir, "cloud_background/background_tree.json").apply { parentFile!!.mkdirs() }.writeText(
            """[{"name": "Neon", "folder": "neon", "thumbnail_folder": "thumbs", "thumbnail": "neon.png",
               "background": ["a.jpg"], "zip_file": "neon.zip"}]""")
        neonPack(withThumbnail = true)
        val store = Robolectric.buildActivity(BackgroundStoreActivity::class.java).setup().get()
        // With no asset pack on the device, the store waits five seconds for one, then lists.
        val titles = await("categories") {
            // A row's title is in either tvTitle or textView, depending on the row's layout.
            rows(store).takeIf { it.size == 3 }?.map { (it.findViewById<TextView>(R.id.tvTitle) ?: it.findViewById(R.id.textView)).text.toString() }
        }
        // The two built-in categories come first, then the one from the tree.
        assertEquals(listOf("Color", "Gradient", "Neon"), titles)
        rows(store)[2].performClick()

        val category = Robolectric.buildActivity(BackgroundStoreActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()
        settle()
        category.click(R.id.btnDownload)
        // The download button disappears once the pack is installed.
        await("installed pack") { category.findViewById<View>(R.id.btnDownload).takeIf { it.visibility == View.GONE } }
        assertTrue(File(app.filesDir, "cloud_background/neon/a.jpg").isFile)
        rows(category)[0].performClick()
        val screen = editor(shadowOf(category).nextStartedActivity)
        // prefs is returned only as a non-null value to end the wait once the adjust panel is
        // visible.
        await("imported image") { prefs.takeIf { screen.findViewById<View>(R.id.lnAdjust).visibility == View.VISIBLE } }
        screen.click(R.id.flContainerApply)

        // The imported image's path is kept, and the saved background holds its blue pixels.
        assertEquals(File(app.filesDir, "cloud_background/neon/a.jpg").path, prefs.cloudBackgroundPath)
        assertEquals(Color.BLUE, pixel(File(prefs.customizeBackgroundPath!!), 5, 5))
        // On the device now: choosing the category again downloads nothing.
        val again = Robolectric.buildActivity(BackgroundStoreActivity::class.java,
            Intent(app, BackgroundStoreActivity::class.java).putExtra(BackgroundStoreActivity.EXTRA_CATEGORY, neon)).setup().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.btnDownload).visibility)
    }

    @Test
    fun aPackThatCannotComeLetsTheStoreListAtOnce() {
        File(app.filesDir, "cloud_background/background_tree.json").apply { parentFile!!.mkdirs() }.writeText("[]")
        val store = Robolectric.buildActivity(BackgroundStoreActivity::class.java).setup().get()
        val model = ViewModelProvider(store)[BackgroundStoreViewModel::class.java]
        val listener = BackgroundStoreViewModel::class.java.getDeclaredField("assetStateListener")
            .apply { isAccessible = true }.get(model) as AssetPackStateUpdateListener
        // The store view model's private listener is fetched by reflection and given a FAILED
        // state for the pack named background.
        listener.onStateUpdate(AssetPackState.b("background", AssetPackStatus.FAILED, 0, 0, 0, 0.0, 0))
        // With an empty tree, only the two built-in categories are listed.
        await("categories") { rows(store).takeIf { it.size == 2 } }
    }

    @Test
    fun aFailedDownloadSaysSoAndLeavesNothingInstalled() {
        neonPack(withThumbnail = false)
        val category = Robolectric.buildActivity(BackgroundStoreActivity::class.java,
            Intent(app, BackgroundStoreActivity::class.java).putExtra(BackgroundStoreActivity.EXTRA_CATEGORY, neon)).setup().get()
        settle()
        category.click(R.id.btnDownload)
        await("failure") { ShadowToast.getTextOfLatestToast() }
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast())
        // Nothing of the category is left on disk, and the download button stays visible and
        // enabled for another try.
        assertFalse(File(app.filesDir, "cloud_background/neon").exists())
        assertTrue(category.findViewById<View>(R.id.btnDownload).run { visibility == View.VISIBLE && isEnabled })
    }
}
