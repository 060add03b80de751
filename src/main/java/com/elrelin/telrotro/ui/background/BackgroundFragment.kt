/*
 * Edits one keyboard background through a BackgroundViewModel scoped to the host activity, the
 * same instance the activity backs files up with. On first creation the launch intent seeds it
 * with a colour, a gradient or an imported image. A picked photo goes to CropFragment, and the
 * crop comes back as currentBitmap. Clicks call view-model setters. Each change to state redraws
 * the switches, the blur controls and the preview image. Apply saves on an io thread and reports
 * the result in a toast.
 */
package com.elrelin.telrotro.ui.background

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.background.BackgroundUiState
import app.background.BackgroundViewModel
import app.binding.KeyboardBackgroundBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseFragment
import com.elrelin.telrotro.keyboard.KeyboardLayout
import com.elrelin.telrotro.keyboard.TypeKeyBoard
import com.elrelin.telrotro.model.GradientColor
import com.elrelin.telrotro.ui.crop.CropFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The background editor: a photo (picked, then cropped), a colour or a gradient, with blur and dim
 * for a photo, shown under a live keyboard until it is applied.
 */
class BackgroundFragment : BaseFragment() {

    /** The host hears when a crop has been handed to the view model. */
    interface CropListener {
        fun onCropDone()
    }

    private lateinit var binding: KeyboardBackgroundBinding
    private lateinit var viewModel: BackgroundViewModel

    /**
     * This is registered as a field initialiser, so registration happens before the fragment is
     * started, which the Activity Result API requires. A null uri means nothing was picked, and
     * then nothing happens. CropFragment replaces this editor in R.id.container and is put on the
     * back stack, so the activity's popBackStack returns here.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, CropFragment.newInstance(it))
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[BackgroundViewModel::class.java]
        // Extras are applied only on first creation, so recreation after a rotation does not
        // overwrite edits made since.
        if (savedInstanceState == null) {
            val intent = requireActivity().intent
            // The first matching extra wins, in the order colour, gradient, image. The !! throws
            // if the gradient or image extra is present but null.
            when {
                intent.hasExtra(EXTRA_COLOR) -> viewModel.setSolidColor(intent.getIntExtra(EXTRA_COLOR, 0))
                intent.hasExtra(EXTRA_GRADIENT) ->
                    viewModel.setGradientColor(intent.getParcelableExtra<GradientColor>(EXTRA_GRADIENT)!!)
                // Success needs no handling here, and a failed import shows the apply-failed
                // toast.
                intent.hasExtra(EXTRA_IMAGE_PATH) ->
                    viewModel.importImage(intent.getStringExtra(EXTRA_IMAGE_PATH)!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, { showMessage(R.string.background_apply_failed) })
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): View {
        binding = KeyboardBackgroundBinding.inflate(inflater, container, attachToRoot)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The live preview always uses the QWERTY layout from R.xml.qwerty.
        binding.keyboardView.setKeyboard(KeyboardLayout(requireContext(), R.xml.qwerty, TypeKeyBoard.QWERTY))

        binding.changeBackgroundText.setOnClickListener { pickPhoto.launch("image/*") }
        // Click listeners are used rather than checked-change listeners, so setting isChecked in
        // showState does not send the value back to the view model. The two switches are
        // opposites: checking the default-theme switch turns custom off.
        binding.customBackgroundSwitch.setOnClickListener {
            viewModel.setCustomBackground(binding.customBackgroundSwitch.isChecked)
        }
        binding.defaultThemeSwitch.setOnClickListener {
            viewModel.setCustomBackground(!binding.defaultThemeSwitch.isChecked)
        }
        // All three blur controls recompute the level from the current checks, via applyBlur.
        binding.blurBackground.setOnClickListener { applyBlur() }
        binding.blurMediumButton.setOnClickListener { applyBlur() }
        binding.blurHighButton.setOnClickListener { applyBlur() }
        binding.dim.setOnClickListener { viewModel.setDimEnabled(binding.dim.isChecked) }
        binding.previewLayout.setOnClickListener {
            val shown = !binding.keyboardLayout.isVisible
            binding.keyboardLayout.isVisible = shown
            binding.showPreviewText.setText(if (shown) R.string.preview_shown else R.string.preview_hidden)
        }
        binding.containerApply.setOnClickListener { apply() }

        viewModel.state.observe(viewLifecycleOwner) { showState(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) { binding.progressBar.isVisible = it }
        // A crop handed over by CropFragment becomes the background candidate.
        viewModel.currentBitmap.observe(viewLifecycleOwner) { bitmap ->
            bitmap?.let { viewModel.applyBitmap(it) }
        }
    }

    /** The checkbox turns blur on; the radio buttons choose its level. */
    private fun applyBlur() {
        // Worked cases: checkbox off gives 0 whatever the radios show. Checkbox on with high
        // checked gives 3. Checkbox on with medium, or with neither radio checked, gives 2.
        val level = when {
            !binding.blurBackground.isChecked -> 0
            binding.blurHighButton.isChecked -> BLUR_HIGH
            else -> BLUR_MEDIUM
        }
        viewModel.applyPresetBackground(level)
    }

