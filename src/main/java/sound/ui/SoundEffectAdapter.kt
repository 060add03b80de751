/*
 * Shows sound effects as rows with a name and a selection icon, and tracks one selected row.
 * setItems fills the list, setSoundEnabled switches the text color and hides the icon while sound
 * is off, and selectByPath marks the row whose path matches. Row clicks go through onItemClick. It
 * does nothing while sound is disabled. Otherwise it tells the listener, moves the selection and
 * redraws the old and new rows.
 */
package sound.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import adapter.SelectableAdapter
import app.binding.AudioItemBinding
import app.util2.ColorUtils
import com.elrelin.telrotro.R
import com.elrelin.telrotro.model.SoundEffectModel

class SoundEffectAdapter(context: Context) : SelectableAdapter<SoundEffectAdapter.SoundViewHolder, SoundEffectModel>(context) {
    private lateinit var binding: AudioItemBinding
    private var soundEnabled = false
    private var items: MutableList<SoundEffectModel> = mutableListOf()
    /**
     * Index into items of the selected row. It stays NO_POSITION until selectByPath or a click
     * sets it.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        val sound: SoundEffectModel = items[position]
        holder.title.text = sound.name
        // Resource 0 clears the image, so the icon shows only on the selected row and only while
        // sound is enabled.
        holder.icon.setImageResource(if (position == selectedPosition && soundEnabled) R.drawable.ic_sound_selected else 0)
        // The position captured here is the one at bind time. The adapter is passed in so the
        // companion function can reach its private state.
        holder.itemView.setOnClickListener { onItemClick(position, this, it) }
        if (soundEnabled) holder.title.setTextColor(ColorUtils.getColor(context, R.color.sound_text_enabled))
        else holder.title.setTextColor(ColorUtils.getColor(context, R.color.sound_text_disabled))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder {
        // Reassigned on every call, so this field refers only to the most recently inflated row.
        binding = AudioItemBinding.inflateAttached(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        )
        return SoundViewHolder(binding.root)
    }

    fun setItems(items: List<SoundEffectModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setSoundEnabled(enabled: Boolean) {
        this.soundEnabled = enabled
        notifyDataSetChanged()
    }

    /**
     * Every item is scanned, so when several share the path, a later match overwrites an earlier
     * one. With no match, the previous selection is kept.
     */
    fun selectByPath(path: String) {
        for (model in items) {
            if (model.path == path) {
                selectedPosition = items.indexOf(model)
            }
        }
        notifyDataSetChanged()
    }
    companion object {
        private fun onItemClick(position: Int, adapter: SoundEffectAdapter, view: View) {

            if (position == RecyclerView.NO_POSITION) return
            if (!adapter.soundEnabled) {
                return
            }
            // Notify the listener
            adapter.listener.onItemClick(adapter.items[position], position)

            // Handle item selection
            val previousSelectedPosition = adapter.selectedPosition
            // The listener has already been told before the selection moves. With no earlier
            // selection, the first redraw below receives NO_POSITION.
            adapter.selectedPosition = position

            // Refresh the previous and the new selection
            adapter.notifyItemChanged(previousSelectedPosition)
            adapter.notifyItemChanged(adapter.selectedPosition)
        }
    }

    class SoundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView
        val icon: ImageView

        init {
            title = itemView.findViewById<TextView>(R.id.tvTitle)
            icon = itemView.findViewById<ImageView>(R.id.imgSelect)
        }
    }
}
