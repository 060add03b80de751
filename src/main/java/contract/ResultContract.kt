package contract

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {

    /**
     * Lets an override tell "no synchronous result" (null) apart from a synchronous result whose
     * value is null.
     */
    class SynchronousResult<T>(val value: T)

    /**
     * Override this method to provide a result synchronously.
     *
     * The default implementation returns null.
     */
    open fun getSynchronousResult(@Suppress("UNUSED_PARAMETER") context: Context, @Suppress("UNUSED_PARAMETER") input: I): SynchronousResult<O>? {
        return null
    }

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
