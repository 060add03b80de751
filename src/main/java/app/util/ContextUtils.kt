/*
 * Context helpers: one shared private preferences file named "Prefs", and a check for
 * right-to-left layout direction.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.view.View

fun Context.getPrefs(): SharedPreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE)

fun Context.isRtl(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
