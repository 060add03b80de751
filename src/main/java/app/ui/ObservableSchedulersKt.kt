package app.ui

import ac.a_2
import ac.g0_2
import ac.p0_2
import io.reactivex.rxjava3.schedulers.Schedulers
import yb.b_2

fun a_2.observeOnMain(): a_2 {
    return a1(Schedulers.e())
        .w0(Schedulers.e())
}

fun <T> g0_2<T>.observeOnMainFlowable(): g0_2<T> {
    return o6(Schedulers.e())
        .z4(Schedulers.e())
}

fun <T> p0_2<T>.observeOnMainSingle(): p0_2<T> {
    return O1(Schedulers.e())
        .i1(Schedulers.e())
}

/**
 * Differs from observeOnMain only in the scheduler passed to the second call.
 */
fun a_2.observeOnDefault(): a_2 {
    return a1(Schedulers.e())
        .w0(b_2.d())
}

fun <T> g0_2<T>.observeOnDefaultFlowable(): g0_2<T> {
    return o6(Schedulers.e())
        .z4(b_2.d())
}

fun <T> p0_2<T>.observeOnDefaultSingle(): p0_2<T> {
    return O1(Schedulers.e())
        .i1(b_2.d())
}
