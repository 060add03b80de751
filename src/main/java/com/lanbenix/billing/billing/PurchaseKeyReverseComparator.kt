package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

/**
 * Orders purchases by [Purchase.getPurchaseTime] in descending order, newest first.
 */
internal class PurchaseKeyReverseComparator<T> : Comparator<T> {
    /**
     * Both arguments are cast to Purchase; any other type throws ClassCastException.
     */
    override fun compare(p1: T, p2: T): Int {
        return compareValues((p2 as Purchase).purchaseTime, (p1 as Purchase).purchaseTime)
    }
}
