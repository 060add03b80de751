package favourite

import com.elrelin.telrotro.onDatabaseExecutor
import com.elrelin.telrotro.closeAppDatabase
import android.os.Looper
import com.elrelin.telrotro.room.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FontViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    @Test
    fun positionsFollowAMoveAndTheLastUnfavouriteLeavesNone() {
        val model = FontViewModel(app)
        val fonts = onDatabaseExecutor { AppDatabase.getInstance(app).telroTroDao().getAll() }
        val published = mutableListOf<List<Long>>()
        model.observeFavourites().observeForever { list -> published += list.sortedBy { it.position }.map { it.id } }

        onDatabaseExecutor { listOf(fonts[1], fonts[4]).forEachIndexed { i, font -> model.setFavourite(true, font); model.updatePosition(i, font) } }
        model.reloadFavourites()
        onDatabaseExecutor { }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2L, 5L), published.last())

        // The drag writes each row's new index as its position.
        onDatabaseExecutor { listOf(fonts[4], fonts[1]).forEachIndexed { i, font -> model.updatePosition(i, font) } }
        model.reloadFavourites()
        onDatabaseExecutor { }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(5L, 2L), published.last())

        onDatabaseExecutor { model.setFavourite(false, fonts[4]); model.setFavourite(false, fonts[1]) }
        model.reloadFavourites()
        onDatabaseExecutor { }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Long>(), published.last())
        model.notifyFavouritesChanged()
        assertEquals("action_change_position_font", shadowOf(app).broadcastIntents.last().action)
    }
}
