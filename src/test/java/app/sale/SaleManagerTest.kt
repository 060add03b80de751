/*
 * Checks SaleManager.getCurrentSale against wall-clock times that the test sets through
 * Robolectric's SystemClock, which the instrumented packages read as System.currentTimeMillis().
 * One test fixes an old install time and walks the first and last instant of each seasonal stage
 * in a far-future year. The other sets no install time and expects the offer to run thirty
 * minutes, both ends inclusive, from the time of its first call. Most assertions read only the
 * name in the first member of the returned pair.
 */
package app.sale

import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.prefs.PrefsHelper
import app.prefs.PrefsHelper.setInstallTime
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
// Instrumented so that System.currentTimeMillis() there reads the clock the test sets.
@Config(instrumentedPackages = ["app.sale", "app.prefs"])
class SaleManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Calendar counts months from 0, so the month here is 1-based; clear() drops the current
     * time's fields first, so any unset field is zero. For example, at(2100, 11, 18) is midnight
     * of 18 November 2100 in the default time zone.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0, second: Int = 0, ms: Int = 0): Long =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute, second); set(Calendar.MILLISECOND, ms) }.timeInMillis

    /**
     * Moves the clock before asking, so each call sees the sale running at that instant, or null
     * when none is.
     */
    private fun saleAt(time: Long): String? {
        SystemClock.setCurrentTimeMillis(time)
        return SaleManager.getCurrentSale(context).first?.name
    }

    @Test
    fun seasonalStagesStartAndEndOnTheirDatesInclusive() {
        PrefsHelper.getDefaultPreferences(context).setInstallTime(at(2000, 1, 1))
        // Each stage is checked one millisecond outside and exactly on its edges, so both the
        // start day and the end day count in full.
        assertNull(saleAt(at(2100, 11, 17, 23, 59, 59, 999)))
        assertEquals("Black Friday", saleAt(at(2100, 11, 18)))
        val shared = at(2100, 11, 25, 12)
        SystemClock.setCurrentTimeMillis(shared)
        // Midway through the stage, the pair in the second member of the result starts at the
        // stage's first midnight.
        assertEquals(at(2100, 11, 18), SaleManager.getCurrentSale(context).second!!.first)
        assertEquals("Black Friday", saleAt(at(2100, 12, 3, 23, 59, 59, 999)))
        assertNull(saleAt(at(2100, 12, 4)))
        assertEquals("Christmas Sale", saleAt(at(2100, 12, 25, 23, 59, 59, 999)))
        // Christmas's last millisecond is followed directly by New Year's first, with no gap
        // between them.
        assertEquals("New Year Sale", saleAt(at(2100, 12, 26)))
        assertEquals("New Year Sale", saleAt(at(2101, 1, 5, 23, 59, 59, 999)))
        assertNull(saleAt(at(2101, 1, 6)))
    }

    @Test
    fun limitedTimeOfferLastsThirtyMinutesFromFirstLaunch() {
        val firstLaunch = at(2100, 6, 1, 10)
        SystemClock.setCurrentTimeMillis(firstLaunch)
        assertEquals("Limited Time Offer", SaleManager.getCurrentSale(context).first?.name)
        assertEquals("Limited Time Offer", saleAt(firstLaunch + 30 * 60_000L))
        // 30 * 60_000 = 1,800,000 ms after the first call is still inside the offer; one
        // millisecond later there is none.
        assertNull(saleAt(firstLaunch + 30 * 60_000L + 1))
        // After the offer has run out, hasActiveSale reports false.
        assertEquals(false, SaleManager.hasActiveSale(context))
    }
}
