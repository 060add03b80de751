/*
 * Opens PrivacyActivity under Robolectric and checks that its web view loaded the privacy_link
 * string resource. It then clicks the toolbar's Up button and checks that the activity is
 * finishing.
 */
package com.elrelin.telrotro.ui.policy

import android.widget.ImageButton
import com.elrelin.telrotro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {

    @Test
    fun showsThePolicyPageAndUpCloses() {
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.privacy_link), shadowOf(activity.binding.webView).lastLoadedUrl)
        // The navigation button has no id of its own, so it is found as the first ImageButton
        // among the toolbar's children; first throws if there is none.
        val toolbar = activity.binding.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
