/*
 * Runs the parent application startup, then initialises the shared AppPreferences singleton with
 * this application.
 */
package com.elrelin.telrotro.base;

import com.lanbenix.adsmodule.AdsApplication;
import com.elrelin.telrotro.utils.AppPreferences;

public class BaseApp extends AdsApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.Companion.getInstance().initPrefs(this);
    }
}
