// Stand-in for the ads module's full-screen ad manager. No ad network can be had here, so no ad is
// shown: every "show an ad, then go on" goes on at once.
package com.lanbenix.adsmodule

import android.app.Activity

class AdsManager private constructor() {

    fun showInterstitialAd(activity: Activity, onAdClosed: Runnable) =
        AdManager.getInstance().showAd(activity, onAdClosed)

    fun showFullScreenAd(activity: Activity, onAdClosed: Runnable) =
        AdManager.getInstance().showAd(activity, onAdClosed)

    companion object {
        private val instance = AdsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
