/*
 * Builds a full-width, non-cancelable offer dialog. On create it reads the running sale and its
 * stage, using default drawables and colours when no sale runs, and counts down to the stage's
 * end. It fills the price from the product details already cached in ProductDetailsStore. The
 * countdown coroutine runs under job, so close() stops it as well as dismissing, and the timer
 * reaching zero calls close() itself. The purchase and close buttons hand control to the two
 * callbacks the caller supplied.
 */
package com.lanbenix.billing.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import app.sale.SaleManager
import billingbinding.DialogHalloweenOfferBinding
import com.lanbenix.billing.ProductDetailsStore
import com.lanbenix.billing.R
import com.lanbenix.billing.ext.clickableLinks
import com.lanbenix.billing.ext.openPrivacyPolicy
import com.lanbenix.billing.ext.openTerms
import com.lanbenix.billing.ext.priceParts
import com.lanbenix.billing.ext.spannablePrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * The discount offer for [productId], dressed in the running sale's colours and counting down to
 * the end of its stage.
 */
class DiscountDialog(
    context: Context,
    private val productId: String,
    private val purchaseCallback: () -> Unit,
    private val dismissCallback: () -> Unit
) : Dialog(context) {

    private val binding = DialogHalloweenOfferBinding.inflate(layoutInflater)
    /**
     * Parent of the countdown coroutine; cancelling it in close() ends the ticking along with the
     * dialog.
     */
    private val job = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do nothing, so the dialog ends only through close(), the
        // close button or the timer.
        setCancelable(false)

        val (sale, stage) = SaleManager.getCurrentSale(context)
        binding.imgBackground.setImageResource(sale?.backgroundResId ?: R.drawable.bg_sale_limited_offer)
        binding.imgOff.setImageResource(sale?.offImageResId ?: R.drawable.img_sale_off)
        binding.btnPurchase.setBackgroundResource(sale?.buttonBuyBackgroundResId ?: R.drawable.bg_sale_button_buy)
        binding.btnClose.setImageResource(sale?.closeButtonResId ?: R.drawable.ic_sale_close)
        binding.timerView.setBackgroundResource(sale?.timerDigitBackgroundResId ?: R.drawable.bg_sale_timer_digit)
        sale?.let {
            binding.tvPrice.setTextColor(it.mainTextColor)
            binding.timerView.setTextColor(it.mainTextColor)
            binding.tvPriceDescription.setTextColor(it.secondaryTextColor)
            binding.tvTermsPrivacy.setTextColor(it.secondaryTextColor)
        }
        // stage.second is read as an end time in milliseconds. With no stage the result is
        // negative and the timer is hidden. A stage ending 90,000 ms from now starts the timer at
        // 00:01:30.
        val left = (stage?.second ?: 0L) - System.currentTimeMillis()
        if (left > 0) {
            binding.timerView.startCountdown(left, CoroutineScope(Dispatchers.Main + job), { close() }) {}
        } else {
            // INVISIBLE keeps the timer's space, so the layout does not shift.
            binding.timerView.visibility = View.INVISIBLE
        }

        // Skipped when the details are not loaded yet. A subscription with phases "$0.99" then
        // "$4.99" shows $0.99 large and $4.99 in the description.
        ProductDetailsStore.getInstance().products[productId]?.priceParts()?.let { (regular, offer) ->
            binding.tvPrice.text = context.spannablePrice(offer)
            binding.tvPriceDescription.text = context.getString(R.string.lb_price_description, regular)
        }
        // The dialog stays open here; closing it after a purchase is left to the caller.
        binding.btnPurchase.setOnClickListener { purchaseCallback() }
        binding.btnClose.setOnClickListener {
            dismissCallback()
            close()
        }
        val terms = context.getString(R.string.lb_terms)
        val privacy = context.getString(R.string.lb_privacy_policy)
        binding.tvTermsPrivacy.text = context.getString(R.string.lb_terms_privacy_policy, terms, privacy)
            .clickableLinks(terms, privacy, Color.GRAY, { context.openTerms() }, { context.openPrivacyPolicy() })
        // The spans from clickableLinks only react to taps once this movement method is set.
        binding.tvTermsPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    fun showDialog() = show()

    fun close() {
        job.cancel()
        // The job is cancelled even when the dialog is already gone. The dismiss happens only
        // while the dialog is showing.
        if (isShowing) dismiss()
    }
}
