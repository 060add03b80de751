/*
 * Pairs a ViewModel class with a lambda building it from CreationExtras; a second constructor
 * takes a Java Class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class Initializer<T: ViewModel>(
    val clazz: KClass<T>,
    val initializer: CreationExtras.() -> T,
) {
    constructor(
        clazz: Class<T>,
        initializer: CreationExtras.() -> T,
    ): this(clazz.kotlin, initializer)
}
