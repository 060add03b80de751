/*
 * Lists TelroTro entries by label, tinting the selected row's frame and showing an icon for
 * favourites. A row click always tells the listener first. Entries whose fontXmlFile is "emoji"
 * stop there and leave the selection unchanged. Others move the selection and redraw the previous
 * and new rows. setItems and setSelectedPosition replace state and redraw every row.
 */
package telrotro.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import adapter.SelectableAdapter
import app.util.setBackgroundTint
import app.util.setVisibilityFlag
import app.util2.ColorUtils
import com.elrelin.telrotro.R
import com.elrelin.telrotro.room.TelroTro

class TelroTroAdapter(context: Context) : SelectableAdapter<TelroTroAdapter.FontViewHolder, TelroTro>(context) {
    private var items: MutableList<TelroTro> = ArrayList()
    /**
     * Index of the highlighted row. It stays NO_POSITION until setSelectedPosition or a non-emoji
     * click sets it.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val keyboardModel = items[position]
        holder.title.text = keyboardModel.label
        holder.frame.setBackgroundTint(
            if (position == selectedPosition) ColorUtils.getColor(
                context,
                R.color.font_item_selected
            ) else ColorUtils.getColor(context, R.color.font_item_normal)
        )
        holder.icon.setVisibilityFlag(keyboardModel.isFavourite)
        // The listener captures position and keyboardModel from this bind, so it acts on the row
        // as it was bound.
        holder.itemView.setOnClickListener(View.OnClickListener({
            if (position == RecyclerView.NO_POSITION) return@OnClickListener
            // Notify the listener
            listener.onItemClick(items[position], position)
            // Emoji entries reach the listener but never become the highlighted row.
            if (keyboardModel.fontXmlFile == "emoji") return@OnClickListener
            val previousSelectedPosition = selectedPosition
            selectedPosition = position

            // Refresh the previous and the new selection
            notifyItemChanged(previousSelectedPosition)
            notifyItemChanged(selectedPosition)
        }))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_font_keyboard, parent, false)
        return FontViewHolder(view)
    }

    fun setItems(items: List<TelroTro>) {
        // The cast does not copy, so the caller's list object itself is stored. Later changes to
        // it are seen here without any notification.
        this.items = items as MutableList<TelroTro>
        notifyDataSetChanged()
    }

    /**
     * Sets the highlight directly without calling the listener, then redraws all rows.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView
        val frame: FrameLayout
        val icon: ImageView

        init {
            title = itemView.findViewById<TextView>(R.id.tv_font_label)
            frame = itemView.findViewById<FrameLayout>(R.id.frame_font)
            icon = itemView.findViewById<ImageView>(R.id.iv_favourite)
        }
    }
}
