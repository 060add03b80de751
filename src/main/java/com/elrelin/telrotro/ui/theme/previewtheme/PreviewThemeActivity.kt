/*
 * Shows a preview of one keyboard theme and lets the user favorite it, slide the keyboard preview
 * in or out, and apply the theme or go to the purchase screen. onCreate reads the theme id and
 * type from the intent bundle, then runs the setup calls in a fixed order: setupFavoriteButton
 * reads the `theme` that bindTheme sets. isPremium is read from AppStateHelper on create and on
 * resume, and the purchase result can also set it; a themeType of 1 gates both the badge and the
 * apply action. The applied state lives in PreviewViewModel's appliedState, which is seeded here
 * and observed to restyle the apply button. Favorite state comes from ThemeDataRepository, which
 * is read on a background thread.
 */
package com.elrelin.telrotro.ui.theme.previewtheme

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elrelin.telrotro.AppResources
import com.elrelin.telrotro.base.ui.BaseMVVMActivity
import com.elrelin.telrotro.keyboard.KeyboardLayout
import com.elrelin.telrotro.keyboard.TypeKeyBoard
import com.elrelin.telrotro.room.ThemeFavorite
import com.elrelin.telrotro.theme_keyboard.Theme
import com.elrelin.telrotro.ui.purchase.PurchaseProActivity
import com.elrelin.telrotro.utils.AppPreferences
import com.elrelin.telrotro.utils.AppStateHelper
import com.elrelin.telrotro.utils.findThemeById
import com.elrelin.telrotro.utils.findThemeByIdOrDefault
import dao.ThemeDataRepository
import viewmodel.PreviewViewModel
import app.binding.KeyboardPreviewBinding
import app.util.setVisibilityFlag
import mvvm.ActionCallback

class PreviewThemeActivity : BaseMVVMActivity<PreviewViewModel>() {

