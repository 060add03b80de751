package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

/**
 * What BillingActivityLifeCycle asks of the screen it serves and tells it.
 */
interface BillingListener {
    /** Subscription product ids whose details the screen needs. */
    fun getSubsIds(): List<String>

    /** One-time product ids whose details the screen needs. */
    fun getInAppIds(): List<String>

    /** Adds the billing lifecycle as an observer of the screen's lifecycle. */
    fun attachLifecycle()

    fun onBillingConnected()

    fun onBillingServiceDisconnected()

    /** The product details and the owned purchases are loaded. */
    fun onBillingReady()

    fun onProductsRefreshed() = Unit

    /** Completed purchases reported by billing. */
    fun onPurchasesUpdated(purchases: List<@JvmWildcard Purchase>)

    /** Billing could not be set up, or a purchase ended without completing. */
    fun onPurchaseFailed(responseCode: Int, message: String)
}
