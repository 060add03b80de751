/*
 * Resolves a colour resource ID to a packed ARGB int by delegating to ContextCompat.getColor and
 * holds no state.
 */
package app.util2;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Colour look-ups that follow the context's theme.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
