/*
 * Reports at most one drag end per gesture. dragFrom keeps the position of the first move and
 * dragTo the latest one; clearView reports both and then resets them.
 */
package favourite

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical drag of rows, started from a handle (no long press, no swipe). Each step goes to
 * [view].onItemMoved; the drop goes to [view].onItemDragEnd with the first and last positions.
 */
class ItemDragCallback(private val view: FavouriteView) : ItemTouchHelper.Callback() {
    /**
     * NO_POSITION means no move has happened yet in this drag, so picking a row up and dropping it
     * without moving reports nothing.
     */
    private var dragFrom = RecyclerView.NO_POSITION
    private var dragTo = RecyclerView.NO_POSITION

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // Only the first move sets dragFrom. For example, dragging row 2 to 3 and then to 4 calls
        // onItemMoved(2,3) and onItemMoved(3,4), then onItemDragEnd(2,4) at the drop.
        if (dragFrom == RecyclerView.NO_POSITION) dragFrom = from
        dragTo = to
        view.onItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (dragFrom != RecyclerView.NO_POSITION) view.onItemDragEnd(dragFrom, dragTo)
        dragFrom = RecyclerView.NO_POSITION
        dragTo = RecyclerView.NO_POSITION
    }
}
