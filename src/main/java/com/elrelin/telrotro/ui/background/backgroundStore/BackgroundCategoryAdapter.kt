/*
 * Lists background-store categories in a RecyclerView, picking one of three row layouts from the
 * runtime subclass of each BackgroundStoreItem. getItemViewType maps each item to a view-type
 * constant, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it and wires
 * its click to the matching CategoryClickListener callback. The item list and the listener are set
 * from outside through setItems and setListener. A click reads the listener field when it fires,
 * so a listener set after binding still receives clicks.
 */
package com.elrelin.telrotro.ui.background.backgroundStore

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapter.SelectableAdapter
import com.bumptech.glide.Glide
import com.elrelin.telrotro.R
import com.elrelin.telrotro.model.BackgroundStoreItem
import databinding.ItemBackgroundCategoryBinding
import databinding.ItemColorCategoryBinding
import app.util.loadObjectImage as loadImage
import app.util.loadResourceImage as loadResource

class BackgroundCategoryAdapter(context: Context) :
    SelectableAdapter<RecyclerView.ViewHolder, BackgroundStoreItem>(context) {

    /**
     * One Glide request manager, tied to the constructor's context, is shared by every holder for
     * image loading.
     */
    private val requestManager = Glide.with(context)
    /**
     * Replaced whole by setItems and never changed in place; it starts empty, so getItemCount
     * returns 0 until items arrive.
     */
    private var items: List<BackgroundStoreItem> = ArrayList()
    private var listener: CategoryClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Items other than the color and gradient models fall to TYPE_BACKGROUND; for example, the
     * list [color, background] yields types 0 then 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is BackgroundStoreItem.GradientBackgroundCategoryModel -> TYPE_GRADIENT
            is BackgroundStoreItem.ColorBackgroundCategoryModel -> TYPE_COLOR
            else -> TYPE_BACKGROUND
        }
    }

    /**
     * Each branch checks both the holder and the item type; a pair matching no branch leaves the
     * row unbound and without a click handler.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ColorViewHolder && item is BackgroundStoreItem.ColorBackgroundCategoryModel) {
            holder.setOnClick {
                listener?.onColorClick(item)
            }
            holder.bind(item)
        } else if (holder is GradientViewHolder && item is BackgroundStoreItem.GradientBackgroundCategoryModel) {
            holder.setOnClick {
                listener?.onGradientClick(item)
            }
            holder.bind(item)
        } else if (holder is BackgroundCategoryViewHolder && item is BackgroundStoreItem.BackgroundCategoryModel) {
            holder.bind(item)
            holder.setOnClick {
                listener?.onBackgroundClick(item)
            }
        }
    }

    /**
     * Color and gradient rows inflate the same layout, and only the background row uses its own
     * binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COLOR -> ColorViewHolder(ItemColorCategoryBinding.inflate(LayoutInflater.from(parent.context)))
            TYPE_GRADIENT -> GradientViewHolder(ItemColorCategoryBinding.inflate(LayoutInflater.from(parent.context)))
            else -> BackgroundCategoryViewHolder(ItemBackgroundCategoryBinding.inflate(LayoutInflater.from(parent.context)))
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row because no diff
     * is computed.
     */
    fun setItems(newItems: List<BackgroundStoreItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Passing null turns later clicks into no-ops, since every click handler calls the listener
     * through a safe call.
     */
    fun setListener(listener: CategoryClickListener?) {
        this.listener = listener
    }

    inner class BackgroundCategoryViewHolder(val binding: ItemBackgroundCategoryBinding) :
        BaseViewHolder<ItemBackgroundCategoryBinding, BackgroundStoreItem.BackgroundCategoryModel>(
            binding
        ) {
        /**
         * The thumbnail comes from BackgroundAssetLoader, given the category's folder and
         * thumbnail name, and is loaded through the shared request manager.
         */
        override fun bind(category: BackgroundStoreItem.BackgroundCategoryModel) {
            val model = BackgroundAssetLoader.load(
                context,
                category.folder,
                category.thumbnail
            )
            loadImage(binding.imageView, model, requestManager)
            binding.tvName.text = category.name
        }

        override fun setOnClick(onClick: () -> Unit) {
            binding.root.setOnClickListener {
                onClick()
            }
        }
    }

    inner class ColorViewHolder(val binding: ItemColorCategoryBinding) :
        BaseViewHolder<ItemColorCategoryBinding, BackgroundStoreItem.ColorBackgroundCategoryModel>(
            binding
        ) {
        /**
         * The category argument is not read, so every color row shows the same drawable and text.
         */
        override fun bind(category: BackgroundStoreItem.ColorBackgroundCategoryModel) {
            loadResource(binding.imageView, R.drawable.img_color_category, requestManager)
            binding.tvName.setText(R.string.color)
        }

        override fun setOnClick(onClick: () -> Unit) {
            binding.root.setOnClickListener {
                onClick()
            }
        }
    }

    inner class GradientViewHolder(val binding: ItemColorCategoryBinding) :
        BaseViewHolder<ItemColorCategoryBinding, BackgroundStoreItem.GradientBackgroundCategoryModel>(
            binding
        ) {
        override fun bind(category: BackgroundStoreItem.GradientBackgroundCategoryModel) {
            loadResource(binding.imageView, R.drawable.img_gradient_category, requestManager)
            binding.tvName.setText(R.string.gradient)
        }

        override fun setOnClick(onClick: () -> Unit) {
            binding.root.setOnClickListener {
                onClick()
            }
        }
    }

    /**
     * Inner, so holders can reach the adapter's context and requestManager; T ties each holder's
     * bind to one BackgroundStoreItem subtype.
     */
    abstract inner class BaseViewHolder<V : ViewBinding, T : BackgroundStoreItem>(
        binding: V
    ) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(category: T)
        abstract fun setOnClick(onClick: () -> Unit)
    }

    /**
     * getItemViewType returns these values and onCreateViewHolder switches on them, so they must
     * stay distinct.
     */
    companion object {
        private const val TYPE_COLOR = 0
        private const val TYPE_GRADIENT = 1
        private const val TYPE_BACKGROUND = 2
    }

    /**
     * One callback per category kind, each receiving the exact item that was clicked.
     */
    interface CategoryClickListener {
        fun onColorClick(item: BackgroundStoreItem.ColorBackgroundCategoryModel)
        fun onGradientClick(item: BackgroundStoreItem.GradientBackgroundCategoryModel)
        fun onBackgroundClick(item: BackgroundStoreItem.BackgroundCategoryModel)
    }

}
