/*
 * Gives haptic feedback from vibration settings read out of AppPreferences. initialize or setUp
 * must run first, because until then enabled and duration are null and performHaptic throws when
 * it unboxes them. With a duration of 0 or more it vibrates the device for that many milliseconds,
 * and a negative duration asks the given view for keyboard-tap feedback instead.
 */
package com.elrelin.telrotro.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

public final class VibrationHelper {
    public static final VibrationHelper INSTANCE = new VibrationHelper();
    public Integer duration;
    public Boolean enabled;
    public Vibrator vibrator;
    public Context context;

    public static VibrationHelper getInstance() {
        return INSTANCE;
    }

    public static void initialize(final Context context) {
        INSTANCE.setUp(context);
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns false before setUp, and also when getSystemService found no Vibrator.
     */
    public boolean canVibrate() {
        Vibrator vibrator = this.vibrator;
        return vibrator != null && vibrator.hasVibrator();
    }

    /**
     * Reads enabled and duration once. Later AppPreferences changes are unseen until setUp runs again,
     * though setEnabled updates enabled directly.
     */
    public final void setUp(final Context context) {
        this.vibrator = androidx.core.content.ContextCompat.getSystemService(context, Vibrator.class);
        this.context = context;
        this.enabled = AppPreferences.Companion.getInstance().isEnableVibrate();
        this.duration = AppPreferences.Companion.getInstance().getVibrationDuration(this.context.getResources());
    }

    public void performHaptic(final View viewToPerformHapticFeedbackOn) {
        if (this.enabled) {
            // A duration of 20 vibrates for 20 ms, while -1 falls to the view, and a null view
            // gets nothing.
            if (this.duration >= 0) {
                this.vibrate(this.duration);
            } else if (viewToPerformHapticFeedbackOn != null) {
                // Keyboard tap feedback
                viewToPerformHapticFeedbackOn.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            }
        }
    }

    /**
     * Does nothing while vibrator is null, which covers calls before setUp.
     */
    public void vibrate(final long milliseconds) {
        final Vibrator vibrator = this.vibrator;
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A one-shot effect takes only a positive length; zero vibrates for no time, as below.
            if (milliseconds > 0) {
                this.vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } else {
            this.vibrateLegacy(milliseconds);
        }
    }

    /**
     * Has no null check of its own, so called directly before setUp it throws
     * NullPointerException.
     */
    public final void vibrateLegacy(final long milliseconds) {
        this.vibrator.vibrate(milliseconds);
    }
}
