package app.background2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid item decoration that applies uniform spacing between items.
 * Optionally adds spacing around the edges of the grid when enabled.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The column comes from the adapter position, so every item is treated as taking exactly
        // one span.
        val column = position % spanCount

        if (includeEdge) {
            // Spacing applied both on edges and between items
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) {
                // Extra spacing on the top row
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // Spacing applied only between items (no outer edges)
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount

            if (position >= spanCount) {
                outRect.top = spacing // Add vertical spacing except for first row
            }
        }
    }
}
