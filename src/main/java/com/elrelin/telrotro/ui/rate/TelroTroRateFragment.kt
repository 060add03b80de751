package com.elrelin.telrotro.ui.rate

import com.mobileteam.ratemodule.EnumFeel
import com.mobileteam.ratemodule.RateFragment
import com.mobileteam.ratemodule.SecondFragment

class TelroTroRateFragment : RateFragment() {
    // Builds the follow-up screen for the chosen feeling
    override fun j(enumFeel: EnumFeel): SecondFragment {
        // Only the Int from a() is handed on, so it fits in the second screen's argument Bundle.
        return TelroTroRateSecondFragment.newInstance(enumFeel.a())
    }

    companion object {
        fun newInstance(): TelroTroRateFragment {
            return TelroTroRateFragment()
        }
    }
}
