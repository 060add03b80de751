/*
 * Drives a row of emoji category tabs, where each row shows a category name and an indicator that
 * is visible only at the selected position. A click or setSelectedPosition moves the selection and
 * rebinds only the old and new rows. Only a click reports the category name to the listener.
 */
package app.emoji

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.telrotro.AppResources
import com.elrelin.telrotro.emoji.emoji.CategoryEmojiItem
import emojicontract.ValueChangeListener

class EmojiCategoryAdapter : RecyclerView.Adapter<EmojiCategoryAdapter.CategoryViewHolder>() {

    /**
     * Index of the highlighted tab; it starts at 0 and is never checked against categories.
     */
    private var selectedPosition = 0

    private var categories: List<CategoryEmojiItem> = ArrayList()

    private var categoryChangeListener: ValueChangeListener<String>? = null

    fun setCategories(categories: List<CategoryEmojiItem>) {
        // No notify call is made here, so the list shows the new categories only after the caller
        // refreshes it.
        this.categories = categories
    }

    fun setCategoryChangeListener(listener: ValueChangeListener<String>) {
        categoryChangeListener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(AppResources.LayoutIds.itemEmojiCategory, parent, false)
        return CategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.indicator.visibility = (if (position == selectedPosition) View.VISIBLE else View.INVISIBLE)
        holder.titleView.setText(categories[position].name)
        // The handler keeps the position from bind time, so it stays correct only until this row
        // is rebound.
        holder.itemView.setOnClickListener { v -> onCategoryClick(position, v) }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    private fun onCategoryClick(position: Int, view: View?) {
        try {
            val previousPosition = selectedPosition
            selectedPosition = position
            // Both rows are rebound so the old one hides its indicator and the new one shows it;
            // clicking the tab that is already selected rebinds that row twice.
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
            categoryChangeListener?.onValueChanged(categories[position].name)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var titleView: TextView = itemView.findViewById(AppResources.ViewIds.categoryName)
        var indicator: View = itemView.findViewById(AppResources.ViewIds.categoryIndicator)
    }
}
