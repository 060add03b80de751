/*
 * Runs the emoji path through the real SoftKeyboard service. It starts input on a focused EditText
 * in a Robolectric activity, switches the font strip from bold to the emoji panel, and picks items
 * on three panel pages. It then deletes one item, closes the panel and taps a letter key. After
 * each step settleUntil advances the main looper and measures and lays out the input view by hand
 * at 1080 wide, so the pager and grids have children to click. The EditText's text is what every
 * step is checked against.
 */
package com.elrelin.telrotro.emoji

import com.elrelin.telrotro.closeAppDatabase
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrelin.telrotro.R
import com.elrelin.telrotro.keyboard.AppKeyboardView
import com.elrelin.telrotro.keyboard.SoftKeyboard
import com.elrelin.telrotro.room.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewRootImpl
import java.time.Duration

/** The emoji panel as the keyboard service shows it over an EditText. */
@RunWith(RobolectricTestRunner::class)
class EmojiPanelJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The EditText becomes the activity's content and takes focus before the service connects to
     * it.
     */
    private val edit = EditText(host).also {
        host.setContentView(it)
        it.requestFocus()
        // Key events from the keyboard reach only a focused window.
        Shadow.extract<ShadowViewRootImpl>(it.rootView.parent).callWindowFocusChanged(true)
    }
    /**
     * Set only once the service has made its input view; settleUntil and the panel lookups need
     * it, so they cannot run before that.
     */
    private lateinit var input: View

    @After
    fun closeDatabase() {
        // Closes and forgets the app's database so the next test opens its own.
        closeAppDatabase()
    }

    /** Runs the main looper (and the loaders' threads) until [done], laying the input view out. */
    private fun settleUntil(done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 10_000
        do {
            // idleFor moves the looper clock 100 ms per pass, so delayed posts run. The input view
            // gets no window traversal here, so it is measured and laid out on every pass to
            // position the views the last pass added.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            input.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.AT_MOST))
            input.layout(0, 0, input.measuredWidth, input.measuredHeight)
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    private val panel get() = input.findViewById<EmojiKeyboardView>(R.id.emojiKeyboard)
    private val pager get() = panel.findViewById<ViewPager>(R.id.viewPagerEmoji)

    private fun chooseFont(label: String) {
        // Each child of the strip holds a TextView whose id is its 1-based position; the one whose
        // text matches the label exactly is clicked.
        val strip = input.findViewById<LinearLayout>(R.id.linearLayoutFontButton)
        (0 until strip.childCount).map { i -> strip.getChildAt(i).findViewById<TextView>(i + 1) }
            .first { it.text.toString() == label }.performClick()
        settleUntil()
    }

    private fun choosePage(page: Int, categories: Int) {
        panel.findViewById<ViewGroup>(R.id.categoryTab).findViewWithTag<View>(page).performClick()
        // Done when the pager holds the page's category count: 6 for page 1 and 3 for page 2 here.
        settleUntil { pager.adapter?.count == categories }
    }

    /** Taps a category on the bar, then the first item of its grid. */
    private fun pick(category: Int) {
        panel.findViewById<RecyclerView>(R.id.rcCategoryEmoji).findViewHolderForAdapterPosition(category)!!.itemView.performClick()
        settleUntil()
        // The pager lays its pages side by side, so the shown page is the one whose left edge is
        // currentItem times the pager width; item 2 on a 1080-wide pager sits at 2160.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.currentItem * pager.width }
        // A page is either the grid itself or a group whose first child is the grid.
        val grid = page as? RecyclerView ?: (page as ViewGroup).getChildAt(0) as RecyclerView
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settleUntil()
    }

    @Test
    fun theEmojiEntryOpensThePanelWhosePicksReachTheEditText() {
        val ime = Robolectric.setupService(SoftKeyboard::class.java)
        val info = EditorInfo()
        val method = ime.onCreateInputMethodInterface() as InputMethod
        // The system hands the keyboard's window its token (attachToken, which needs a display
        // area here): the panel's pager fills its pages only in a shown window, as on a device.
        ime.window.javaClass.getDeclaredMethod("setToken", android.os.IBinder::class.java)
            .apply { isAccessible = true }.invoke(ime.window, android.os.Binder())
        // Input must start on the EditText's connection before the input view is made and started.
        method.startInput(edit.onCreateInputConnection(info), info)
        input = ime.onCreateInputView()
        ime.setInputView(input)
        ime.window.show()
        ime.onStartInputView(info, false)
        settleUntil()
        // Bold is chosen first, so that closing the panel can be checked to bring it back.
        chooseFont("𝐁𝐨𝐥𝐝")
        chooseFont("😀 Emoji")
        assertEquals(View.VISIBLE, panel.visibility)
        pick(2)
        choosePage(1, 6)
        pick(1)
        choosePage(2, 3)
        pick(1)
        // The three picks are appended in order: the emoji page's, then the kaomoji, then the
        // advance item's sequence.
        assertEquals("\uD83C\uDF45(♡μ_μ)🎉🎊🎉", edit.text.toString())
        panel.findViewById<View>(R.id.imgDelete).performClick()
        settleUntil()
        // Delete removes the whole last emoji, not just one char of it.
        assertEquals("\uD83C\uDF45(♡μ_μ)🎉🎊", edit.text.toString())
        panel.findViewById<View>(R.id.btnClose).performClick()
        settleUntil()
        assertEquals(View.GONE, panel.visibility)
        // Back on the letters, in the font used before the panel.
        val keys = input.findViewById<AppKeyboardView>(R.id.appKeyboardView)
        val a = keys.keyboard.keys.first { it.codes[0] == 0x1D41A } // bold a
        val time = SystemClock.uptimeMillis()
        // A down and an up at the key's centre with the same event time make one tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            keys.dispatchTouchEvent(MotionEvent.obtain(time, time, action, a.x + a.width / 2f, a.y + a.height / 2f, 0))
        }
        settleUntil()
        // The letter typed is the bold one, so the font chosen before the panel is back in use.
        assertEquals("\uD83C\uDF45(♡μ_μ)🎉🎊𝐚", edit.text.toString())
    }
}
