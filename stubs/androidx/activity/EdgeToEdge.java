package androidx.activity;

import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Stands in for androidx.activity.EdgeToEdge (activity 1.8+), which the build cannot use: the
 * activity's content is laid out behind transparent status and navigation bars.
 */
public final class EdgeToEdge {

    private EdgeToEdge() {
    }

    public static void enable(ComponentActivity activity) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
