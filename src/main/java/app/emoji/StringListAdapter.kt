/*
 * Shows an array of strings as clickable cells and passes the tapped string to an optional
 * StringClickListener. setItems swaps the whole array and rebinds every row. Each bind writes the
 * string into the cell's emoji text view and sets a click handler that holds that string.
 */
package app.emoji

import listener.StringClickListener
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.telrotro.AppResources

class StringListAdapter : RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private var items: Array<String> = emptyArray()
    private var clickListener: StringClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: Array<String>) {
        items = data
        notifyDataSetChanged()
    }

    fun setClickListener(listener: StringClickListener) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(AppResources.LayoutIds.itemEmoji, parent, false)
        return StringViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: StringViewHolder,
        position: Int
    ) {
        val string = items[position]
        val itemView = holder.itemView
        // The view holder caches no child views, so the text view is looked up on every bind.
        itemView.findViewById<AppCompatTextView>(AppResources.ViewIds.emojiText).text = string
        itemView.setOnClickListener {
            onItemClick(
                string,
                it
            )
        }
    }

    private fun onItemClick(
        item: String,
        view: View
    ) {
        // Clicks made before setClickListener are ignored.
        clickListener?.onClick(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class StringViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}
