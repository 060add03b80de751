/*
 * Base for named tasks that belong to at most one TaskQueue: attachToQueue ignores re-attaching
 * the same queue and errors on another.
 */
package tasks

internal abstract class Task(val name: String, val isCancellable: Boolean = true) {
    var queue: TaskQueue? = null
    var scheduledTime = -1L

    fun attachToQueue(queue: TaskQueue) {
        if (this.queue === queue) return
        if (this.queue != null) error("task is in multiple queues")
        this.queue = queue
    }

    abstract fun getDelay(): Long

    override fun toString() = name
}
