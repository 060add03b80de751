/*
 * Adapter for the background store list, with three row kinds. Color and gradient items each show
 * a fixed icon and title, and every other item is treated as an image category whose thumbnail
 * comes from BackgroundAssetRepository through Glide. getItemViewType and onCreateViewHolder must
 * agree on the type constants, and onBindViewHolder checks each holder's class before binding it.
 * Clicks are passed to one optional BackgroundSelectionListener, which is read when the click
 * happens.
 */
package com.elrelin.telrotro.ui.background.backgroundStore

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import adapter.SelectableAdapter
import app.background2.BackgroundAssetRepository
import app.binding.CardImageTextBinding
import app.binding.CardImageTitleBinding
import app.util.loadObjectImage
import app.util.loadResourceImage

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.elrelin.telrotro.R
import com.elrelin.telrotro.model.BackgroundStoreItem

import androidx.viewbinding.ViewBinding

class BackgroundStoreAdapter(
    context: Context,
) : SelectableAdapter<RecyclerView.ViewHolder, BackgroundStoreItem>(context) {
    companion object {
        const val TYPE_COLOR = 0
        const val TYPE_GRADIENT = 1
        const val TYPE_IMAGE = 2
    }

    /**
     * Bound to the Context given to the constructor, so image loads follow that context's
     * lifecycle.
     */
    private var glideRequestManager: RequestManager
    private var items: List<BackgroundStoreItem> = mutableListOf()
    /**
     * When null, taps on rows do nothing.
     */
    private var selectionListener: BackgroundSelectionListener? = null

    init {
        glideRequestManager = Glide.with(context)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        when (val item = items[position]) {
            is BackgroundStoreItem.GradientBackgroundCategoryModel -> TYPE_GRADIENT
            is BackgroundStoreItem.ColorBackgroundCategoryModel -> TYPE_COLOR
            else -> TYPE_IMAGE
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The holder class checks mean a holder of the wrong kind is left unbound instead of
        // failing with a cast error.
        when (val item = items[position]) {
            is BackgroundStoreItem.ColorBackgroundCategoryModel -> {
                if (holder is ColorViewHolder) {
                    // The lambda reads selectionListener at click time, so a listener set after
                    // binding still receives clicks.
                    holder.bindClickListener { selectionListener?.onColorSelected(item) }
                    holder.bindItem(item)
                }
            }

            is BackgroundStoreItem.GradientBackgroundCategoryModel -> {
                if (holder is GradientViewHolder) {
                    holder.bindClickListener { selectionListener?.onGradientSelected(item) }
                    holder.bindItem(item)
                }
            }

            is BackgroundStoreItem.BackgroundCategoryModel -> {
                if (holder is ImageBackgroundViewHolder) {
                    holder.bindItem(item)
                    holder.bindClickListener { selectionListener?.onImageSelected(item) }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            // Color and gradient rows share the image-and-title layout; only image rows use the
            // image-and-text layout.
            TYPE_COLOR -> {
                ColorViewHolder(
                    CardImageTitleBinding.inflate(LayoutInflater.from(parent.context)),
                )
            }

            TYPE_GRADIENT -> {
                GradientViewHolder(
                    CardImageTitleBinding.inflate(LayoutInflater.from(parent.context)),
                )
            }

            else -> {
                ImageBackgroundViewHolder(
                    CardImageTextBinding.inflate(LayoutInflater.from(parent.context)),
                )
            }
        }

    fun setItems(list: List<BackgroundStoreItem>) {
        // Keeps the given list itself rather than a copy, and rebinds every row because no
        // item-level diff is computed.
        this.items = list
        notifyDataSetChanged()
    }

    fun setListener(listener: BackgroundSelectionListener?) {
        this.selectionListener = listener
    }

    interface BackgroundSelectionListener {
        fun onImageSelected(background: BackgroundStoreItem.BackgroundCategoryModel)

        fun onColorSelected(background: BackgroundStoreItem.ColorBackgroundCategoryModel)

        fun onGradientSelected(background: BackgroundStoreItem.GradientBackgroundCategoryModel)
    }

    /**
     * An inner class, so subclasses can reach the adapter's context and Glide request manager;
     * bindItem handles the content and bindClickListener handles the tap.
     */
    abstract inner class BackgroundViewHolder<V : ViewBinding, T : BackgroundStoreItem>(
        binding: V,
    ) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bindItem(category: T)

        abstract fun bindClickListener(onClick: () -> Unit)
    }

    inner class ImageBackgroundViewHolder(
        val binding: CardImageTextBinding,
    ) : BackgroundViewHolder<CardImageTextBinding, BackgroundStoreItem.BackgroundCategoryModel>(binding) {
        override fun bindItem(category: BackgroundStoreItem.BackgroundCategoryModel) {
            val context = this@BackgroundStoreAdapter.context
            // Resolves the thumbnail from the category's folder and thumbnail name, then lets
            // Glide load whatever object is returned.
            val drawable =
                BackgroundAssetRepository.getBackgroundResource(
                    context,
                    category.folder,
                    category.thumbnail,
                )
            loadObjectImage(
                binding.image,
                drawable,
                glideRequestManager,
            )
            binding.text.setText(category.name)
        }

        override fun bindClickListener(onClick: () -> Unit) {
            binding.root.setOnClickListener { onClick.invoke() }
        }
    }

    inner class ColorViewHolder(
        val binding: CardImageTitleBinding,
    ) : BackgroundViewHolder<CardImageTitleBinding, BackgroundStoreItem.ColorBackgroundCategoryModel>(
            binding,
        ) {
        /**
         * Draws the same fixed icon and title for every color row; the item itself reaches code
         * only through the click listener.
         */
        override fun bindItem(category: BackgroundStoreItem.ColorBackgroundCategoryModel) {
            loadResourceImage(
                binding.image,
                R.drawable.ic_background_color,
                glideRequestManager,
            )
            binding.title.setText(R.string.color)
        }

        override fun bindClickListener(onClick: () -> Unit) {
            binding.root.setOnClickListener { onClick.invoke() }
        }
    }

    inner class GradientViewHolder(
        val binding: CardImageTitleBinding,
    ) : BackgroundViewHolder<CardImageTitleBinding, BackgroundStoreItem.GradientBackgroundCategoryModel>(
            binding,
        ) {
        /**
         * Like the color row, every gradient row shows the fixed gradient icon and title.
         */
        override fun bindItem(category: BackgroundStoreItem.GradientBackgroundCategoryModel) {
            loadResourceImage(
                binding.image,
                R.drawable.ic_background_gradient,
                glideRequestManager,
            )
            binding.title.setText(R.string.gradient)
        }

        override fun bindClickListener(onClick: () -> Unit) {
            binding.root.setOnClickListener { onClick.invoke() }
        }
    }
}
