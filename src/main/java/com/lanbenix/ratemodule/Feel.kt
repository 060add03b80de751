package com.lanbenix.ratemodule

/**
 * The feeling picked on the first page; its value is the position SecondFragment reads.
 */
enum class Feel(private val value: Int) {
    BAD(0),
    GOOD(1),
    EXCELLENT(2);

    fun value(): Int = value
}
