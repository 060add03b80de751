package com.lanbenix.billing.view

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.sale.SaleManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.lanbenix.billing.R

/**
 * The gift box of the running sale, animated in a loop; a tap opens the sale's offer.
 */
class GiftBoxFloatingView(
    activity: FragmentActivity,
    container: ViewGroup,
    onClick: () -> Unit
) : LottieAnimationView(activity) {

    init {
        val size = (container.resources.displayMetrics.density * 72).toInt()
        layoutParams = ViewGroup.LayoutParams(size, size)
        contentDescription = activity.getString(R.string.lb_gift_box)
        setAnimation(SaleManager.getCurrentSale(activity).first?.giftBoxResId ?: R.raw.gift_box)
        repeatCount = LottieDrawable.INFINITE
        playAnimation()
        setOnClickListener { onClick() }
    }
}
