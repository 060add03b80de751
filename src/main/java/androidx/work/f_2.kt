@file:JvmName("f_2")

package androidx.work

inline fun <reified T : Any> Data.a(key: String): Boolean {
    return hasKeyWithValueOfType(key, T::class.java)
}

/**
 * Later pairs overwrite earlier ones with the same key; no pairs gives empty Data.
 */
fun b(vararg pairs: Pair<String, Any>): Data {
    val dataBuilder = Data.Builder()
    for (pair in pairs) {
        dataBuilder.put(pair.first, pair.second)
    }
    return dataBuilder.build()
}
