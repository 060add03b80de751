/*
 * Gives the rating module's follow-up screen this app's package name and feedback address, and
 * creates that screen with the chosen value stored in its arguments.
 */
package com.elrelin.telrotro.ui.rate

import android.os.Bundle
import com.elrelin.font.keyboard.R
import com.lanbenix.ratemodule.SecondFragment

class TelroTroRateSecondFragment : SecondFragment() {
    // Package name of the app being rated
    override fun appId(): String {
        return "com.elrelin.font.keyboard"
    }

    // Address that feedback is sent to
    override fun feedbackEmail(): String {
        return resources.getString(R.string.email_address)
    }

    companion object {
        fun newInstance(selected: Int): TelroTroRateSecondFragment {
            val bundle = Bundle()
            bundle.putInt(SecondFragment.KEY_SELECTED, selected)
            val fragment = TelroTroRateSecondFragment()
            // The system keeps arguments when it recreates the fragment through its empty
            // constructor, so the chosen value is not lost.
            fragment.arguments = bundle
            return fragment
        }
    }
}
