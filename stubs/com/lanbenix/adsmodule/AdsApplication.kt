// Stand-in for the ads module's Application base (app-open ads). No ad network can be had here, so
// no ad is shown: it keeps the current activity and calls onStart(owner) each time the app comes to
// the foreground, as the ads module does before it would show an app-open ad.
package com.lanbenix.adsmodule

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

open class AdsApplication : Application(), DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /** The activity last started and not yet destroyed; null when none. */
    var currentActivity: Activity? = null
        private set

    override fun onCreate() {
        super<Application>.onCreate()
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** The app came to the foreground: the place of the app-open ad, unless skipAppOpenAd is set. */
    override fun onStart(owner: LifecycleOwner) {
        // No app-open ad can be had, so a pending skip, which holds for one return, is only used up.
        skipAppOpenAd = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    companion object {
        /** Set before leaving for another app (share, store, purchase) so the return shows no app-open ad. */
        @JvmStatic
        var skipAppOpenAd = false
    }
}