    /**
     * The launcher is registered as a property initializer so it exists before the activity
     * starts. Only RESULT_OK changes isPremium; any other result leaves it as it was.
     */
    private val purchaseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) isPremium = true
        }

    private lateinit var binding: KeyboardPreviewBinding

    /**
     * Bundle.getInt returns 0 for a missing key, so this stays 0 when the bundle lacks the id.
     */
    private var themeId = 0

    private var themeFavorite: ThemeFavorite? = null
    private var theme: Theme? = null

    private var isPremium = false

    /**
     * A value of 1 is treated as premium by updatePremiumBadge, setupKeyboard, bindTheme and
     * setupApplyButton; every other value is handled as a free theme.
     */
    private var themeType = 0

    /**
     * One instance is reused, and animateViewPosition re-clones the current layout into it on
     * every call.
     */
    private lateinit var constraintSet: ConstraintSet

    /**
     * Starts true to match the keyboard preview being shown when the screen opens.
     */
    private var isPreviewVisible = true
    /**
     * Set to true by showFavoriteIcon when a stored record is found, and flipped by each heart
     * tap.
     */
    private var isFavorite = false

    private lateinit var repository: ThemeDataRepository

    override fun createContentView() = KeyboardPreviewBinding
        .inflate(layoutInflater).also {
            binding = it
        }.root

    override fun createViewModel() = ViewModelProvider(this)
        .get(PreviewViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The app bar takes the top and side insets, while both preview containers below take the
        // side and bottom insets. Each view keeps its own padding on the remaining edge. The
        // insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar) { v, insets ->
            val systemBars =
                insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, v.paddingBottom)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.previewContainer) { v, insets ->
            val systemBars =
                insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
            v.setPadding(systemBars.left, v.paddingTop, systemBars.right, systemBars.bottom)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.keyboardPreviewContainer) { v, insets ->
            val systemBars =
                insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
            v.setPadding(systemBars.left, v.paddingTop, systemBars.right, systemBars.bottom)
            insets
        }

        setupSystemBars()

        val bundle: Bundle? = intent.getBundleExtra("key_bundle_theme")
        bundle?.apply {
            themeId = getInt("key_theme_id")
            themeType = getInt("key_theme_type")
            // ViewModelProvider returns the same PreviewViewModel for this activity, so this seed
            // is the value the later observer sees. For example, if id 5 is shown and the stored
            // keyboard theme is 5, the button starts as applied. Without a bundle, nothing is
            // seeded.
            createViewModel().appliedState().setValue(themeId == AppPreferences.getInstance().themeKeyboard)
        }
        repository = ThemeDataRepository(this)

        constraintSet = ConstraintSet()
        // Must be read before updatePremiumBadge and setupKeyboard, because both depend on it.
        isPremium = checkAppActive()

        setupToolbar()
        updatePremiumBadge()
        setupKeyboard()
        // Must run before setupFavoriteButton, which returns early while `theme` is null.
        bindTheme()
        setupFavoriteButton()
        setupPreviewToggle()
        setupApplyButton()
        observeApplyState()
    }

    /**
     * Returns true and sets finishWithResult as the back action, so going back closes the screen
     * with RESULT_OK.
     */
    override fun isBackPressEnabled(callBack: ActionCallback) = true.also {
        callBack.setBackAction {
            finishWithResult()
        }
    }

    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun checkAppActive(): Boolean {
        return AppStateHelper.isAppActive()
    }

    override fun onResume() {
        super.onResume()

        // Once premium is known, it is never re-checked or reverted here. This lets a successful
        // purchase result survive into this resume.
        if (!isPremium) {
            isPremium = checkAppActive()

        }

        updatePremiumBadge()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The badge shows only for a type-1 theme when premium is not active.
     */
    private fun updatePremiumBadge() {
        binding.imgPremium.setVisibilityFlag(
            themeType == 1 &&
                    !isPremium
        )
    }

    private fun setupKeyboard() {
        val keyboardLayout = KeyboardLayout(
            this,
            AppResources.Xml.keyboardPreview,
            TypeKeyBoard.QWERTY
        )
        binding.keyboardView.setKeyboard(keyboardLayout)
        binding.keyboardView.applyTheme(
            themeId, true,
            themeType == 1
        )
    }

    fun bindTheme() {
        // When the type-1 lookup yields null, the title and images stay as inflated, and the
        // favorite setup is skipped.
        theme = if (themeType == 1) {
            findThemeById(themeId)
        } else {
            findThemeByIdOrDefault(themeId)
        }

        theme?.let { mTheme ->
            binding.tvTitle.text = mTheme.name
            // Both caches are skipped, so every bind loads the resource fresh.
            Glide.with(this)
                .load(mTheme.resource)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.imgTheme)

            // A backgroundDrawable of 0 means there is no image resource, so a solid ColorDrawable
            // of backgroundColor is used instead.
            if (mTheme.backgroundDrawable != 0) {
                Glide.with(this)
                    .load(mTheme.backgroundDrawable)
                    .diskCacheStrategy(
                        DiskCacheStrategy.NONE
                    )
                    .skipMemoryCache(true)
                    .into(binding.imgPreviewBackground)
            } else {
                binding.imgPreviewBackground.setImageDrawable(
                    ColorDrawable(mTheme.backgroundColor)
                )
            }
        }
    }

    fun setupFavoriteButton() {
        val mTheme = theme ?: return

        // The lookup runs off the main thread, and only the icon update is posted back with
        // runOnUiThread. When no record exists, the heart keeps its inflated look and isFavorite
        // stays false.
        Thread {
            repository.findFavorite(mTheme.id)?.let {
                themeFavorite = it
                runOnUiThread { showFavoriteIcon() }
            }
        }.start()
        binding.imgHeart.setOnClickListener {
            // Writes the opposite of the current state through setFavorite, then stores that new
            // state as the flag.
            isFavorite = if (isFavorite) {
                setFavorite(false, mTheme)
                false
            } else {
                setFavorite(true, mTheme)
                true
            }
        }
    }

    fun setupPreviewToggle() {
        binding.layoutShowPreview.setOnClickListener {
            // Clears the foreground image so that the background resource set below is the only
            // visible icon.
            binding.imgShow.setImageDrawable(null)
            // Hiding and showing both animate layoutFlKeyboardView, and the icon, label and flag
            // are updated together so the next tap reverses the change.
            if (isPreviewVisible) {
                animateViewPosition(
                    visible = false,
                    binding.layoutFlKeyboardView
                )
                binding.imgShow
                    .setBackgroundResource(
                        AppResources.AppConstants.icPreviewHidden
                    )
                binding.tvShowPreview.text =
                    getString(AppResources.Strings.previewHidden)
                isPreviewVisible = false
            } else {
                animateViewPosition(
                    visible = true,
                    binding.layoutFlKeyboardView
                )
                binding.imgShow
                    .setBackgroundResource(
                        AppResources.AppConstants.icPreviewShown
                    )
                binding.tvShowPreview.text =
                    getString(AppResources.Strings.previewShown)
                isPreviewVisible = true
            }
        }
    }

    fun setupApplyButton() {
        binding.flContainerApply.setOnClickListener {
            // Premium themes open the purchase screen until the app is unlocked.
            if (themeType == 1) {
                if (isPremium) {
                    createViewModel().applyTheme(themeId, themeType)
                } else {
                    openPurchase()
                }
            } else {
                // Free themes apply directly, without any premium check.
                createViewModel().applyTheme(themeId, themeType)
            }
        }
    }

    private fun observeApplyState() {
        // Bound to this activity's lifecycle. It delivers the seeded value once the activity
        // starts, and again after each applyTheme change.
        createViewModel().appliedState().observe(this) { isApplied ->
            updateApplyButton(isApplied)
        }
    }

    private fun updateApplyButton(isApplied: Boolean) {
        if (isApplied) {
            binding.tvApply.text = getString(AppResources.Strings.applied)
            binding.imgCheck.visibility = View.VISIBLE
            binding.flContainerApply
                .setBackgroundResource(AppResources.AppConstants.bgApplied)
        } else {
            binding.tvApply.text = getString(AppResources.Strings.apply)
            binding.imgCheck.visibility = View.GONE
            binding.flContainerApply
                .setBackgroundResource(AppResources.AppConstants.bgApply)
        }
    }

    /**
     * Updates the heart icon first, then inserts or deletes the repository record on the calling
     * thread, then shows a toast.
     */
    fun setFavorite(favorite: Boolean, mTheme: Theme) {
        if (favorite) {
            binding.imgHeart.setImageResource(AppResources.AppConstants.icHeartFilled)
            repository.insertFavorite(
                ThemeFavorite(
                    mTheme.id,
                    mTheme.name, true
                )
            )
            Toast.makeText(
                this,
                getString(AppResources.Strings.addedToFavorites),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            binding.imgHeart.setImageResource(AppResources.AppConstants.icHeartOutline)
            repository.deleteFavorite(mTheme.id)
            Toast.makeText(
                this,
                getString(AppResources.Strings.removedFromFavorites),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showFavoriteIcon() {
        binding.imgHeart.setImageResource(AppResources.AppConstants.icHeartFilled)
        isFavorite = true
    }

    fun openPurchase() {
        purchaseLauncher.launch(
            Intent(this, PurchaseProActivity::class.java)
        )
    }

    /**
     * The result is always RESULT_OK with an empty Intent, whatever happened on the screen.
     */
    private fun finishWithResult() {
        setResult(
            RESULT_OK, Intent()
        )
        finish()
    }


    fun animateViewPosition(
        visible: Boolean,
        view: View
    ) {
        // Cloning the live constraints means that only the vertical anchors of `view` change. For
        // visible, the top is cleared and the bottom is pinned to the parent bottom, so the view
        // sits at the bottom. For hidden, the top is pinned to the parent bottom, which places the
        // view just below the container.
        constraintSet.clone(binding.keyboardPreviewContainer)
        if (visible) {
            constraintSet.clear(view.id, ConstraintSet.TOP)
            constraintSet.connect(
                view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            )
        } else {
            constraintSet.clear(view.id, ConstraintSet.BOTTOM)
            constraintSet.connect(
                view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            )
        }

        // Must come before applyTo so that ChangeBounds captures the starting bounds. If the order
        // were swapped, the view would jump without animating.
        TransitionManager.beginDelayedTransition(
            binding.keyboardPreviewContainer,
            buildTransition()
        )
        constraintSet.applyTo(binding.keyboardPreviewContainer)
    }

    companion object {
        /**
         * A new 200 ms ChangeBounds with linear timing is built for each animation.
         */
        private fun buildTransition(): Transition = ChangeBounds().apply {
            duration = 200
            interpolator = LinearInterpolator()
        }
    }

}
