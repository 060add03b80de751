package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.internal.ViewModelInitializers
import kotlin.reflect.KClass

/**
 * Provides [ViewModel] instances from a [ViewModelStore] and passes a [CreationExtras] instance
 * to the factory during [ViewModel] creation.
 *
 * @param store The [ViewModelStore] of the provider
 * @param factory The factory to use to instantiate new [ViewModel] instances
 * @param extras The extras to use during [ViewModel] creation
 */
internal class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {
    constructor(
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory,
        extras: CreationExtras
    ) : this(owner.viewModelStore, factory, extras)
    /**
     * Returns the [ViewModel] stored under [key] if it is an instance of [modelClass],
     * otherwise creates a new one with the factory and stores it under [key].
     *
     * @param modelClass The class of the ViewModel to create an instance of it if it is not
     * present.
     * @return A ViewModel that is an instance of the given type [T].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelInitializers.defaultKey(modelClass)
    ): T {
        // Any value stored under the same key that is not a modelClass instance fails this check
        // and is overwritten by a new instance.
        val viewModel = store[key]
        if (modelClass.isInstance(viewModel)) {
            // Reused instances go through onRequery before being returned; newly created ones do
            // not.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel as T
        }

        // Works on a copy, so adding the key never changes the shared extras used by later
        // requests.
        val viewModelExtras = MutableCreationExtras(extras)
        viewModelExtras[ViewModelInitializers.ViewModelKey] = key
        return createViewModel(factory, modelClass, viewModelExtras).also {
            // Stored only after creation succeeds; if the factory throws, the store keeps its
            // previous entry.
            store.put(key, it)
        }
    }
}
