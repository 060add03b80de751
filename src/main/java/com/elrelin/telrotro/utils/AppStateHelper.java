package com.elrelin.telrotro.utils;

import com.elrelin.telrotro.App;

import gd.o_2;

public final class AppStateHelper {

    public static final AppStateHelper INSTANCE = new AppStateHelper();

    /**
     * False while App has no instance yet; otherwise defers to h6.a_2.b.
     */
    @o_2
    public static final boolean isAppActive() {
        final App instance = App.Companion.getInstance();
        if (instance == null) {
            return false;
        }
        return h6.a_2.b(instance);
    }
}
