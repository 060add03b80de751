/*
 * Shows a list of TelroTro rows in a RecyclerView, each with label text, content text, a favourite
 * icon and a drag handle. setData swaps the whole list and redraws every row. A tap on the
 * favourite icon goes to the callback inherited from SelectableAdapter, with the item and its
 * position. A press on the drag handle goes to the DragStartListener given through setListener,
 * which starts the drag.
 */
package fontpicker

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elrelin.telrotro.R
import com.elrelin.telrotro.room.TelroTro

import adapter.BaseViewHolder
import adapter.SelectableAdapter

class FontSelectionAdapter(context: Context) :
    SelectableAdapter<FontSelectionAdapter.FontSelectionViewHolder, TelroTro>(context) {

    /**
     * Written only through setData; the setter redraws every row through notifyDataSetChanged
     * because no per-item diff is computed.
     */
    private var keyboards: List<TelroTro> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Null until setListener is called, and handle presses do nothing while it stays null.
     */
    private var dragListener: DragStartListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontSelectionViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_font_selection, parent, false)
        return FontSelectionViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return keyboards.size
    }

    override fun onBindViewHolder(holder: FontSelectionViewHolder, position: Int) {
        // The holder reads its row from keyboards by index, so the list must be set before
        // RecyclerView binds any rows.
        holder.bind(position)
    }

    inner class FontSelectionViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val labelView = itemView.findViewById<TextView>(R.id.tv_label)
        val contentView = itemView.findViewById<TextView>(R.id.tv_content)
        val favouriteView = itemView.findViewById<ImageView>(R.id.iv_favourite)
        val dragHandleView = itemView.findViewById<ImageView>(R.id.iv_drag_handle)
        override fun bind(position: Int) {

            val keyboard = keyboards[position]

            labelView.text = keyboard.label
            contentView.text = keyboard.content
            favouriteView.setOnClickListener {
                // The position sent is the one captured at bind time, not a later index after rows
                // have moved.
                callback.onItemClick(keyboard, position)
            }
            // Start a drag as soon as the handle is pressed
            dragHandleView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    dragListener?.onStartDrag(this)
                }
                // Returning false leaves the event unconsumed, so other touch handling on the view
                // still receives it.
                false
            }
        }
    }

    fun setData(fonts: List<TelroTro>) {
        keyboards = fonts
    }

    fun setListener(listener: DragStartListener) {
        this.dragListener = listener
    }

    /**
     * Its owner gets this row's holder on a handle press and uses it to start a drag.
     */
    interface DragStartListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
    }
}
