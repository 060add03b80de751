/*
 * Drives the emoji panel inside a Robolectric activity, and drives the kaomoji and advance page
 * presenters on their own. The first test switches category tabs and checks that the bottom bar
 * and the pager end up back on the emoji page's adapters even when an asset load is left
 * unfinished. The second gives the presenters contexts whose assets come from a throwaway zip, to
 * see how each one reports a missing or a malformed JSON file. Waiting idles the main looper
 * between short sleeps until a condition holds.
 */
package com.elrelin.telrotro.emoji

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.PagerAdapter
import app.emoji.EmojiPagerAdapter
import com.elrelin.telrotro.R
import com.elrelin.telrotro.emoji.advance.AdvanceEmojiPresenter
import com.elrelin.telrotro.emoji.kaomoji.KaomojiPagerAdapter
import com.elrelin.telrotro.emoji.kaomoji.KaomojiPresenter
import com.google.gson.JsonSyntaxException
import contract.KeyboardContract
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmojiKeyboardViewTest {

    /**
     * Each callback appends what it got: the emoji text, or the word for the action.
     */
    private val calls = mutableListOf<String>()
    private val listener = object : EmojiKeyboardView.EmojiListener {
        override fun onEmojiClick(emojiText: String) { calls += emojiText }
        override fun onDeleteClick() { calls += "delete" }
        override fun onClose() { calls += "close" }
    }

    /** The panel as a layout inflater makes it: built from its attributes, then told it is inflated. */
    private fun panel(): EmojiKeyboardView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = EmojiKeyboardView(activity, null)
        // The view is built directly with no attribute set, so the protected onFinishInflate that
        // inflation would call is invoked by reflection.
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(view)
        activity.setContentView(view, FrameLayout.LayoutParams(1080, 900))
        view.setListener(listener)
        // Even with a condition that is already true, this idles the main looper once and then
        // three more times, so setup work posted by the view runs.
        settleUntil { true }
        return view
    }

    /**
     * Stops when done holds or after 10 s, without failing; a timeout shows up only in the
     * caller's assertions. The three extra idles run work posted during the last pass.
     */
    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun EmojiKeyboardView.pager() = findViewById<ViewPager>(R.id.viewPagerEmoji)
    private fun EmojiKeyboardView.categoryBar() = findViewById<RecyclerView>(R.id.rcCategoryEmoji)
    /**
     * Tabs are found by a tag equal to the page index; findViewWithTag compares with equals, so
     * the tag must be an Int of that value.
     */
    private fun EmojiKeyboardView.tab(page: Int) = findViewById<ViewGroup>(R.id.categoryTab).findViewWithTag<View>(page)

    @Test
    fun switchingPagesStopsTheOldPresenterAndStartsTheNewOne() {
        val view = panel()
        val emojiBar = view.categoryBar().adapter!!
        // The emoji page starts with 8 categories on the bar.
        assertEquals(8, emojiBar.itemCount)
        view.tab(1).performClick()
        // Leaving page 0 empties that same bar adapter at once, before the kaomoji pages have
        // loaded.
        assertEquals(0, emojiBar.itemCount)
        settleUntil { view.pager().adapter is KaomojiPagerAdapter }
        // The advance page is left before its asset has loaded: its late result must not show.
        view.tab(2).performClick()
        view.tab(0).performClick()
        // A fixed 50 passes rather than a condition, which gives the abandoned advance load time
        // to finish and to show if it wrongly replaced the adapters.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The bar must hold the very same adapter object as before, refilled with its 8 items.
        assertSame(emojiBar, view.categoryBar().adapter)
        assertEquals(8, emojiBar.itemCount)
        assertTrue(view.pager().adapter is EmojiPagerAdapter)
    }

    /** Records what a page presenter reports. */
    private class PageView : KeyboardContract {
        val errors = mutableListOf<Throwable>()
        var pages: PagerAdapter? = null
        override fun onLoadStarted() {}
        override fun showPage(pageIndex: Int, smoothScroll: Boolean) {}
        override fun onEmojiSelected(text: String?) {}
        override fun showLoading(isLoading: Boolean) {}
        override fun showError(throwable: Throwable) { errors += throwable }
        override fun onLoadFinished() {}
        override fun getCurrentViewPagerItem() = 0
        override fun setBottomCategoryAdapter(adapter: RecyclerView.Adapter<*>?) {}
        override fun setViewPagerAdapter(adapter: PagerAdapter?) { pages = adapter }
        override fun setViewPagerItem(item: Int) {}
    }

    /** A context whose assets are exactly the given files. */
    private fun assetsOf(vararg files: Pair<String, String>): Context {
        // Writes each pair under assets/ in a temporary zip, the layout from which addAssetPath
        // reads assets.
        val zip = File.createTempFile("assets", ".zip").apply { deleteOnExit() }
        ZipOutputStream(zip.outputStream()).use { out ->
            files.forEach { (name, text) -> out.putNextEntry(ZipEntry("assets/$name")); out.write(text.toByteArray()) }
        }
        val assets = AssetManager().apply { addAssetPath(zip.path) }
        // Only the assets are swapped; everything else comes from the test application.
        return object : ContextWrapper(RuntimeEnvironment.getApplication()) { override fun getAssets() = assets }
    }

    @Test
    fun loadersOverAMalformedOrMissingAssetReportAnError() {
        // This one has an asset, but not the files the loaders read; the malformed one has both
        // files, with the JSON cut off after its first key.
        val missing = assetsOf("other.json" to "[]")
        val malformed = assetsOf("kaomoji/kaomoji.json" to "[{\"name\": ", "advance_emoji/advance_emoji.json" to "[{\"icon\": ")
        // The kaomoji presenter must report each case through showError exactly once, with the
        // exception type of that failure.
        for ((context, expected) in listOf(missing to FileNotFoundException::class, malformed to JsonSyntaxException::class)) {
            val view = PageView()
            KaomojiPresenter(view).apply { setup(context); onStart() }
            // If no error arrives before the timeout, single() throws instead.
            settleUntil { view.errors.isNotEmpty() }
            assertTrue(expected.isInstance(view.errors.single()))
        }
        val missingView = PageView()
        AdvanceEmojiPresenter(missingView).apply { setup(missing); onStart() }
        settleUntil { missingView.errors.isNotEmpty() }
        assertTrue(missingView.errors.single() is FileNotFoundException)
        // A malformed advance asset is logged and read as no categories.
        val malformedView = PageView()
        AdvanceEmojiPresenter(malformedView).apply { setup(malformed); onStart() }
        settleUntil { malformedView.pages != null }
        // The advance presenter still hands over a pager adapter, with zero pages, and reports no
        // error.
        assertEquals(0, malformedView.pages!!.count)
        assertTrue(malformedView.errors.isEmpty())
    }
}
