package viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty,
) : CreationExtras() {

    init {
        // Copies the entries once; later changes to initialExtras are not seen here.
        map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: ExtrasKey<T>): T? {
        return map[key] as T?
    }

    /**
     * Sets or updates the [value] in this [CreationExtras] for the given [key].
     */
    operator fun <T> set(key: ExtrasKey<T>, value: T) {
        map[key] = value
    }
}
