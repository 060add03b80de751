package com.elrelin.telrotro.ui.purchase

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.isVisible
import app.binding.FeatureItemBinding
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.elrelin.telrotro.R
import com.lanbenix.billing.billing.BillingActivityLifeCycle

/**
 * The purchase screen: the free-versus-premium features and the plans with their prices from
 * billing. It takes no extras. It finishes with RESULT_OK only when billing reports the chosen
 * plan's purchase completed; closing it returns without a result.
 */
class PurchaseProActivity : BaseBillingActivity() {

    private lateinit var plans: RadioGroup
    private var selectedPlan = SKU_PRO_YEARLY

    override fun getContentView(): View = layoutInflater.inflate(R.layout.purchase_pro, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBars()
        plans = findViewById(R.id.rgPlans)
        plans.setOnCheckedChangeListener { group, id -> selectedPlan = group.findViewById<View>(id).tag as String }
        showFeatures(findViewById(R.id.llFeatures))
        findViewById<View>(R.id.btnClose).setOnClickListener { finish() }
        findViewById<View>(R.id.btnContinue).setOnClickListener { purchaseSelectedPlan() }
    }

    private fun showFeatures(container: LinearLayout) {
        val names = resources.getStringArray(R.array.purchase_feature_names)
        val free = resources.getStringArray(R.array.purchase_feature_free)
        val premium = resources.getStringArray(R.array.purchase_feature_premium)
        names.indices.forEach { i ->
            val row = FeatureItemBinding.inflateAttached(layoutInflater, container, true)
            row.featureName.text = names[i]
            row.freeText.text = free[i]
            row.premiumText.text = premium[i]
            // An empty cell means the plan has the feature: it shows the check instead.
            row.freeCheck.isVisible = free[i].isEmpty()
            row.premiumCheck.isVisible = premium[i].isEmpty()
        }
    }

    /** The plans billing knows, each with its price; the chosen one stays chosen. */
    override fun onBillingReady() {
        val details = getProductDetailsMap().value.orEmpty()
        plans.removeAllViews()
        PLANS.mapNotNull { details[it] }.forEach { product ->
            plans.addView(RadioButton(this).apply {
                id = View.generateViewId()
                tag = product.productId
                text = getString(R.string.purchase_plan, product.name, getProductPrice(product))
            })
            if (product.productId == selectedPlan) plans.check(plans.getChildAt(plans.childCount - 1).id)
        }
    }

    private fun purchaseSelectedPlan() {
        val product = getProductDetailsMap().value?.get(selectedPlan) ?: return
        launchPurchaseFlow(product, object : BillingActivityLifeCycle.PurchaseCallback {
            override fun onPurchaseCompleted() {
                setResult(RESULT_OK)
                finish()
            }

            override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) = Unit
        })
    }

    companion object {
        private val PLANS = listOf(SKU_PRO_WEEKLY, SKU_PRO_MONTHLY, SKU_PRO_YEARLY, SKU_REMOVE_ADS)
    }
}
