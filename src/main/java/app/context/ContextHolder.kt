package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {

    @Volatile
    private var context: Context? = null

    /**
     * Copy-on-write lets listeners add or remove themselves while dispatchOnContextAvailable
     * iterates; the set also drops duplicates.
     */
    val listeners: MutableSet<OnContextAvailableListener> = CopyOnWriteArraySet()

    fun addOnContextAvailableListener(listener: OnContextAvailableListener) {
        // A late listener gets the current context immediately; clearAvailableContext notifies
        // nobody.
        this.context?.let(listener::onContextAvailable)
        listeners.add(listener)
    }

    fun clearAvailableContext() {
        this.context = null
    }

    fun dispatchOnContextAvailable(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContextAvailable(context)
        }
    }

    fun peekAvailableContext(): Context? = context

    fun removeOnContextAvailableListener(listener: OnContextAvailableListener) {
        listeners.remove(listener)
    }
}
