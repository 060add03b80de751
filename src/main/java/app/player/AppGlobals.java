/*
 * Keeps process-wide static settings for the player code: a mode value, the application context, a
 * cache directory path and a config client that is built lazily. init() stores the context and the
 * path. getCacheDir() falls back to a directory under the app files dir when the path is empty,
 * which needs the context to be set first.
 */
package app.player;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.fs.zmn.rc_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AppGlobals {
    public static boolean initialized = false;
    public static int mode = 1;
    public static String cacheDir;
    public static Context appContext;
    public static rc_2 configClient;

    public static int getMode() {
        return mode;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getCacheDir() {
        // Any failure is swallowed, a missing context included, so the result can remain null or
        // empty.
        if (TextUtils.isEmpty(cacheDir)) {
            try {
                File dir = new File(getAppContext().getFilesDir(), "ttad_dir");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                cacheDir = dir.getAbsolutePath();
            } catch (Throwable ignored) {
            }
        }

        return cacheDir;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setMode(int mode) {
        AppGlobals.mode = mode;
    }

    public static void init(Context appContext, String cacheDir) {
        AppGlobals.appContext = appContext;
        AppGlobals.cacheDir = cacheDir;
    }

    public static void setConfigClient(rc_2 configClient) {
        AppGlobals.configClient = configClient;
    }

    public static rc_2 getConfigClient() {
        // Built on first use unless setConfigClient() supplied one; each of three chained calls is
        // given 10000 ms.
        if (configClient == null) {
            configClient = (new rc_2.zmn("v_config")).zmn(10000L, TimeUnit.MILLISECONDS).fs(10000L, TimeUnit.MILLISECONDS).zn(10000L, TimeUnit.MILLISECONDS).zmn();
        }

        return configClient;
    }
}
