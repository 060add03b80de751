/*
 * Finds this package's entry in the list of input methods the system has enabled, then compares
 * that entry's id with the secure setting that holds the default input method; being set up needs
 * both.
 */
package com.elrelin.telrotro.utils;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Reads whether this app's keyboard is enabled in the system and chosen as the default input method.
 */
public class ImeUtils {

    public static boolean isKeyboardSetUp(Context context, InputMethodManager imm) {
        return isKeyboardEnabled(context, imm) && isKeyboardSelected(context, imm);
    }

    public static boolean isKeyboardEnabled(Context context, InputMethodManager imm) {
        return findInputMethodInfo(context.getPackageName(), imm) != null;
    }

    public static boolean isKeyboardSelected(Context context, InputMethodManager imm) {
        InputMethodInfo imi = findInputMethodInfo(context.getPackageName(), imm);
        // The setting is read even when the package is not enabled; a null setting gives false
        // because equals on null is false.
        String current = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return imi != null && imi.getId().equals(current);
    }

    public static InputMethodInfo findInputMethodInfo(String packageName, InputMethodManager imm) {
        // The first enabled entry from this package is returned, so with several input methods in
        // one package the system's list order decides.
        for (InputMethodInfo imi : imm.getEnabledInputMethodList()) {
            if (imi.getPackageName().equals(packageName)) {
                return imi;
            }
        }
        return null;
    }
}
