package com.elrelin.telrotro.ui.rate

import com.lanbenix.ratemodule.Feel
import com.lanbenix.ratemodule.RateFragment
import com.lanbenix.ratemodule.SecondFragment

class TelroTroRateFragment : RateFragment() {
    // Builds the follow-up screen for the chosen feeling
    override fun createSecondFragment(feel: Feel): SecondFragment {
        // Only the Int from value() is handed on, so it fits in the second screen's argument Bundle.
        return TelroTroRateSecondFragment.newInstance(feel.value())
    }

    companion object {
        fun newInstance(): TelroTroRateFragment {
            return TelroTroRateFragment()
        }
    }
}
