/*
 * Reified entry points for periodic work request builders, each passing the worker's Java class to
 * a PeriodicWorkRequest.Builder constructor. a and b take a count with a TimeUnit, while c and d
 * take java.time Duration values; b and d also set a flex interval.
 */
@file:JvmName("r_2")

package androidx.work

import java.time.Duration
import java.util.concurrent.TimeUnit

inline fun <reified W : ListenableWorker> a(
    repeatInterval: Long,
    repeatIntervalTimeUnit: TimeUnit
): PeriodicWorkRequest.Builder {
    return PeriodicWorkRequest.Builder(W::class.java, repeatInterval, repeatIntervalTimeUnit)
}

/**
 * The flex interval is the window at the end of each repeat interval in which the work may run.
 */
inline fun <reified W : ListenableWorker> b(
    repeatInterval: Long,
    repeatIntervalTimeUnit: TimeUnit,
    flexTimeInterval: Long,
    flexTimeIntervalUnit: TimeUnit
): PeriodicWorkRequest.Builder {
    return PeriodicWorkRequest.Builder(
        W::class.java,
        repeatInterval,
        repeatIntervalTimeUnit,
        flexTimeInterval,
        flexTimeIntervalUnit
    )
}

inline fun <reified W : ListenableWorker> c(
    repeatInterval: Duration
): PeriodicWorkRequest.Builder {
    return PeriodicWorkRequest.Builder(W::class.java, repeatInterval)
}

inline fun <reified W : ListenableWorker> d(
    repeatInterval: Duration,
    flexTimeInterval: Duration
): PeriodicWorkRequest.Builder {
    return PeriodicWorkRequest.Builder(W::class.java, repeatInterval, flexTimeInterval)
}
