/*
 * Chooses which promotion, if any, is live right now, and returns it with the matched time window.
 * getCurrentSale rebuilds the fixed calendar campaigns for last year and this year on every call
 * and tests them in list order. It falls back to a 30-minute offer that starts at the first-launch
 * time read from AppPrefs. The object keeps no state of its own, and hasActiveSale only wraps
 * getCurrentSale.
 */
package app.sale

import android.content.Context
import android.graphics.Color
import app.prefs.AppPrefs
import com.lanbenix.billing.R
import com.lanbenix.billing.ext.endOfDayMillis
import com.lanbenix.billing.ext.startOfDayMillis
import java.util.Calendar
import kotlin.Pair

object SaleManager {

    /**
     * Returns the campaign and the window that contains now, or null to null when nothing matches.
     */
    fun getCurrentSale(context: Context): Pair<SaleStage?, Pair<Long, Long>?> {
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        val year = calendar.get(Calendar.YEAR)

        // Last year's campaigns are needed because New Year's second window runs into January: on
        // 3 January only last year's New Year Sale covers the date.
        val sales = getSalesForYear(year - 1) + getSalesForYear(year)
        // The first match wins. On 25 November both Black Friday windows contain now, so the first
        // window is returned.
        for (sale in sales) {
            for (stage in sale.stages) {
                val start = stage.first
                val end = stage.second
                // The range includes both ends, so a moment equal to a start or end value still
                // counts as inside.
                if (now in start..end) {
                    return sale to stage
                }
            }
        }

        // The fallback is checked only after every calendar window has missed, so a seasonal sale
        // hides it even within its 30 minutes.
        val limitedTimeOffer = createLimitedTimeOffer(context)
        for (stage in limitedTimeOffer.stages) {
            val start = stage.first
            val end = stage.second
            if (now in start..end) {
                return limitedTimeOffer to stage
            }
        }
        return null to null
    }

    /**
     * The window is firstLaunch to firstLaunch + 1_800_000 ms, and both ends match inclusively.
     */
    private fun createLimitedTimeOffer(context: Context): SaleStage {
        val start = AppPrefs.getFirstLaunchTime(context)
        val end = start + 1_800_000L // 30 phút
        return SaleStage(
            name = "Limited Time Offer",
            stages = listOf(start to end),
            backgroundResId = R.drawable.bg_sale_limited_offer,
            offImageResId = R.drawable.img_sale_off,
            buttonBuyBackgroundResId = R.drawable.bg_sale_button_buy,
            closeButtonResId = R.drawable.ic_sale_close,
            timerDigitBackgroundResId = R.drawable.bg_sale_timer_digit,
            mainTextColor = Color.WHITE,
            secondaryTextColor = Color.parseColor("#CFADFF"),
            backgroundRatio = 314 to 552,
            closeButtonVerticalBias = 0.14f,
            giftBoxResId = R.raw.gift_box,
        )
    }

    // Months are passed 1-based (1 = January, 12 = December)
    private fun getSalesForYear(year: Int): List<SaleStage> {
        // The first window runs from 18 to 25 November and the second from 25 November to 3
        // December. Between 4 and 7 December no calendar sale applies.
        val blackFriday = SaleStage(
            name = "Black Friday",
            stages = listOf(
                startOfDayMillis(year, 11, 18) to endOfDayMillis(year, 11, 25),
                startOfDayMillis(year, 11, 25) to endOfDayMillis(year, 12, 3),
            ),
            backgroundResId = R.drawable.bg_sale_black_friday,
            offImageResId = R.drawable.img_sale_off_black_friday,
            buttonBuyBackgroundResId = R.drawable.bg_sale_button_buy,
            closeButtonResId = R.drawable.ic_sale_close,
            timerDigitBackgroundResId = R.drawable.bg_sale_timer_digit,
            mainTextColor = Color.WHITE,
            secondaryTextColor = Color.parseColor("#CDCED4"),
            backgroundRatio = 314 to 552,
            closeButtonVerticalBias = 0.14f,
            giftBoxResId = R.raw.gift_box,
        )

        val christmas = SaleStage(
            name = "Christmas Sale",
            stages = listOf(
                startOfDayMillis(year, 12, 8) to endOfDayMillis(year, 12, 15),
                startOfDayMillis(year, 12, 15) to endOfDayMillis(year, 12, 25),
            ),
            backgroundResId = R.drawable.bg_sale_christmas,
            offImageResId = R.drawable.img_sale_off,
            buttonBuyBackgroundResId = R.drawable.bg_sale_button_buy,
            closeButtonResId = R.drawable.ic_sale_close,
            timerDigitBackgroundResId = R.drawable.bg_sale_timer_digit,
            mainTextColor = Color.WHITE,
            secondaryTextColor = Color.parseColor("#D7D7D7"),
            backgroundRatio = 322 to 552,
            closeButtonVerticalBias = 0.22f,
            giftBoxResId = R.raw.gift_box_christmas,
        )

        // The second window ends on 5 January of year + 1, which is why the caller also builds the
        // previous year's list.
        val newYear = SaleStage(
            name = "New Year Sale",
            stages = listOf(
                startOfDayMillis(year, 12, 26) to endOfDayMillis(year, 12, 28),
                startOfDayMillis(year, 12, 28) to endOfDayMillis(year + 1, 1, 5),
            ),
            backgroundResId = R.drawable.bg_sale_new_year,
            offImageResId = R.drawable.img_sale_off_new_year,
            buttonBuyBackgroundResId = R.drawable.bg_sale_button_buy_new_year,
            closeButtonResId = R.drawable.ic_sale_close_new_year,
            timerDigitBackgroundResId = R.drawable.bg_sale_timer_digit_new_year,
            mainTextColor = Color.parseColor("#CF4031"),
            secondaryTextColor = Color.parseColor("#908989"),
            backgroundRatio = 314 to 552,
            closeButtonVerticalBias = 0.14f,
            giftBoxResId = R.raw.gift_box,
        )

        // Order matters, because getCurrentSale returns the first campaign whose window matches.
        return listOf(blackFriday, christmas, newYear)
    }

    /**
     * Returns true for a calendar sale or for the first-launch offer alike.
     */
    fun hasActiveSale(context: Context): Boolean {
        val (sale, stage) = getCurrentSale(context)
        return sale != null && stage != null
    }
}
