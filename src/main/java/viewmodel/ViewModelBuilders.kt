/*
 * initializer registers a lambda keyed by the reified ViewModel type; viewModelFactory runs a
 * builder block, then builds the factory.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> InitializerBuilder.initializer(
    noinline initializer: CreationExtras.() -> VM,
) {
    addInitializer(VM::class, initializer)
}

fun viewModelFactory(
    builder: InitializerBuilder.() -> Unit,
): ViewModelProvider.Factory = InitializerBuilder().apply(builder).build()
