/*
 * Builds a two-page rating dialog around one RateBinding view that is inflated once and reused by
 * every dialog this object shows. Callers chain the set* styling methods, which write straight
 * into the bound views, and then call show(). show() detaches the root view and runs
 * attachBinding, which resets to the first page, reapplies stored icons and tints and wires the
 * click listeners. It then creates a new AlertDialog from the builder. Choosing a feeling fills
 * the second page with that feeling's text and one button, and that button runs a RateHelper call,
 * then onFeedbackComplete, then dismisses.
 */
package com.lanbenix.ratemodule

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import databinding.RateBinding

/**
 * context supplies inflation, resources and the RateHelper calls; appId is used only by the store
 * button; onFeedbackComplete runs once per tap on a second-page button, before dismissal.
 */
class RateDialog(
    private val context: Context,
    private val appId: String,
    private val onFeedbackComplete: () -> Unit,
) {

    companion object {
        /**
         * Same as calling the constructor directly.
         */
        fun create(
            context: Context,
            appId: String,
            onFeedbackComplete: () -> Unit,
        ): RateDialog = RateDialog(context, appId, onFeedbackComplete)
    }

    /**
     * Inflated on first access and then kept, so every dialog from show() displays this same view
     * tree, and styling applied through the setters carries over between shows.
     */
    val binding: RateBinding by lazy { RateBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Each show() sets the view on it again and creates a fresh AlertDialog from it; if this is
     * set to null, show() leaves dialog null and nothing appears.
     */
    var builder: AlertDialog.Builder? = AlertDialog.Builder(context)
    /**
     * Null until the first show() and replaced on each later one, so dismiss() and
     * isDialogShowing() only see the most recent dialog.
     */
    var dialog: AlertDialog? = null

    /**
     * Kept so attachBinding can load these icons onto both feeling rows on every show;
     * setFeelingIcons replaces it.
     */
    private var firstIcons: Triple<Int, Int, Int>? =
        Triple(
            R.drawable.bad,
            R.drawable.good,
            R.drawable.excellent,
        )
    /**
     * Icons for the three second-page buttons, reapplied on every show by attachBinding.
     */
    private var secondIcons: Triple<Int, Int, Int>? =
        Triple(
            R.drawable.ask,
            R.drawable.send,
            R.drawable.give,
        )

    /**
     * Read from resources at construction; attachBinding passes these tint lists to the setters
     * again on each show, null included.
     */
    private var firstTintList: ColorStateList? =
        ContextCompat.getColorStateList(context, R.color.rate_first_tint)
    private var secondTintList: ColorStateList? =
        ContextCompat.getColorStateList(context, R.color.rate_second_tint)
    /**
     * Becomes null after setSecondTextColor(null), and attachBinding then leaves the second-page
     * feeling text colors as they are.
     */
    private var secondTextColor: ColorStateList? =
        ContextCompat.getColorStateList(context, R.color.rate_second_text)

    fun setFirstTitleColor(color: Int): RateDialog = apply {
        binding.contentFirst.tvTitle.setTextColor(color)
    }

    /**
     * A null list is passed on as well, and the stored value is what attachBinding reapplies on
     * the next show.
     */
    fun setFirstTintList(color: ColorStateList?): RateDialog = apply {
        this.firstTintList = color
        TextViewCompat.setCompoundDrawableTintList(binding.contentFirst.tvBad, color)
        TextViewCompat.setCompoundDrawableTintList(binding.contentFirst.tvGood, color)
        TextViewCompat.setCompoundDrawableTintList(binding.contentFirst.tvExcellent, color)
    }

    fun setFirstTextColor(color: Int): RateDialog = apply {
        binding.contentFirst.tvBad.setTextColor(color)
        binding.contentFirst.tvGood.setTextColor(color)
        binding.contentFirst.tvExcellent.setTextColor(color)
    }

    fun setSecondTitleColor(color: Int): RateDialog = apply {
        binding.contentSecond.tvTitle.setTextColor(color)
    }

    fun setSecondSubtitleColor(color: Int): RateDialog = apply {
        binding.contentSecond.tvSubtitle.setTextColor(color)
    }

    fun setSecondTintList(color: ColorStateList?): RateDialog = apply {
        this.secondTintList = color
        TextViewCompat.setCompoundDrawableTintList(binding.contentSecond.tvBad, color)
        TextViewCompat.setCompoundDrawableTintList(binding.contentSecond.tvGood, color)
        TextViewCompat.setCompoundDrawableTintList(binding.contentSecond.tvExcellent, color)
    }

    /**
     * Null is stored but changes no view, so the labels keep whatever color they had.
     */
    fun setSecondTextColor(color: ColorStateList?): RateDialog = apply {
        this.secondTextColor = color
        color?.let {
            binding.contentSecond.tvBad.setTextColor(it)
            binding.contentSecond.tvGood.setTextColor(it)
            binding.contentSecond.tvExcellent.setTextColor(it)
        }
    }

    /**
     * Colors the dialog title and also the second-page title, so a later setSecondTitleColor call
     * overrides the second one; calling order matters.
     */
    fun setTitleColor(color: Int): RateDialog = apply {
        binding.title.setTextColor(color)
        binding.contentSecond.tvTitle.setTextColor(color)
    }

    /**
     * The same three icons go to the first page and to the second page's feeling row, in bad,
     * good, excellent order.
     */
    fun setFeelingIcons(badRes: Int, goodRes: Int, excellentRes: Int): RateDialog = apply {
        this.firstIcons = Triple(badRes, goodRes, excellentRes)

        TextViewDrawableLoader.loadTopDrawable(binding.contentFirst.tvBad, context, badRes)
        TextViewDrawableLoader.loadTopDrawable(binding.contentFirst.tvGood, context, goodRes)
        TextViewDrawableLoader.loadTopDrawable(binding.contentFirst.tvExcellent, context, excellentRes)

        TextViewDrawableLoader.loadTopDrawable(binding.contentSecond.tvBad, context, badRes)
        TextViewDrawableLoader.loadTopDrawable(binding.contentSecond.tvGood, context, goodRes)
        TextViewDrawableLoader.loadTopDrawable(binding.contentSecond.tvExcellent, context, excellentRes)
    }

    /**
     * Icons are paired by order: askRes to btnAsk, sendRes to btnSend, giveRes to btnGive.
     */
    fun setSecondIcons(askRes: Int, sendRes: Int, giveRes: Int): RateDialog = apply {
        this.secondIcons = Triple(askRes, sendRes, giveRes)

        TextViewDrawableLoader.loadLeftDrawable(binding.contentSecond.btnAsk, context, askRes)
        TextViewDrawableLoader.loadLeftDrawable(binding.contentSecond.btnSend, context, sendRes)
        TextViewDrawableLoader.loadLeftDrawable(binding.contentSecond.btnGive, context, giveRes)
    }

    /**
     * With a null typeface and a style other than NORMAL, TextView.setTypeface falls back to the
     * default family in that style.
     */
    fun setTitleTypeface(typeface: Typeface?, style: Int = Typeface.NORMAL): RateDialog = apply {
        binding.title.setTypeface(typeface, style)
    }

    fun setFirstTitleTypeface(typeface: Typeface?, style: Int = Typeface.NORMAL): RateDialog = apply {
        binding.contentFirst.tvTitle.setTypeface(typeface, style)
    }

    /**
     * Applies to all six feeling labels, three on each page.
     */
    fun setFeelingTypeface(typeface: Typeface?, style: Int = Typeface.NORMAL): RateDialog = apply {
        binding.contentFirst.tvBad.setTypeface(typeface, style)
        binding.contentFirst.tvGood.setTypeface(typeface, style)
        binding.contentFirst.tvExcellent.setTypeface(typeface, style)

        binding.contentSecond.tvBad.setTypeface(typeface, style)
        binding.contentSecond.tvGood.setTypeface(typeface, style)
        binding.contentSecond.tvExcellent.setTypeface(typeface, style)
    }

    fun setSecondTitleTypeface(typeface: Typeface?, style: Int = Typeface.NORMAL): RateDialog = apply {
        binding.contentSecond.tvTitle.setTypeface(typeface, style)
    }

    fun setSecondSubtitleTypeface(typeface: Typeface?, style: Int = Typeface.NORMAL): RateDialog = apply {
        binding.contentSecond.tvSubtitle.setTypeface(typeface, style)
    }

    fun setButtonTypeface(typeface: Typeface?, style: Int = Typeface.NORMAL): RateDialog = apply {
        binding.contentSecond.btnAsk.setTypeface(typeface, style)
        binding.contentSecond.btnSend.setTypeface(typeface, style)
        binding.contentSecond.btnGive.setTypeface(typeface, style)
    }

    fun setButtonTextColor(color: Int): RateDialog = apply {
        binding.contentSecond.btnAsk.setTextColor(color)
        binding.contentSecond.btnSend.setTextColor(color)
        binding.contentSecond.btnGive.setTextColor(color)
    }

    fun setButtonBackground(drawableRes: Int): RateDialog = apply {
        binding.contentSecond.btnAsk.setBackgroundResource(drawableRes)
        binding.contentSecond.btnSend.setBackgroundResource(drawableRes)
        binding.contentSecond.btnGive.setBackgroundResource(drawableRes)
    }

    /**
     * Affects only the three second-page buttons; titles and feeling labels keep their own
     * setting.
     */
    fun setAllCaps(enabled: Boolean): RateDialog = apply {
        binding.contentSecond.btnAsk.isAllCaps = enabled
        binding.contentSecond.btnSend.isAllCaps = enabled
        binding.contentSecond.btnGive.isAllCaps = enabled
    }

    /**
     * Each call starts the content on the first page again before the window appears.
     */
    fun show() {
        // Detach the reused root view from any previous dialog before attaching it again.
        try {
            val parent = binding.root.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(binding.root)
            }
            // attachBinding also detaches the root and sets it on the builder, so the builder
            // holds the view whichever branch runs.
            this.attachBinding()
        } catch (e: NullPointerException) {
            this.attachBinding()
        }
        // A new AlertDialog on every call, built from the view attachBinding set on the builder.
        dialog = builder?.create()

        // FEATURE_NO_TITLE has to be requested before show(), because show() installs the
        // content, and requesting it afterwards throws.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window sizes to the layout instead of the default dialog width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Removes the window's own background, so only what the layout draws is visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.show()
    }

    /**
     * Does nothing before the first show(); the second-page button handlers call this after their
     * callback.
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Puts the view back on the first page, reapplies stored icons, tints and text colors, and
     * registers all nine click listeners, replacing those from any earlier show.
     */
    fun attachBinding() {
        builder?.setView(binding.root)

        (binding.root.parent as ViewGroup?)?.removeView(binding.root)

        // Every show starts at the feeling choice, whatever page the previous dialog ended on.
        binding.contentFirst.group.visibility = View.VISIBLE
        binding.contentSecond.group.visibility = View.GONE

        // These setters write the same values back into the stored fields, so reapplying leaves
        // the fields unchanged.
        firstIcons?.let { (bad, good, excellent) -> setFeelingIcons(bad, good, excellent) }
        secondIcons?.let { (ask, send, give) -> setSecondIcons(ask, send, give) }

        setFirstTintList(firstTintList)
        setSecondTintList(secondTintList)
        secondTextColor?.let { setSecondTextColor(it) }

        // First-page and second-page feeling labels lead to the same page methods, so the feeling
        // can still be changed from the second page.
        binding.contentFirst.tvBad.setOnClickListener(this::onFirstBadClick)
        binding.contentFirst.tvGood.setOnClickListener(this::onFirstGoodClick)
        binding.contentFirst.tvExcellent.setOnClickListener(this::onFirstExcellentClick)

        binding.contentSecond.tvBad.setOnClickListener(this::onSecondBadClick)
        binding.contentSecond.tvGood.setOnClickListener(this::onSecondGoodClick)
        binding.contentSecond.tvExcellent.setOnClickListener(this::onSecondExcellentClick)

        // Each button runs one RateHelper call, then the completion callback, then dismiss, in
        // that order.
        binding.contentSecond.btnAsk.setOnClickListener(this::onRemindLaterClick)
        binding.contentSecond.btnSend.setOnClickListener(this::onSendFeedbackClick)
        binding.contentSecond.btnGive.setOnClickListener(this::onRateStoreClick)
    }

    /**
     * False when no dialog has been created yet.
     */
    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    /**
     * Hides the first page and fills the second for a bad rating; of the three buttons only btnAsk
     * stays visible.
     */
    fun showBadPage() {
        binding.contentFirst.group.visibility = View.GONE
        binding.contentSecond.group.visibility = View.VISIBLE

        binding.contentSecond.tvTitle.text = context.getString(
            R.string.badTitle
        )
        binding.contentSecond.tvSubtitle.text = context.getString(
            R.string.badSubtitle
        )
        binding.contentSecond.btnAsk.visibility = View.VISIBLE
        binding.contentSecond.btnSend.visibility = View.GONE
        binding.contentSecond.btnGive.visibility = View.GONE
        // Only the chosen label is selected and the other two are cleared, so switching feeling on
        // the second page leaves exactly one selected.
        binding.contentSecond.tvBad.isSelected = true
        binding.contentSecond.tvGood.isSelected = false
        binding.contentSecond.tvExcellent.isSelected = false
    }

    /**
     * Same steps as showBadPage with the good strings; only btnSend is visible.
     */
    fun showGoodPage() {
        binding.contentFirst.group.visibility = View.GONE
        binding.contentSecond.group.visibility = View.VISIBLE

        binding.contentSecond.tvTitle.text = context.getString(
            R.string.goodTitle
        )
        binding.contentSecond.tvSubtitle.text = context.getString(
            R.string.goodSubtitle
        )
        binding.contentSecond.btnAsk.visibility = View.GONE
        binding.contentSecond.btnSend.visibility = View.VISIBLE
        binding.contentSecond.btnGive.visibility = View.GONE
        binding.contentSecond.tvBad.isSelected = false
        binding.contentSecond.tvGood.isSelected = true
        binding.contentSecond.tvExcellent.isSelected = false
    }

    /**
     * Excellent strings; only btnGive is visible, and it leads to the store call.
     */
    fun showExcellentPage() {
        binding.contentFirst.group.visibility = View.GONE
        binding.contentSecond.group.visibility = View.VISIBLE

        binding.contentSecond.tvTitle.text = context.getString(
            R.string.excellentTitle
        )
        binding.contentSecond.tvSubtitle.text = context.getString(
            R.string.excellentSubtitle
        )
        binding.contentSecond.btnAsk.visibility = View.GONE
        binding.contentSecond.btnSend.visibility = View.GONE
        binding.contentSecond.btnGive.visibility = View.VISIBLE
        binding.contentSecond.tvBad.isSelected = false
        binding.contentSecond.tvGood.isSelected = false
        binding.contentSecond.tvExcellent.isSelected = true
    }

    private fun onFirstBadClick(view: View) {
        showBadPage()
    }

    private fun onFirstGoodClick(view: View) {
        showGoodPage()
    }

    private fun onFirstExcellentClick(view: View) {
        showExcellentPage()
    }

    private fun onSecondBadClick(view: View) {
        showBadPage()
    }

    private fun onSecondGoodClick(view: View) {
        showGoodPage()
    }

    private fun onSecondExcellentClick(view: View) {
        showExcellentPage()
    }

    /**
     * btnAsk, shown on the bad page, makes the same sendFeedbackEmail call as btnSend.
     */
    private fun onRemindLaterClick(view: View) {
        RateHelper.sendFeedbackEmail(context)
        // The callback runs while the dialog is still showing; dismiss follows it.
        onFeedbackComplete.invoke()
        dismiss()
    }

    private fun onSendFeedbackClick(view: View) {
        RateHelper.sendFeedbackEmail(context)
        onFeedbackComplete.invoke()
        dismiss()
    }

    private fun onRateStoreClick(view: View) {
        // appId from the constructor is passed through unchanged.
        RateHelper.openAppInStore(context, appId)
        onFeedbackComplete.invoke()
        dismiss()
    }
}
