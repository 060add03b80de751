/*
 * Shows the view only while AppStateHelper reports the app inactive; otherwise it is set to GONE.
 */
package app.ui

import android.content.Context
import android.view.View
import com.elrelin.telrotro.utils.AppStateHelper

fun View.updateVisibility() {
    context.apply {
        visibility = if (isNotPro()) View.VISIBLE else View.GONE
    }
}

fun Context.isNotPro() = !AppStateHelper.isAppActive()
