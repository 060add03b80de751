package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal fun <VM : ViewModel> createViewModel(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<VM>,
    extras: CreationExtras
): VM = try {
    // Try the KClass-based overload first
    factory.create(modelClass, extras)
} catch (e: AbstractMethodError) {
    // AbstractMethodError means the factory lacks that overload; each fallback tries an older
    // signature, and the last one drops the extras.
    try {
        // Fall back to the Class-based overload that takes extras
        factory.create(modelClass.java, extras)
    } catch (e: AbstractMethodError) {
        // Last fallback: the Class-based overload without extras
        factory.create(modelClass.java)
    }
}
