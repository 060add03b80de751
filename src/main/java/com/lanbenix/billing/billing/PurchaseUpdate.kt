package com.lanbenix.billing.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * One purchase result handed to the app: the billing answer and the completed purchases it carried.
 */
data class PurchaseUpdate(val billingResult: BillingResult, val purchases: List<Purchase>)
