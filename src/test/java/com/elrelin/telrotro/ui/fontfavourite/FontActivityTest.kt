/*
 * Robolectric tests that drive FontActivity through its three pager pages and compare the rows
 * with what the DAO returns. The DAO is always read through onDatabaseExecutor. start() records
 * the controller so that closeDatabase can drain pending work and tear the screen down. list()
 * selects a page, idles the main looper and lays out that page's RecyclerView at a fixed size so
 * its row views exist to read. Favourite changes are checked in the database, in the repository's
 * keyboard list, and by counting "action_change_position_font" broadcasts sent from the
 * application.
 */
package com.elrelin.telrotro.ui.fontfavourite

import com.elrelin.telrotro.onDatabaseExecutor
import com.elrelin.telrotro.waitFor
import com.elrelin.telrotro.closeAppDatabase
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.fonts.db.TelroTroRepository
import com.elrelin.telrotro.R
import com.elrelin.telrotro.room.database.AppDatabase
import com.elrelin.telrotro.ui.fontfavourite.favourite.FontFavouriteFragment
import favourite.ItemDragCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import viewmodel.DownloadViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FontActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Taken from the app-wide database instance; closeAppDatabase in teardown closes it after each
     * test.
     */
    private val dao = AppDatabase.getInstance(app).telroTroDao()

    /**
     * Null until start() runs. A test that destroys the screen itself sets it back to null so
     * teardown skips it.
     */
    private var screen: ActivityController<FontActivity>? = null

    // The screen is closed once the database work it started is done, so nothing it posts reaches
    // the next test.
    @After
    fun closeDatabase() {
        // The empty block waits behind any queued database work, so the looper idled next runs the
        // results that work posted.
        onDatabaseExecutor { }
        shadowOf(Looper.getMainLooper()).idle()
        screen?.pause()?.stop()?.destroy()
        closeAppDatabase()
    }

    /**
     * setup() takes the activity through create, start and resume. The fragments are then polled
     * until all three pages exist, because page() and list() look them up by tag.
     */
    private fun start() = Robolectric.buildActivity(FontActivity::class.java).also { screen = it }.setup().get().also {
        waitFor("three pages") { it.supportFragmentManager.fragments.size == 3 }
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which here
     * is the position. The !! makes a missing page fail the test at once.
     */
    private fun FontActivity.page(position: Int) = supportFragmentManager.findFragmentByTag("f$position")!!

    private fun FontActivity.list(position: Int): RecyclerView {
        // Selecting the page and idling makes the pager attach that page's view before it is read.
        binding.viewPager.currentItem = position
        shadowOf(Looper.getMainLooper()).idle()
        val view = page(position).requireView()
        // The page root is either the RecyclerView itself or a group that holds it, and first()
        // throws if there is none. A 1080 by 4000 layout binds as many rows as fit.
        return (view as? RecyclerView ?: (view as android.view.ViewGroup).let { group ->
            (0 until group.childCount).map { group.getChildAt(it) }.first { it is RecyclerView } as RecyclerView
        }).also { it.measure(0, 0); it.layout(0, 0, 1080, 4000) }
    }

    /**
     * Reads only the attached row views, so it can return fewer entries than the adapter holds.
     */
    private fun RecyclerView.rowTexts(id: Int) =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * Sorted by stored position, so the result is the favourites order rather than the query
     * order.
     */
    private fun favouriteIds() = onDatabaseExecutor { dao.getFavourites() }.sortedBy { it.position }.map { it.id }

    /**
     * A running total since the test began; tests compare it with an expected count or a baseline.
     */
    private fun positionBroadcasts() = shadowOf(app).broadcastIntents.count { it.action == "action_change_position_font" }

    @Test
    fun allPageListsEveryFontInItsOwnStyle() {
        val activity = start()
        val fonts = onDatabaseExecutor { dao.getAll() }
        val list = activity.list(0)
        waitFor("the font rows") { list.adapter!!.itemCount == fonts.size }
        val shown = list.rowTexts(R.id.tv_content)
        // Only the rows that were laid out are read, so they are compared with that many fonts
        // from the start of getAll().
        assertEquals(fonts.take(shown.size).map { it.content }, shown)
        assertEquals(fonts.take(shown.size).map { it.label }, list.rowTexts(R.id.tv_label))
        assertEquals(listOf("All", "Trending", "My fonts"),
            (0 until 3).map { activity.binding.tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_title).text.toString() })
    }

    @Test
    fun favouriteGoesToTheFavouritesPageAndTheKeyboardStrip() {
        val activity = start()
        val favouritesView = activity.page(2).requireView()
        waitFor("the empty state") { favouritesView.findViewById<View>(R.id.empty).visibility == View.VISIBLE }

        val all = activity.list(0)
        waitFor("the font rows") { all.childCount > 3 }
        // The fourth row is expected to be font id 4, which the next check waits for.
        all.getChildAt(3).findViewById<View>(R.id.iv_favourite).performClick()
        waitFor("the favourite flag") { favouriteIds() == listOf(4L) }
        assertEquals(1, positionBroadcasts())
        // The repository's keyboard list must hold the same single favourite.
        assertEquals(listOf(4L), onDatabaseExecutor { TelroTroRepository(app).favouriteKeyboards }.map { it.id })

        val favourites = activity.list(2)
        waitFor("the favourites page") { favourites.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, favouritesView.findViewById<View>(R.id.empty).visibility)
        // getAll()[3] is the fourth font, the one that was tapped.
        assertEquals(onDatabaseExecutor { dao.getAll() }[3].label, favourites.rowTexts(R.id.tv_label).single())
    }

    @Test
    fun draggingFavouritesStoresTheNewOrderAndTellsTheKeyboard() {
        // Fonts 2, 5 and 7 become favourites with positions 0, 1 and 2.
        onDatabaseExecutor { listOf(2L, 5L, 7L).forEachIndexed { i, id -> dao.setFavourite(true, id); dao.updatePosition(i, id) } }
        val activity = start()
        val list = activity.list(2)
        waitFor("the favourites") { list.adapter!!.itemCount == 3 }
        // Baseline for the check that the drop sends one more broadcast.
        val before = positionBroadcasts()

        val drag = ItemDragCallback(activity.page(2) as FontFavouriteFragment)
        val first = list.findViewHolderForAdapterPosition(0)!!
        // The first holder moves down twice: 2,5,7 becomes 5,2,7 and then 5,7,2. clearView ends
        // the drag.
        drag.onMove(list, first, list.findViewHolderForAdapterPosition(1)!!)
        drag.onMove(list, first, list.findViewHolderForAdapterPosition(2)!!)
        drag.clearView(list, first)
        waitFor("the stored order") { favouriteIds() == listOf(5L, 7L, 2L) }
        // The stored positions are renumbered 0 to 2 with no gaps or duplicates.
        assertEquals(listOf(0L, 1L, 2L), onDatabaseExecutor { dao.getFavourites() }.map { it.position }.sorted())
        waitFor("the keyboard told") { positionBroadcasts() > before }
    }

    @Test
    fun removingAFavouriteAsksFirstAndTheLastLeavesTheEmptyState() {
        onDatabaseExecutor { dao.setFavourite(true, 6L) }
        val activity = start()
        val list = activity.list(2)
        waitFor("the favourite") { list.adapter!!.itemCount == 1 }

        // Tapping the heart opens a confirm dialog and removes nothing yet. The negative button
        // keeps the favourite.
        list.getChildAt(0).findViewById<View>(R.id.iv_favourite).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(listOf(6L), favouriteIds())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(listOf(6L), favouriteIds())

        list.getChildAt(0).findViewById<View>(R.id.iv_favourite).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the removal") { favouriteIds().isEmpty() && list.adapter!!.itemCount == 0 }
        val page = activity.page(2).requireView()
        waitFor("the empty state") { page.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
        // With no favourites the list is hidden and the empty view shows instead.
        assertEquals(View.GONE, list.visibility)
        assertEquals(app.getString(R.string.removed_favourite), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavingBeforeARemovalEndsStillShowsItsMessage() {
        onDatabaseExecutor { dao.setFavourite(true, 6L) }
        val list = start().list(2)
        waitFor("the favourite") { list.adapter!!.itemCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.iv_favourite).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen is destroyed straight after the confirm, before the removal completes.
        // Clearing screen keeps teardown from destroying it twice.
        screen!!.pause().stop().destroy()
        screen = null
        waitFor("the message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.removed_favourite) }
    }

    @Test
    fun trendingPageShowsTheFontsTheDownloadedListNames() {
        File(app.filesDir, "cloud_font").mkdirs()
        // The file lists ids 9, 3 and 404. Only 3 and 9 are expected to end up flagged, in the
        // order getAll returns them rather than the file's order.
        File(app.filesDir, "cloud_font/trending_font.json").writeText("[9, 3, 404]")
        DownloadViewModel(app).loadTrendingFonts()
        waitFor("the trending flags") { onDatabaseExecutor { dao.getAll() }.filter { it.isTrending }.map { it.id } == listOf(3L, 9L) }

        val activity = start()
        val list = activity.list(1)
        waitFor("the trending rows") { list.adapter!!.itemCount == 2 }
        val fonts = onDatabaseExecutor { dao.getAll() }
        // fonts[2] and fonts[8] are the fonts with ids 3 and 9. The trending rows show them in
        // that order.
        assertEquals(listOf(fonts[2].content, fonts[8].content), list.rowTexts(R.id.tv_content))
    }
}
