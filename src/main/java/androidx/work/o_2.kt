/*
 * Builder shortcuts for one-time work requests: a reified worker class as the entry point, and a
 * setter that turns a KClass input merger into its Java class.
 */
@file:JvmName("o_2")

package androidx.work

import kotlin.reflect.KClass

inline fun <reified W : ListenableWorker> a(): OneTimeWorkRequest.Builder {
    return OneTimeWorkRequest.Builder(W::class.java)
}

fun OneTimeWorkRequest.Builder.b(inputMerger: KClass<out InputMerger>): OneTimeWorkRequest.Builder {
    return setInputMerger(inputMerger.java)
}
