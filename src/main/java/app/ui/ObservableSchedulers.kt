/*
 * Extension functions that subscribe a Completable, Observable or Single on RxJava's io scheduler.
 * They deliver results either on io again or on the Android main thread.
 */
package app.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

fun Completable.observeOnIo(): Completable {
    // subscribeOn moves the upstream work to an io thread. observeOn then hands each emission to a
    // second io worker, so downstream code may run on a different io thread than the source.
    return subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
}

fun <T : Any> Observable<T>.observeOnIo(): Observable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
}

fun <T : Any> Single<T>.observeOnIo(): Single<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
}

/**
 * Differs from observeOnIo only in the scheduler passed to the second call.
 */
fun Completable.observeOnMain(): Completable {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Observable<T>.observeOnMain(): Observable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Single<T>.observeOnMain(): Single<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
