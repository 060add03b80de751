/*
 * Uses the platform's own suppressed-exception support or the base class's fallback, depending on
 * the runtime API level. SdkInfo reads the level once. isAtLeastSdk treats a missing or
 * non-positive level as new enough, so without a readable level both overrides go straight to the
 * Throwable methods.
 */
package app.throwable

import app.platform.BaseExceptionStrategy
import java.lang.reflect.InvocationTargetException

open class SuppressedExceptionStrategy : BaseExceptionStrategy() {

    private fun isAtLeastSdk(sdk: Int): Boolean = when (val sdkInt = SdkInfo.SDK_INT) {
        null -> true
        else -> sdkInt >= sdk
    }

    override fun recordSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(19)) cause.addSuppressed(exception)
        else super.recordSuppressed(cause, exception)
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun getSuppressedExceptions(exception: Throwable): List<Throwable> =
        if (isAtLeastSdk(19)) exception.suppressed.toList()
        else super.getSuppressedExceptions(exception)

    private object SdkInfo {
        /**
         * The API level of the platform software as a whole, e.g. Build.VERSION.SDK_INT.
         */
        @JvmField
        internal val SDK_INT: Int? =
            try {
                // Reading the field by reflection avoids linking against android.os. Any failure,
                // or a value that is not an Int, becomes null.
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }?.takeIf { value -> value > 0 }
    }
}
