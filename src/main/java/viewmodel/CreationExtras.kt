package viewmodel

/**
 * A class that holds additional information required to create a [ViewModel].
 *
 * Its primary implementor is [MutableCreationExtras].
 *
 * @see MutableCreationExtras for ways to add elements to this class.
 */
abstract class CreationExtras {
    /**
     * Public so a MutableCreationExtras can copy another instance's entries through it.
     */
    val map = mutableMapOf<ExtrasKey<*>, Any?>()

    /**
     * Returns the single element with the given [key].
     *
     * @param key The key corresponding to the element to be retrieved.
     *
     * @return The element corresponding to the given [key]
     */
    @Suppress("UNCHECKED_CAST")
    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    /**
     * Interface implementations of this class represent an extra key
     * that a [ViewModel] Creator can retrieve the associated element from.
     */
    interface ExtrasKey<T>

    /**
     * Default implementation of [CreationExtras]. It is empty and doesn't contain any
     * [elements][get].
     */
    object Empty : CreationExtras() {
        // Never reads map, so Empty reports no element for any key.
        override fun <T> get(key: ExtrasKey<T>): T? {
            return null
        }
    }
}
