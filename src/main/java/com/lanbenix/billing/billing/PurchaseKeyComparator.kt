package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

/**
 * Orders purchases by [Purchase.getPurchaseTime] in ascending order.
 */
internal class PurchaseKeyComparator<T> : Comparator<T> {
    /**
     * Both arguments are cast to Purchase; compareValues sorts a null key before others.
     */
    override fun compare(p1: T, p2: T): Int {
        return compareValues((p1 as Purchase).purchaseTime, (p2 as Purchase).purchaseTime)
    }
}
