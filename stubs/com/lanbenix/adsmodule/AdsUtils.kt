// Stand-in for the ads module's per-country ad configuration. No ads server can be had here: the
// answer is the device's country and no interval between full-screen ads.
package com.lanbenix.adsmodule

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object AdsUtils {

    @JvmStatic
    fun loadCountryAdsConfig(
        context: Context,
        isDebug: Boolean,
        useCountryConfig: Boolean,
        forceReload: Boolean,
        onLoaded: (countryCode: String, timeShowFull: Long) -> Unit,
    ) {
        onLoaded(deviceCountry(context), 0L)
    }

    /** The network's country, else the SIM's, else the locale's, upper case. */
    private fun deviceCountry(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val country = listOf(telephony?.networkCountryIso, telephony?.simCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrEmpty() }
        return country.orEmpty().uppercase(Locale.ROOT)
    }
}
