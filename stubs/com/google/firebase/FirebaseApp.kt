// Stand-in for Firebase's FirebaseApp and FirebaseException. No Firebase project can be reached
// here: initialising only keeps the application context, which Remote Config reads resources with.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private var default: FirebaseApp? = null

        /** A new application (a new process, or a new test) gets a new app; the same one keeps it. */
        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp {
            val appContext = context.applicationContext ?: context
            default?.let { if (it.applicationContext === appContext) return it }
            return FirebaseApp(appContext).also { default = it }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseApp = default
            ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.")
    }
}

open class FirebaseException(message: String) : Exception(message)
