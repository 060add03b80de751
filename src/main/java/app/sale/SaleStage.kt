/*
 * Holds one promotion's visual theme and its active windows, each a start-end pair of epoch
 * milliseconds that SaleManager matches inclusively.
 */
package app.sale

import kotlin.Pair

data class SaleStage(
    val name: String,
    val stages: List<Pair<Long, Long>>,
    val backgroundResId: Int,
    val offImageResId: Int,
    val buttonBuyBackgroundResId: Int,
    val closeButtonResId: Int,
    val timerDigitBackgroundResId: Int,
    val mainTextColor: Int,
    val secondaryTextColor: Int,
    val backgroundRatio: Pair<Int, Int>, // (width, height)
    val closeButtonVerticalBias: Float,  //From 0 to 1f
    val giftBoxResId: Int,
)
