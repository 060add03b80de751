/*
 * A ViewModelProvider.Factory over a fixed set of Initializers. create passes the requested class
 * as a KClass, the extras and all initializers to ViewModelInitializers.create.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.internal.ViewModelInitializers

class InitializerFactory(
    vararg val initializers: Initializer<*>,
): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM {
        return ViewModelInitializers.create(modelClass.kotlin, extras, *initializers) as VM
    }
}
