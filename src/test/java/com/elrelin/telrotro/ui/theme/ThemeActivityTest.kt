/*
 * Checks the pager of theme grids in ThemeActivity and the favourite, apply and premium behaviour
 * of PreviewThemeActivity under Robolectric. grid selects a pager page, waits until its fragment
 * has a view and returns that page's RecyclerView laid out so its rows exist. preview opens the
 * preview screen for a theme id and type packed in a bundle. Favourites go through the Room
 * database on its executor, so those checks poll with waitFor. Applying a theme writes
 * themeKeyboard and sends an action_change_theme broadcast, which themeBroadcasts counts. Premium
 * themes apply only after App.updatePremiumState has been given a purchase.
 */
package com.elrelin.telrotro.ui.theme

import com.elrelin.telrotro.onDatabaseExecutor
import com.elrelin.telrotro.waitFor
import com.elrelin.telrotro.clearRecordedPurchases
import com.elrelin.telrotro.closeAppDatabase
import com.elrelin.telrotro.resetViewModelFactory
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.StoreStandIn
import com.elrelin.telrotro.App
import com.elrelin.telrotro.R
import com.elrelin.telrotro.keyboard.AppKeyboardView
import com.elrelin.telrotro.room.database.AppDatabase
import com.elrelin.telrotro.theme_keyboard.ThemeCatalog
import com.elrelin.telrotro.ui.purchase.PurchaseProActivity
import com.elrelin.telrotro.ui.theme.previewtheme.PreviewThemeActivity
import com.elrelin.telrotro.utils.AppPreferences
import dao.ThemeDataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ThemeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads whatever AppPreferences instance is current.
     */
    private val prefs get() = AppPreferences.getInstance()

    // Lifecycle's AndroidViewModelFactory keeps the first test's application: afresh for each test.
    @Before
    fun initPrefs() {
        prefs.initPrefs(app)
        resetViewModelFactory()
    }

    @After
    fun closeDatabase() {
        clearRecordedPurchases()
        closeAppDatabase()
    }

    private fun ThemeActivity.grid(position: Int): RecyclerView {
        findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.themePager).currentItem = position
        // ViewPager2 tags each fragment "f" plus its item id, which equals the position by
        // default; the page's view appears only after the pager has laid it out, hence the wait.
        waitFor("page $position") { supportFragmentManager.findFragmentByTag("f$position")?.view != null }
        shadowOf(Looper.getMainLooper()).idle()
        val root = supportFragmentManager.findFragmentByTag("f$position")!!.requireView() as android.view.ViewGroup
        // The grid is the first RecyclerView child of the page root; first throws if the root has
        // none.
        val grid = (0 until root.childCount).map { root.getChildAt(it) }.first { it is RecyclerView } as RecyclerView
        // A tall layout means rows further down the list are laid out too and can be reached with
        // getChildAt.
        return grid.also { it.measure(0, 0); it.layout(0, 0, 1080, 8000) }
    }

    /**
     * The id and type go in a bundle under key_bundle_theme, the same shape a grid tap sends, as
     * the tap test checks.
     */
    private fun preview(id: Int, type: Int) = Robolectric.buildActivity(PreviewThemeActivity::class.java,
        Intent(app, PreviewThemeActivity::class.java).putExtra("key_bundle_theme",
            android.os.Bundle().apply { putInt("key_theme_id", id); putInt("key_theme_type", type) })).setup().get()

    /**
     * Counts every action_change_theme broadcast sent to the application so far in this test.
     */
    private fun themeBroadcasts() = shadowOf(app).broadcastIntents.count { it.action == "action_change_theme" }

    @Test
    fun eachPageShowsItsThemes() {
        File(app.filesDir, "cloud_theme").mkdirs()
        // Three ids are listed, yet the trending page ends with two items.
        File(app.filesDir, "cloud_theme/trending_theme.json").writeText("[1003, 9999, 30]")
        val activity = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        assertEquals(ThemeCatalog.getAllThemes().size, activity.grid(0).adapter!!.itemCount)
        assertEquals(ThemeCatalog.getFeaturedThemes().size, activity.grid(1).adapter!!.itemCount)
        activity.grid(2)
        // Favourites load asynchronously; with none stored, the empty view becomes visible.
        waitFor("the empty favourites") { activity.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
        val trending = activity.grid(3)
        waitFor("the trending themes") { trending.adapter!!.itemCount == 2 }
    }

    @Test
    fun tappingAThemeOpensThePreviewWithThatThemeOnTheKeyboard() {
        val activity = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        // The third child is compared with the catalog's third theme, so the first page must show
        // the catalog in order.
        activity.grid(0).getChildAt(2).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val bundle = intent.getBundleExtra("key_bundle_theme")!!
        val theme = ThemeCatalog.getAllThemes()[2]
        assertEquals(theme.id, bundle.getInt("key_theme_id"))

        val preview = Robolectric.buildActivity(PreviewThemeActivity::class.java, intent).setup().get()
        // The preview's keyboard shows the tapped theme, and its title shows the theme's name.
        assertEquals(theme.id, preview.findViewById<AppKeyboardView>(R.id.appKeyboardView).theme.id)
        assertEquals(theme.name, preview.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun theHeartAddsAndRemovesTheFavouriteAndTheFavouritesPageFollows() {
        val id = ThemeCatalog.getAllThemes()[5].id
        val preview = preview(id, 0)
        preview.findViewById<View>(R.id.imgHeart).performClick()
        // The lookup runs on the database executor, and waitFor repeats it until the heart's write
        // is visible.
        waitFor("the stored favourite") { onDatabaseExecutor { ThemeDataRepository(app).findFavorite(id) } != null }
        val screen = Robolectric.buildActivity(ThemeActivity::class.java).setup().get()
        val favourites = screen.grid(2)
        waitFor("the favourites page") { favourites.adapter!!.itemCount == 1 }

        // A second click on the same preview removes the favourite.
        preview.findViewById<View>(R.id.imgHeart).performClick()
        waitFor("the removed favourite") { onDatabaseExecutor { ThemeDataRepository(app).findFavorite(id) } == null }
    }

    @Test
    fun applyStoresTheThemeAndTheKeyboardTakesIt() {
        val id = ThemeCatalog.getAllThemes()[7].id
        val preview = preview(id, 0)
        preview.findViewById<View>(R.id.flContainerApply).performClick()
        assertEquals(id, prefs.themeKeyboard)
        // Exactly one broadcast per apply.
        assertEquals(1, themeBroadcasts())
        assertEquals(app.getString(R.string.applied), preview.findViewById<android.widget.TextView>(R.id.tvApply).text.toString())
        // A newly built AppKeyboardView picks up the stored theme, so a keyboard created after
        // apply uses it.
        assertEquals(id, AppKeyboardView(app, null).theme.id)
    }

    @Test
    fun applyingAPremiumThemeWithoutAPurchaseOpensThePurchaseScreenAndStoresNothing() {
        val before = prefs.themeKeyboard
        // The first featured theme is used as the premium one, and its preview shows imgPremium.
        val premium = ThemeCatalog.getFeaturedThemes()[0].id
        val preview = preview(premium, 1)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.imgPremium).visibility)
        preview.findViewById<View>(R.id.flContainerApply).performClick()
        assertEquals(PurchaseProActivity::class.java.name, shadowOf(preview).nextStartedActivity.component!!.className)
        assertEquals(before, prefs.themeKeyboard)
        assertEquals(0, themeBroadcasts())
        // Nothing was started beyond the purchase screen.
        assertNull(shadowOf(preview).nextStartedActivity)
    }

    @Test
    fun afterAPurchaseBillingReportedAPremiumThemeApplies() {
        (app as App).updatePremiumState(listOf(StoreStandIn.recordPurchase("pro_yearly")))
        // The pro_yearly purchase passed to updatePremiumState above unlocks the same theme: no
        // premium mark, no purchase screen, the theme stored and one broadcast.
        val premium = ThemeCatalog.getFeaturedThemes()[0].id
        val preview = preview(premium, 1)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.imgPremium).visibility)
        preview.findViewById<View>(R.id.flContainerApply).performClick()
        assertNull(shadowOf(preview).nextStartedActivity)
        assertEquals(premium, prefs.themeKeyboard)
        assertEquals(1, themeBroadcasts())
    }
}
