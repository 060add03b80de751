/*
 * Casts each received value to Disposable and adds it to the lifecycle's CompositeDisposable, so
 * disposing that composite also disposes it.
 */
package com.lanbenix.billing.billing

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable

internal class DisposableRegistrar<T : Any>(private val lifecycle: BillingClientLifecycle) : Consumer<T> {

    private fun addDisposable(disposable: Disposable) {
        lifecycle.getCompositeDisposable().add(disposable)
    }

    override fun accept(disposable: T) {
        addDisposable(disposable as Disposable)
    }
}
