package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.internal.ViewModelInitializers
import viewmodel.internal.canonicalName
import kotlin.reflect.KClass

@ViewModelFactoryDsl
class InitializerBuilder {
    @PublishedApi
    internal val initializers = mutableMapOf<KClass<out ViewModel>, Initializer<*>>()

    /**
     * Adds an [Initializer] used to create an instance of `T`.
     *
     * @param clazz A class instance of `T`. Used to uniquely identify an initializer.
     * @param initializer A lambda expression used to create a [ViewModel]. A lambda receives
     *     [CreationExtras] as a parameter and returns an instance of `T`, which is
     *     a subtype of [ViewModel].
     */
    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (CreationExtras) -> T,
    ) {
        // Each class may have only one initializer; adding a second one for the same KClass throws
        // IllegalArgumentException instead of replacing the first.
        require(clazz !in initializers) {
            "A `initializer` with the same `clazz` has already been " +
                "added: ${canonicalName(clazz)}."
        }
        initializers[clazz] = Initializer(clazz, initializer)
    }

    fun build(): ViewModelProvider.Factory {
        // mutableMapOf keeps insertion order, so initializers are passed in the order they were
        // added.
        return ViewModelInitializers.createInitializerFactory(initializers.values)
    }
}
