package com.elrelin.telrotro.utils;

import com.elrelin.telrotro.App;

import kotlin.jvm.JvmStatic;
import prefs.PremiumPrefs;

public final class AppStateHelper {

    public static final AppStateHelper INSTANCE = new AppStateHelper();

    /**
     * False while App has no instance yet; otherwise the premium state billing last reported.
     */
    @JvmStatic
    public static final boolean isAppActive() {
        final App instance = App.Companion.getInstance();
        if (instance == null) {
            return false;
        }
        return PremiumPrefs.isPremium(instance);
    }
}
