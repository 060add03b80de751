/*
 * Multiplies a price string such as "$1.99" by a count and formats the product in the same
 * currency. formatPrice first finds a Locale whose currency symbol begins the text. It then parses
 * the text with that locale's currency format and formats the product with a fresh formatter for
 * the same locale. A miss at any step yields an empty string.
 */
package com.elrelin.telrotro.utils

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object CurrencyFormatter {

    /**
     * Returns "" for no matching symbol, unparseable text, a zero result or any exception.
     * Example: "$1.99" with number 3 parses to 1.99 and formats 5.97.
     */
    fun formatPrice(originalPrice: String, number: Int): String {
        return try {
            // Xác định Locale dựa trên ký tự tiền tệ
            val locale = findLocaleBySymbol(originalPrice)
            if (locale != null) {
                val parsedAmount = parsePrice(originalPrice, locale, number)
                if (parsedAmount != 0.0) {
                    val formatter = NumberFormat.getCurrencyInstance(locale)
                    formatter.format(parsedAmount) ?: ""
                } else {
                    ""
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    private fun findLocaleBySymbol(price: String): Locale? {
        // Locales are tried in array order, and the first symbol match wins. A symbol shared by
        // several currencies resolves to whichever locale comes first. Locales that Currency
        // cannot map throw, and the loop skips them.
        for (locale in Locale.getAvailableLocales()) {
            try {
                val currencySymbol = Currency.getInstance(locale).symbol
                if (price.startsWith(currencySymbol)) {
                    return locale
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * The multiply happens after parsing, so number 0 gives 0.0 and formatPrice returns "". A null
     * parse result also becomes 0.0.
     */
    private fun parsePrice(price: String, locale: Locale, number: Int): Double {
        return try {
            val format = NumberFormat.getCurrencyInstance(locale)
            (format.parse(price)?.toDouble() ?: 0.0) * number
        } catch (e: Exception) {
            0.0
        }
    }
}
