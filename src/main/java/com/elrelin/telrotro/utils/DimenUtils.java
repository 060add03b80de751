package com.elrelin.telrotro.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Sizes for the display the app runs on, from the system resources, so no context is needed.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    /**
     * dp to whole pixels, truncated.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
