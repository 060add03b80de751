package app.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

fun Completable.observeOnMain(): Completable {
    return subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
}

fun <T : Any> Observable<T>.observeOnMainFlowable(): Observable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
}

fun <T : Any> Single<T>.observeOnMainSingle(): Single<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
}

/**
 * Differs from observeOnMain only in the scheduler passed to the second call.
 */
fun Completable.observeOnDefault(): Completable {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Observable<T>.observeOnDefaultFlowable(): Observable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Single<T>.observeOnDefaultSingle(): Single<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
