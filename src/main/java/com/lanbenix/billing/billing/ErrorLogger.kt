package com.lanbenix.billing.billing

import io.reactivex.rxjava3.functions.Consumer

/**
 * One shared instance with no state, so every subscription can use it.
 */
internal object ErrorLogger : Consumer<Throwable> {

    private fun logError(throwable: Throwable) {
        // The message is built but not handed to any logger
        "onError: ${throwable.message}"
    }

    override fun accept(throwable: Throwable) {
        logError(throwable)
    }
}
