/*
 * Shows a non-cancelable offer dialog for one product id, with its price taken from
 * ProductDetailsStore and a countdown to the end of October 31 of the current year. onCreate
 * inflates the layout and creates a Job-backed main-thread scope. initView then wires the buttons,
 * the timer and the terms and privacy links. After that, loadProducts fills in the prices, or
 * closes the dialog when the product is missing. Every close path goes through cancelOffer, which
 * cancels the job, stopping coroutines started in uiScope such as the countdown, and then
 * dismisses.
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
import billingbinding.DialogHalloweenOfferBinding
import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.ProductDetailsStore
import com.lanbenix.billing.R
import com.lanbenix.billing.ext.clickableLinks
import com.lanbenix.billing.ext.openPrivacyPolicy
import com.lanbenix.billing.ext.openTerms
import com.lanbenix.billing.ext.priceParts
import com.lanbenix.billing.ext.spannablePrice
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.Calendar

/**
 * Dialog showing the Halloween offer
 */
class HalloweenOfferDialog(
    private val context: Context,
    private val productId: String,
    private val purchaseCallback: () -> Unit,
    private val userDismissCallback: () -> Unit
) : Dialog(context) {

    /**
     * Inflated on first access, which happens in onCreate when it is passed to setContentView.
     */
    private val binding: DialogHalloweenOfferBinding by lazy {
        DialogHalloweenOfferBinding.inflate(layoutInflater)
    }

    private lateinit var uiScope: CoroutineScope
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        job = Job()
        // Must be set before initView, which hands uiScope to the countdown; the Job lets
        // cancelOffer cancel the whole scope.
        uiScope = CoroutineScope(Dispatchers.Main + job!!)

        initView()
        loadProducts()
    }

    /**
     * If the store is empty or lacks productId, the dialog closes at once with no price shown and
     * without calling userDismissCallback.
     */
    private fun loadProducts() {
        if (ProductDetailsStore.getInstance().products.isNotEmpty()
            && ProductDetailsStore.getInstance().products.containsKey(productId)
        ) {
            bindPrices(ProductDetailsStore.getInstance().products)
        } else {
            cancelOffer()
        }
    }

    private fun initView() {
        Glide.with(context)
            .load(R.drawable.bg_halloween_offer)
            .into(binding.imgBackground)

        binding.btnPurchase.setOnClickListener {
            purchaseCallback.invoke()
        }

        // The dismiss callback runs only for the close button, not when the timer or a missing
        // product ends the offer.
        binding.btnClose.setOnClickListener {
            userDismissCallback.invoke()
            cancelOffer()
        }

        // Once the end time has passed, only the timer is hidden and the rest of the offer stays
        // on screen.
        if (getMillisUntilOfferEnd() < 0) {
            binding.timerView.visibility = View.INVISIBLE
        } else {
            binding.timerView.startCountdown(
                getMillisUntilOfferEnd(),
                uiScope,
                { cancelOffer() }
            ) {}
        }

        // Handle terms and privacy
        val termsText =
            context.getString(R.string.lb_terms)
        val privacyText =
            context.getString(R.string.lb_privacy_policy)
        val textTermsPrivacy =
            context.getString(R.string.lb_terms_privacy_policy, termsText, privacyText)
        val spannableString = textTermsPrivacy.clickableLinks(
            termsText,
            privacyText,
            Color.GRAY,
            { context.openTerms() },
            { context.openPrivacyPolicy() }
        )

        binding.tvTermsPrivacy.text = spannableString
        binding.tvTermsPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun bindPrices(products: Map<String, ProductDetails>) {
        val productDetail = products[productId]
        if (productDetail != null) {
            // The pair's first value is the formatted price used in the description; the second is
            // shown in the large price label.
            val priceParts = productDetail.priceParts()
            val priceFormatted = priceParts.first
            val price = priceParts.second

            // Set price
            binding.tvPrice.text = context.spannablePrice(price)

            // Set price description
            binding.tvPriceDescription.text = context.getString(R.string.lb_price_description, priceFormatted)
        }

        // Runs whether or not productId was found in the map.
        ProductDetailsStore.update(products)
    }

    /**
     * Only the year is taken from now, and set leaves the milliseconds unchanged. For example, at
     * 23:59:00 on October 31 this returns about 59,000, and from November on it is negative.
     */
    private fun getMillisUntilOfferEnd(): Long {
        val currentDate = Calendar.getInstance()
        val endOfMonth = Calendar.getInstance()
        endOfMonth.set(
            currentDate.get(Calendar.YEAR),
            Calendar.OCTOBER, 31, 23, 59, 59
        )

        return endOfMonth.timeInMillis - currentDate.timeInMillis
    }

    private fun cancelOffer() {
        job?.cancel()
        dismiss()
    }
}
