// Stand-in for the ads module's app-open ad gate. No ad network can be had here; the gate is closed
// while some owner holds it through app.language2.OwnerTracker, which is the ads state's own tracker.
package adstate

import app.language2.OwnerTracker

object AppOpenAdGate {
    @JvmStatic
    fun isBlocked(): Boolean = OwnerTracker.hasOwners()
}
