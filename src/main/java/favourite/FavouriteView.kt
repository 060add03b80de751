package favourite

/**
 * A list whose rows are reordered by dragging: told of each step and of the drop.
 */
interface FavouriteView {
    fun onItemMoved(fromPosition: Int, toPosition: Int)

    fun onItemDragEnd(fromPosition: Int, toPosition: Int)
}
