/*
 * Converts durations between java.time and kotlin.time by splitting them into whole seconds plus
 * nanoseconds and rebuilding them.
 */
package nortalia

import java.time.Duration

import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds

fun Duration.toKotlinDuration(): kotlin.time.Duration =
    this.seconds.seconds + this.nano.nanoseconds

fun kotlin.time.Duration.toJavaDuration(): Duration =
    toComponents { seconds, nanoseconds -> Duration.ofSeconds(seconds, nanoseconds.toLong()) }
