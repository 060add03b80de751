/*
 * Shows theme previews in a RecyclerView list, each with a selection mark and a premium badge.
 * updateItems replaces the backing list and redraws every row. Each holder binds one ThemeModel
 * and loads its preview through the adapter's shared Glide RequestManager. Clicks go to the
 * OnItemClickListener obtained from the SelectableAdapter base.
 */
package theme

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.OnItemClickListener
import adapter.SelectableAdapter
import app.binding.ThemeItemBinding
import app.util.loadResourceImage
import app.util.setVisibilityFlag
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.elrelin.telrotro.AppResources
import com.elrelin.telrotro.model.ThemeModel
import com.elrelin.telrotro.ui.purchase.BaseBillingActivity

class ThemeAdapter(context: Context) : SelectableAdapter<ThemeAdapter.ThemeViewHolder, ThemeModel>(context) {
    private var items: MutableList<ThemeModel> = mutableListOf()
    private var glideManager: RequestManager = Glide.with(context)
    /**
     * Read here and again in updateItems, so a purchase made in between only shows after the next
     * update.
     */
    private var purchased: Boolean = BaseBillingActivity.isAdsRemoved()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(AppResources.LayoutIds.themeItem, parent, false)
        return ThemeViewHolder(view)
    }

    inner class ThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ThemeItemBinding = ThemeItemBinding.bind(itemView)

        init {
            binding.root.setOnClickListener { this.onItemClick(this@ThemeViewHolder, this@ThemeAdapter, it) }
        }

        private fun onItemClick(holder: ThemeViewHolder, adapter: ThemeAdapter, view: View) {
            // bindingAdapterPosition can be NO_POSITION when the holder no longer maps to an
            // adapter item, so such clicks are dropped instead of indexing items out of range.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                adapter.getListener<OnItemClickListener<ThemeModel>>().onItemClick(adapter.items[position], position)
            }
        }

        fun bind(themeModel: ThemeModel) {
            binding.imgSelect.visibility = if (themeModel.isSelected) View.VISIBLE else View.INVISIBLE
            loadResourceImage(binding.imgPreView, themeModel.theme.resource, glideManager)
            // The premium badge appears only when purchased is false and typeTheme equals 1; any
            // other typeTheme hides it.
            binding.imgPremium.setVisibilityFlag(
                !purchased && themeModel.theme.typeTheme == 1
            )
        }
    }

    fun updateItems(newItems: List<ThemeModel>) {
        // Refresh the purchase flag before rebinding so every row's badge matches the current
        // state.
        purchased = BaseBillingActivity.isAdsRemoved()
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
