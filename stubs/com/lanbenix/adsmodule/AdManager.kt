// Stand-in for the ads module's interstitial manager. No ad network can be had here, so no ad is
// shown: every "show an ad, then go on" goes on at once.
package com.lanbenix.adsmodule

import android.app.Activity

class AdManager private constructor() {

    /** Delay before an ad would be loaded; no ad is loaded here. */
    private var loadDelay = 0L

    fun setLoadDelay(delayMillis: Long) {
        loadDelay = delayMillis
    }

    /** Shows no ad and runs [onAdClosed] at once, as after an ad is closed or none was ready. */
    fun showAd(activity: Activity, onAdClosed: Runnable) {
        if (!activity.isFinishing) onAdClosed.run()
    }

    fun showInterstitialAd(activity: Activity, onAdClosed: Runnable) = showAd(activity, onAdClosed)

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
