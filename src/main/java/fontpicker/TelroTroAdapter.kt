/*
 * Shows a list of TelroTro rows in a RecyclerView with label text, content text and a favourite
 * icon. setData replaces the list and redraws every row. Each bind sets the icon from the item's
 * isFavourite flag and sends icon taps to the inherited callback, with the item and its position.
 */
package fontpicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.elrelin.telrotro.R
import com.elrelin.telrotro.room.TelroTro

import adapter.BaseViewHolder
import adapter.SelectableAdapter

class TelroTroAdapter(context: Context) :
    SelectableAdapter<TelroTroAdapter.TelroTroViewHolder, TelroTro>(context) {

    /**
     * Changed only through setData; the setter redraws every row through notifyDataSetChanged
     * because no diff is computed.
     */
    private var keyboards: List<TelroTro> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TelroTroViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_font_keyboard, parent, false)
        return TelroTroViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return keyboards.size
    }

    override fun onBindViewHolder(holder: TelroTroViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class TelroTroViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val labelView = itemView.findViewById<TextView>(R.id.tv_label)
        val contentView = itemView.findViewById<TextView>(R.id.tv_content)
        val favouriteView = itemView.findViewById<ImageView>(R.id.iv_favourite)
        override fun bind(position: Int) {

            val keyboard = keyboards[position]

            labelView.text = keyboard.label
            contentView.text = keyboard.content
            // Set on every bind, because recycled holders keep the drawable from their last row.
            favouriteView.setImageResource(
                if (keyboard.isFavourite) R.drawable.ic_favourite else R.drawable.ic_unfavourite
            )
            favouriteView.setOnClickListener {
                // The callback must update the data and call setData again for the icon to change.
                callback.onItemClick(keyboard, position)
            }
        }
    }

    fun setData(fonts: List<TelroTro>) {
        keyboards = fonts
    }
}
