/*
 * Reports whether the device maker string contains xiaomi or redmi, ignoring case, and keeps the
 * answer in cachedMiui after the first call.
 */
package com.elrelin.telrotro.utils;

import android.os.Build;
import android.text.TextUtils;

public class MiuiChecker {
    public static Boolean cachedMiui;

    public static boolean isMiui() {
        if (cachedMiui == null) {
            String brand = Build.MANUFACTURER;

            // A null or empty maker counts as false.
            if (TextUtils.isEmpty(brand)) {
                cachedMiui = false;
            } else {
                String brandLowerCase = brand.toLowerCase();
                cachedMiui = brandLowerCase.contains("xiaomi") || brandLowerCase.contains("redmi");
            }
        }

        return cachedMiui;
    }
}
