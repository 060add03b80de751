/*
 * Runs the main settings screen: one layout holds a keyboard test field, an ad area, a gift box
 * slot and a four-item menu that opens the font, theme and language screens or a photo dialog.
 * Window-inset listeners set the padding and margins that keep the test field and ads clear of
 * system bars and the soft keyboard. onAttach must fetch the activity-scoped view model before
 * onViewCreated observes its ad visibility, or observation is skipped. Each screen opens only in
 * the interstitial ad's callback, launched from the application context as a new task.
 */
package com.elrelin.telrotro.ui.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanbenix.adsmodule.AdsManager
import com.bumptech.glide.Glide
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseFragment
import com.elrelin.telrotro.ui.background.BackgroundActivity
import com.elrelin.telrotro.ui.background.backgroundStore.BackgroundStoreActivity
import com.elrelin.telrotro.ui.fontfavourite.FontActivity
import com.elrelin.telrotro.ui.language.LanguageInputActivity
import com.elrelin.telrotro.ui.purchase.BaseBillingActivity
import com.elrelin.telrotro.ui.theme.ThemeActivity
import com.elrelin.telrotro.utils.AppStateHelper
import app.binding.KeyboardFragmentBinding
import app.binding.SettingsItemBinding as MenuItemBinding
import app.binding.SettingsMenuBinding
import app.dialog.PhotoStoreDialog
import app.telrotro.viewmodel.TelroTroViewModel
import app.sale.SaleManager
import app.ui.updateVisibility
import app.util.isRtl
import com.lanbenix.billing.view.GiftBoxFloatingView

class MainFragment : BaseFragment() {
    companion object {
        fun create() = MainFragment()
    }

    private lateinit var binding: KeyboardFragmentBinding
    /**
     * Bound to the same root as binding, so both objects refer to one view tree; both are set in
     * createView before onViewCreated reads them.
     */
    private lateinit var mergeBinding: SettingsMenuBinding

