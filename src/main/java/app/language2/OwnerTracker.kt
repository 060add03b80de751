/*
 * Tracks active owners by identity hash code in a synchronized set, so hasOwners reports whether
 * any owner is still marked active.
 */
package app.language2

import java.util.Collections
import java.util.HashSet

internal object OwnerTracker {

    private val owners: MutableSet<Int> = Collections.synchronizedSet(HashSet())

    fun hasOwners(): Boolean {
        return this.owners.isNotEmpty()
    }

    fun setOwnerActive(owner: Any, active: Boolean) {
        val identity = System.identityHashCode(owner)
        if (active) {
            owners += identity
        } else {
            owners -= identity
        }
    }
}
