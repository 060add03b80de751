/*
 * Android helpers for screen size and layout direction, typed Intent and Bundle extras,
 * null-tolerant toasts, inset heights and main-thread dispatch. Each version switch rests on
 * isAndroid13OrLater. On Android 13 or later the typed getters take the reified class. Before it,
 * the parcelable and serializable extra getters use an as? cast, which returns null on a type
 * mismatch instead of throwing.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.WindowInsets
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.WindowInsetsCompat
import com.elrelin.telrotro.utils.isAndroid13OrLater
import java.io.Serializable

val Context.screenHeight: Int
    get() {
        // Display metrics come from the current resources, so the width and height swap when the
        // configuration changes orientation.
        return resources.displayMetrics.heightPixels
    }

val Context.screenWidth: Int
    get() {
        return resources.displayMetrics.widthPixels
    }

val Context.isRtlLayout: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

val Context.isPortrait: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

inline fun <reified T : Parcelable> Intent.getParcelableArrayListExtra(key: String): ArrayList<T>? {
    return if (isAndroid13OrLater) {
        getParcelableArrayListExtra(key, T::class.java)
    } else {
        // A member beats an extension of the same signature, so this one-argument call goes to
        // Intent's own method and does not recurse.
        getParcelableArrayListExtra(key)
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableArrayList(key: String): ArrayList<T>? {
    return if (isAndroid13OrLater) {
        getParcelableArrayList(key, T::class.java)
    } else {
        getParcelableArrayList(key)
    }
}

inline fun <reified T : Parcelable> Intent.getParcelableExtra(key: String): T? {
    return if (isAndroid13OrLater) {
        getParcelableExtra(key, T::class.java)
    } else {
        // The explicit Parcelable type argument picks the member getter; as? turns a value of
        // another type into null.
        getParcelableExtra<Parcelable>(key) as? T
    }
}

/**
 * On the main thread the action runs before this returns. Otherwise it is only posted, so its
 * effects are not visible right after the call.
 */
fun runOnMainThread(action: () -> Unit) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        Handler(Looper.getMainLooper()).post { action() }
    } else {
        action()
    }
}

inline fun <reified T : Serializable> Intent.getSerializableExtra(key: String): T? =
    if (isAndroid13OrLater) {
        getSerializableExtra(key, T::class.java)
    } else {
        getSerializableExtra(key) as? T
    }

/**
 * A null receiver makes the call a no-op rather than throwing.
 */
fun Context?.showToast(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    if (this != null) {
        Toast.makeText(this, messageRes, duration).show()
    }
}

fun Context?.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    if (this != null) {
        Toast.makeText(this, message, duration).show()
    }
}

val WindowInsetsCompat.navigationBarHeight: Int
    get() = if (isAndroid13OrLater) {
        getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    } else {
        systemWindowInsetBottom
    }

val WindowInsetsCompat.statusBarHeight: Int
    get() = if (isAndroid13OrLater) {
        getInsets(WindowInsetsCompat.Type.statusBars()).top
    } else {
        systemWindowInsetTop
    }
