/*
 * Kotlin shortcuts for WorkManager Data: a reified check of a value's type, and a builder that
 * fills Data from key-value pairs.
 */
package androidx.work

inline fun <reified T : Any> Data.hasKeyWithValueOfType(key: String): Boolean {
    return hasKeyWithValueOfType(key, T::class.java)
}

fun workDataOf(vararg pairs: Pair<String, Any>): Data {
    val dataBuilder = Data.Builder()
    for (pair in pairs) {
        dataBuilder.put(pair.first, pair.second)
    }
    return dataBuilder.build()
}
