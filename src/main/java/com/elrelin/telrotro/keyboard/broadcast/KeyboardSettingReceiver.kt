/*
 * Turns broadcast intents about keyboard settings into calls on one registered Listener. It picks
 * the callback by the intent's action string and reads any values from the extras. setListener
 * must be called before broadcasts arrive, and only the last listener set is kept. With no
 * listener, a null intent or an unknown action, onReceive does nothing.
 */
package com.elrelin.telrotro.keyboard.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class KeyboardSettingReceiver : BroadcastReceiver() {
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts that arrive before setListener are dropped, not queued.
        val listener = this.listener ?: return
        val safeIntent = intent ?: return

        when (safeIntent.action) {
            ACTION_CHANGE_THEME -> listener.onChangeTheme()
            // If the haptic_enable extra is missing, haptics count as enabled.
            HAPTIC -> {
                listener.onHapticChanged(
                    safeIntent.getBooleanExtra(EXTRA_HAPTIC_ENABLE, true)
                )
            }
            ACTION_CHANGE_SOUND -> {
                val pathSound = safeIntent.getStringExtra(EXTRA_PATH_SOUND)
                // A sound change with no path extra is ignored entirely, so the enable flag alone
                // cannot reach the listener.
                if (pathSound != null) {
                    listener.onSoundChanged(
                        safeIntent.getBooleanExtra(EXTRA_ENABLE_SOUND, true),
                        pathSound
                    )
                }
            }
            // Unlike sound and haptics, a missing popup extra defaults to false, which hides the
            // popup.
            ACTION_SHOW_KEY_PRESS_POPUP -> listener.onKeyPressPopupChanged(
                safeIntent.getBooleanExtra(EXTRA_SHOW_KEY_PRESS_POPUP, false)
            )
            ACTION_CHANGE_POSITION_FONT -> listener.onFontPositionChanged()
            ACTION_CHANGE_KEYBOARD_LAYOUT -> listener.onKeyboardLayoutChanged()
            ACTION_CHANGE_BRING_HIGHER -> listener.onChangeBringHigher()
            ACTION_SUBTYPE_CHANGE -> listener.onSubtypeChanged()
        }
    }

    /**
     * Callbacks without parameters only signal that a setting changed, so the implementer must
     * read the new value itself.
     */
    interface Listener {
        fun onChangeTheme()

        fun onKeyPressPopupChanged(isShowKeyPressPopup: Boolean)

        fun onSoundChanged(on: Boolean, path: String)

        fun onHapticChanged(on: Boolean)

        fun onFontPositionChanged()

        fun onKeyboardLayoutChanged()

        fun onChangeBringHigher()

        fun onSubtypeChanged()
    }

    /**
     * These strings must match the actions and extra keys used by whoever sends these broadcasts.
     */
    companion object {
        const val ACTION_CHANGE_BRING_HIGHER: String = "action_change_bring_higher"
        const val ACTION_SUBTYPE_CHANGE: String = "subtype_change"
        const val ACTION_CHANGE_KEYBOARD_LAYOUT: String = "action_change_keyboard_layout"
        const val ACTION_CHANGE_POSITION_FONT: String = "action_change_position_font"
        const val ACTION_CHANGE_THEME: String = "action_change_theme"
        const val ACTION_CHANGE_SOUND: String = "action_change_sound"
        const val ACTION_SHOW_KEY_PRESS_POPUP: String = "action_show_key_press_popup"

        const val EXTRA_ENABLE_SOUND: String = "key_enable_sound"
        const val EXTRA_PATH_SOUND: String = "key_path_sound"
        const val HAPTIC: String = "haptic"

        const val EXTRA_HAPTIC_ENABLE: String = "haptic_enable"
        const val EXTRA_SHOW_KEY_PRESS_POPUP: String = "key_show_key_press_popup"
    }
}