    private fun showState(state: BackgroundUiState) {
        binding.customBackgroundSwitch.isChecked = state.isUsingCustom
        binding.defaultThemeSwitch.isChecked = !state.isUsingCustom
        binding.adjustLayout.isVisible = state.isUsingCustom && state.backgroundType == BackgroundType.TYPE_IMAGE.value
        binding.blurBackground.isChecked = state.blurLevel > 0
        // Worked cases: level 0 clears the checkbox and checks medium. Level 2 checks the box and
        // medium. Level 3 or more checks the box and high.
        binding.blurHighButton.isChecked = state.blurLevel >= BLUR_HIGH
        binding.blurMediumButton.isChecked = state.blurLevel < BLUR_HIGH
        binding.dim.isChecked = state.isDim

        val preview = binding.previewBackground
        val gradient = state.gradient
        // Only the first true branch draws. A gradient type with a null gradient leaves the
        // previous image in place. The default-theme preview uses the keyboard view's theme
        // drawable when it is non-zero, and otherwise that theme's background colour.
        when {
            !state.isUsingCustom -> {
                val theme = binding.keyboardView.theme
                if (theme.backgroundDrawable != 0) {
                    Glide.with(this).load(theme.backgroundDrawable).into(preview)
                } else {
                    preview.setImageDrawable(ColorDrawable(theme.backgroundColor))
                }
            }
            state.backgroundType == BackgroundType.TYPE_IMAGE.value ->
                // Caching is off: each edit rewrites the same file.
                Glide.with(this).load(state.imagePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(preview)
            state.backgroundType == BackgroundType.TYPE_COLOR.value -> preview.setImageDrawable(ColorDrawable(state.color))
            gradient != null -> preview.setImageDrawable(
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(gradient.startColor, gradient.endColor))
            )
        }
        // The dim tint is applied to whatever preview branch ran, the default theme included.
        if (state.isDim) {
            preview.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight))
        } else {
            preview.clearColorFilter()
        }
    }

    private fun apply() {
        binding.progressBar.isVisible = true
        // With a safe call, the argument is evaluated only when the activity and its disposables
        // are non-null. So the save starts only while the fragment is attached, and its
        // subscription is held by the activity.
        activity?.disposables?.add(
            viewModel.saveSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.progressBar.isVisible = false
                    showMessage(R.string.background_applied)
                }, {
                    binding.progressBar.isVisible = false
                    showMessage(R.string.background_apply_failed)
                })
        )
    }

    private fun showMessage(message: Int) {
        runIfActive { Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        /**
         * The store's EntryAdapter sends these keys and onCreate reads them. The blur levels are
         * the values passed to applyPresetBackground, where 0 means no blur.
         */
        const val EXTRA_COLOR = "color"
        const val EXTRA_GRADIENT = "gradient"
        const val EXTRA_IMAGE_PATH = "image_path"
        const val BLUR_MEDIUM = 2
        const val BLUR_HIGH = 3

        fun newInstance() = BackgroundFragment()
    }
}