    /**
     * Stays null unless the host is MainScreenActivity, in which case observeViewModel returns
     * without observing.
     */
    private var viewModel: TelroTroViewModel? = null
    private var giftBoxView: GiftBoxFloatingView? = null
    /**
     * Built on the first tap and reused afterwards, so repeated taps don't stack dialogs.
     */
    private var photoStoreDialog: PhotoStoreDialog? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): View {
        binding = KeyboardFragmentBinding.inflate(inflater, container, attach)
        mergeBinding = SettingsMenuBinding.bind(binding.root)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainScreenActivity) {
            // Scoped to the activity, so this fragment shares the instance with the activity
            // rather than owning its own.
            viewModel = ViewModelProvider(context).get(TelroTroViewModel::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        updateNativeAd()
        // Forces the inset listeners to run again, because applyBottomInsets also depends on
        // AppStateHelper.isAppActive() and orientation, which can differ on resume without the
        // insets changing.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every inset listener here returns the insets unchanged, so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            applyHorizontalInsets(v, windowInsets)
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.edtTestKeyboard) { v, windowInsets ->
            applyBottomInsets(v, windowInsets)
        }
        // The ad container is nullable in the binding, so it exists only in some layout variants
        // and gets its listener only there.
        binding.adsContainer?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, windowInsets ->
                applyBottomPaddingInsets(v, windowInsets)
            }
        }

        // The enter transition waits until the view tree is about to draw, so it starts with the
        // laid-out views.
        postponeEnterTransition()
        view.viewTreeObserver.addOnPreDrawListener {
            startPostponedEnterTransition()
            true
        }
        bindMenuItem(
            mergeBinding.fontSection,
            R.drawable.bg_font,
            R.drawable.ic_font,
            R.string.font,
            null,
        ) {
            openFont()
        }
        bindMenuItem(
            mergeBinding.themeSection,
            R.drawable.bg_theme,
            R.drawable.ic_theme,
            R.string.theme,
            null,
        ) {
            openTheme()
        }
        bindMenuItem(
            mergeBinding.myPhotoSection,
            R.drawable.bg_my_photo,
            R.drawable.ic_my_photo,
            R.string.my_photo,
            null,
        ) { showPhotoStoreDialog() }
        // Only this item passes a tint colour; the others pass null, which clears any tint on
        // their icon.
        bindMenuItem(
            mergeBinding.languageSection,
            R.drawable.bg_language,
            R.drawable.ic_language,
            R.string.language,
            R.color.language_icon_tint,
        ) { openLanguage() }

        binding.layoutContent.setOnClickListener { hideKeyboard() }

        observeViewModel()

        if (isAdded) {
            activity?.let { safeActivity ->
                giftBoxView = GiftBoxFloatingView(
                    safeActivity,
                    binding.giftBoxContainer,
                ) {
                    onGiftBoxClick(safeActivity)
                }.also {
                    // The gift box view is always created when an activity exists, but it is
                    // attached and the discount offer checked only when ads are not removed and a
                    // sale is active.
                    if (!BaseBillingActivity.isAdsRemoved()) {
                        if (SaleManager.hasActiveSale(requireContext())) {
                            binding.giftBoxContainer.addView(it)
                            (safeActivity as MainScreenActivity).checkDiscountOffer()
                        }
                    }
                }
            }
        }
        updateNativeAd()
    }

    private fun bindMenuItem(
        item: MenuItemBinding,
        imageRes: Int,
        iconRes: Int,
        titleRes: Int,
        tintColor: Int?,
        onClick: () -> Unit,
    ) {
        val context = item.root.context
        // Glide is tied to this fragment's lifecycle, so loads stop when the fragment goes away.
        Glide.with(this).load(imageRes).into(item.image)

        // Mirror the background image for right-to-left layouts
        item.image.rotationY = if (context.isRtl()) 180f else 0f
        item.icon.setImageResource(iconRes)
        ImageViewCompat.setImageTintList(
            item.icon,
            tintColor?.let { ContextCompat.getColorStateList(context, it) },
        )
        item.title.setText(titleRes)
        // Uses the same text as the visible title so accessibility services read the item's name.
        item.root.contentDescription = getString(titleRes)
        item.root.setOnClickListener { onClick() }
    }

    private fun onAdVisibilityChanged(isShowingAd: Boolean) {
        if (isShowingAd) {
            binding.nativeView.visibility = View.VISIBLE
        } else {
            binding.nativeView.visibility = View.GONE
            // Hiding the ad also removes the gift box, and nothing re-adds it when ads show again.
            binding.giftBoxContainer.removeAllViews()
        }
    }

    private fun applyHorizontalInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Combining the two types gives, per side, the larger of the system bar and cutout insets;
        // only left and right are applied here.
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        )
        v.setPadding(
            insets.left,
            v.paddingTop,
            insets.right,
            v.paddingBottom,
        )
        return windowInsets
    }

    private fun applyBottomInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Both dimensions are floats and are truncated with toInt() when added to margins.
        val adsHeight = resources.getDimension(R.dimen.ads_height)
        val spacing = resources.getDimension(R.dimen.keyboard_spacing)
        // Large-screen (sw600dp) layouts always follow the navigation bar and keyboard insets
        if (resources.getString(R.string.screen_type) == "sw600dp") {
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime())
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = imeInsets.bottom + adsHeight.toInt()
            v.layoutParams = params
            return windowInsets
        }

        // While the app is active, portrait follows navigation bar and keyboard together,
        // landscape only the navigation bar; in both the ad height is added below.
        if (AppStateHelper.isAppActive()) {
            val imeInsets = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime())
            } else {
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            }
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = imeInsets.bottom + adsHeight.toInt()
            v.layoutParams = params
            return windowInsets
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            // While the keyboard is open, lift the view by the keyboard height not already covered by the system bars
            val layoutBottom = imeInsets.bottom.let { if (it > 0) it - systemInsets.bottom - spacing.toInt() else it }.coerceAtLeast(0)
            params.bottomMargin = if (imeInsets.bottom > 0) adsHeight.toInt() + layoutBottom else adsHeight.toInt()
            v.layoutParams = params
        } else {
            // When inactive in landscape, the keyboard inset is ignored and only the navigation
            // bar is cleared.
            val navInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = navInsets.bottom + adsHeight.toInt()
            v.layoutParams = params
        }
        return windowInsets
    }

    private fun applyBottomPaddingInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val navInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout())
        // Only the bottom padding changes; left, right and top keep their current values.
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navInsets.bottom)
        return windowInsets
    }

    private fun openBackground() {
        openActivity(BackgroundActivity::class.java)
    }

    private fun openBackgroundStore() {
        openActivity(BackgroundStoreActivity::class.java)
    }

    private fun openFont() {
        openActivity(FontActivity::class.java)
    }

    private fun openTheme() {
        openActivity(ThemeActivity::class.java)
    }

    private fun openLanguage() {
        openActivity(LanguageInputActivity::class.java)
    }

    private fun onGiftBoxClick(activity: FragmentActivity) {
        (activity as MainScreenActivity).checkDiscountOffer()
    }

    private fun Context.startActivityNewTask(cls: Class<*>) {
        // A start from a non-activity context such as the application context needs
        // FLAG_ACTIVITY_NEW_TASK, which openActivity relies on.
        startActivity(Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun updateNativeAd() {
        // The container is absent in some layouts, while nativeView is always present.
        binding.adsContainer?.let {
            it.updateVisibility()
        }
        binding.nativeView.updateVisibility()
    }

    private fun showPhotoStoreDialog() {
        if (photoStoreDialog == null) {
            photoStoreDialog = activity?.let {
                PhotoStoreDialog(
                    it,
                    { openBackground() },
                    { openBackgroundStore() },
                )
            }
        }

        // If no activity existed when the dialog was built it stays null, the comparison with
        // false fails, and nothing shows.
        if (photoStoreDialog?.isDialogShowing() == false) {
            runIfActive {
                photoStoreDialog?.showDialog()
            }
        }
    }

    private fun observeViewModel() {
        // Both guards return quietly, so without an activity or a view model the ad views keep
        // whatever visibility updateNativeAd set.
        activity ?: return
        val viewModel = viewModel ?: return

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // callbacks never touch a stale binding.
        viewModel.adsVisible.observe(viewLifecycleOwner, {
            onAdVisibilityChanged(it)
        })
    }

    private fun openActivity(cls: Class<*>) {
        val context = activity ?: return
        // The application context is captured before the ad, so the launch in the callback does
        // not depend on the activity still being alive; this is why startActivityNewTask adds the
        // new-task flag.
        val applicationContext = context.applicationContext
        AdsManager.getInstance().showInterstitialAd(context) {
            applicationContext.startActivityNewTask(cls)
        }
    }
}
