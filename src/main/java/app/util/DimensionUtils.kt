/*
 * Converts dp to whole pixels with the display density, truncating the result: 3 dp at density 1.5
 * gives 4.
 */
package app.util

import android.content.res.Resources
import android.util.TypedValue

fun dpToPx(dp: Int, resources: Resources): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}
