/*
 * Lets the user tune key height, row spacing and lift while a preview keyboard redraws. onCreate
 * seeds the three sliders and the checkbox from AppPreferences and draws the preview once, then
 * attaches the listeners. Each slider writes every progress step to preferences and redraws, then
 * broadcasts its action once on release. The checkbox writes, redraws the lift and broadcasts at
 * once. The preview is drawn only from the stored values, so each listener stores before it
 * redraws.
 */
package com.elrelin.telrotro.ui.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import app.binding.KeyboardSettingBinding
import com.elrelin.telrotro.AppResources
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseActivity
import com.elrelin.telrotro.keyboard.KeyboardLayout
import com.elrelin.telrotro.keyboard.TypeKeyBoard
import com.elrelin.telrotro.keyboard.broadcast.KeyboardSettingReceiver
import com.elrelin.telrotro.utils.AppPreferences
import com.elrelin.telrotro.utils.DimenUtils

/**
 * The keyboard size settings over a live keyboard: key height, space between rows and bringing the
 * keyboard higher. Each value is stored where the keyboard reads it; letting go of a slider, or
 * ticking the box, tells the running keyboard.
 */
class KeyboardSettingActivity : BaseActivity() {

    lateinit var binding: KeyboardSettingBinding

    /**
     * A getter, so each use calls AppPreferences.getInstance() again instead of holding a
     * reference.
     */
    private val prefs get() = AppPreferences.getInstance()

    override fun createContentView(): View {
        binding = KeyboardSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupCloseToolbar(binding.toolbar, R.string.setting_layout)

        // The stored values are set before any listener is attached, so seeding the controls
        // neither writes back nor broadcasts.
        binding.kbSizeSeek.progress = prefs.keyboardHeightKey
        binding.verticalMarginSeek.progress = prefs.keyboardVerticalMarginKey
        binding.bringHeightSeek.progress = prefs.keyboardBringHigherKey
        binding.bringHigherCheck.isChecked = prefs.isKeyboardBringHigherKey
        showLayout()
        showBringHigher()

        // The height slider and the margin slider send the same layout action, because either one
        // changes the keyboard's layout.
        binding.kbSizeSeek.setOnSeekBarChangeListener(slider(KeyboardSettingReceiver.ACTION_CHANGE_KEYBOARD_LAYOUT) {
            prefs.keyboardHeightKey = it
            showLayout()
        })
        binding.verticalMarginSeek.setOnSeekBarChangeListener(slider(KeyboardSettingReceiver.ACTION_CHANGE_KEYBOARD_LAYOUT) {
            prefs.keyboardVerticalMarginKey = it
            showLayout()
        })
        binding.bringHeightSeek.setOnSeekBarChangeListener(slider(KeyboardSettingReceiver.ACTION_CHANGE_BRING_HIGHER) {
            prefs.keyboardBringHigherKey = it
            showBringHigher()
        })
        // Unlike the sliders, the checkbox broadcasts on every change, because there is no drag to
        // wait for.
        binding.bringHigherCheck.setOnCheckedChangeListener { _, on ->
            prefs.isKeyboardBringHigherKey = on
            showBringHigher()
            sendBroadcast(Intent(KeyboardSettingReceiver.ACTION_CHANGE_BRING_HIGHER))
        }
    }

    /** The preview keyboard built as the running keyboard builds it, from the stored sizes. */
    private fun showLayout() {
        binding.kbSizeText.text = prefs.keyboardHeightKey.toString()
        binding.verticalMarginText.text = prefs.keyboardVerticalMarginKey.toString()
        // A new layout object is built on each call, so the preview picks up the values just
        // stored.
        binding.keyboardView.setKeyboard(KeyboardLayout(this, AppResources.Xml.keyboardPreview, TypeKeyBoard.QWERTY))
    }

    /** The space under the preview, as the running keyboard's viewSpace. */
    private fun showBringHigher() {
        val on = prefs.isKeyboardBringHigherKey
        binding.bringHigherControl.visibility = if (on) View.VISIBLE else View.GONE
        binding.bringHeightText.text = prefs.keyboardBringHigherKey.toString()
        // The params are reassigned rather than only mutated, so the view asks for a new layout
        // with the new height.
        binding.space.layoutParams = binding.space.layoutParams.apply {
            // For example, a stored 20 gives dpToPx(20f) pixels of space; with the box unticked
            // the space is 0 whatever the slider holds.
            height = if (on) DimenUtils.dpToPx(prefs.keyboardBringHigherKey.toFloat()) else 0
        }
    }

    /**
     * Builds one listener per slider. store gets every progress change, including changes not made
     * by the user, and the broadcast goes out only when the finger lifts, so the keyboard is told
     * once per drag instead of on every step.
     */
    private fun slider(action: String, store: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = store(progress)

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) = sendBroadcast(Intent(action))
    }
}
