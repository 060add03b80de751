// Stand-in for the ads module's shared flags: the state the app hands to the ads module.
package com.lanbenix.adsmodule

object AdsConstant {
    /** Premium users get no ads. */
    @JvmField
    var isPremium = false

    @JvmField
    var isPurchased = false

    @JvmField
    var adsRemoved = false

    /** Language code of the app's UI, for the ads' language. */
    @JvmField
    var currentLanguage = ""
}
