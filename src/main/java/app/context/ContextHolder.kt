package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener as ContextListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {

    @Volatile
    private var context: Context? = null

    /**
     * Copy-on-write lets listeners add or remove themselves while setContext iterates; the set
     * also drops duplicates.
     */
    val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet()

    fun addListener(listener: ContextListener) {
        // A late listener gets the current context immediately; clearContext notifies nobody.
        this.context?.let(listener::onContextAvailable)
        listeners.add(listener)
    }

    fun clearContext() {
        this.context = null
    }

    fun setContext(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContextAvailable(context)
        }
    }

    fun getContext(): Context? = context

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }
}
