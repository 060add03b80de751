/*
 * Converts instants between java.time and kotlin.time, carrying epoch seconds and the nanosecond
 * part of the second across unchanged.
 */
package nortalia

import java.time.Instant

import kotlin.time.ExperimentalTime
import kotlin.time.Instant as KotlinInstant

@OptIn(ExperimentalTime::class)
fun Instant.toKotlinInstant(): KotlinInstant =
    KotlinInstant.fromEpochSeconds(epochSecond, nano)

@OptIn(ExperimentalTime::class)
fun KotlinInstant.toJavaInstant(): Instant =
    Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong())
