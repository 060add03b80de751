/*
 * One activity serves two screens. Without EXTRA_CATEGORY it lists categories from
 * BackgroundStoreViewModel through BackgroundStoreAdapter, and picking one starts a new instance
 * of this activity carrying that category. With the extra, EntryAdapter lists the category's
 * entries. An image category whose folder is not on the device can be fetched by a WorkManager
 * job, whose progress drives the progress bar. When the job succeeds the list is rebound, so
 * images load from disk and become openable. Each entry opens BackgroundActivity with one extra,
 * chosen by the entry's type.
 */
package com.elrelin.telrotro.ui.background.backgroundStore

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.background2.BackgroundAssetRepository
import app.background2.BackgroundStoreViewModel
import app.binding.CardImageTitleBinding
import app.binding.DownloadBinding
import app.util.loadObjectImage
import com.bumptech.glide.Glide
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseActivity
import com.elrelin.telrotro.model.BackgroundStoreItem
import com.elrelin.telrotro.model.GradientColor
import com.elrelin.telrotro.ui.background.BackgroundActivity
import com.elrelin.telrotro.ui.background.BackgroundFragment
import com.elrelin.telrotro.utils.CloudBackgroundManager
import com.elrelin.telrotro.utils.DownloadPhotoWorker
import java.io.File

/**
 * The background store: its categories, and, started again with one of them, that category's
 * colours, gradients or images. An image category that is not on the device is downloaded first.
 * A chosen entry opens in the editor.
 */
class BackgroundStoreActivity : BaseActivity() {

    private lateinit var binding: DownloadBinding

    override fun createContentView(): View {
        binding = DownloadBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both screens use the same two-column grid.
        binding.list.layoutManager = GridLayoutManager(this, 2)
        val category = intent.getParcelableExtra<BackgroundStoreItem>(EXTRA_CATEGORY)
        // The presence of the parcelable category extra alone decides which screen is shown.
        if (category == null) showCategories() else showCategory(category)
    }

    private fun showCategories() {
        binding.downloadButton.isVisible = false
        val adapter = BackgroundStoreAdapter(this)
        adapter.setListener(object : BackgroundStoreAdapter.BackgroundSelectionListener {
            // Every kind of category goes through open. Because a new instance is stacked on top,
            // Back returns to the category list.
            override fun onImageSelected(background: BackgroundStoreItem.BackgroundCategoryModel) = open(background)
            override fun onColorSelected(background: BackgroundStoreItem.ColorBackgroundCategoryModel) = open(background)
            override fun onGradientSelected(background: BackgroundStoreItem.GradientBackgroundCategoryModel) = open(background)
        })
        binding.list.adapter = adapter
        val viewModel = ViewModelProvider(this)[BackgroundStoreViewModel::class.java]
        viewModel.getBackgroundItems().observe(this) { adapter.setItems(it) }
        viewModel.getLoadingState().observe(this) { binding.progressBar.isVisible = it }
    }

    private fun open(category: BackgroundStoreItem) {
        startActivity(Intent(this, BackgroundStoreActivity::class.java).putExtra(EXTRA_CATEGORY, category))
    }

    private fun showCategory(category: BackgroundStoreItem) {
        title = category.name
        // The first colour and the first gradient are placeholders, not entries.
        val entries: List<Any> = when (category) {
            is BackgroundStoreItem.ColorBackgroundCategoryModel -> category.colorList.drop(1)
            is BackgroundStoreItem.GradientBackgroundCategoryModel -> category.gradientList.drop(1).filterNotNull()
            is BackgroundStoreItem.BackgroundCategoryModel -> category.backgroundList
        }
        val adapter = EntryAdapter(category, entries)
        binding.list.adapter = adapter
        // The download button appears only for an image category whose folder is missing. The
        // click listener is attached only for that kind.
        binding.downloadButton.isVisible = category is BackgroundStoreItem.BackgroundCategoryModel &&
                !BackgroundAssetRepository.isCategoryAvailable(this, category.folder)
        if (category is BackgroundStoreItem.BackgroundCategoryModel) {
            binding.downloadButton.setOnClickListener { download(category, adapter) }
        }
    }

    private fun download(category: BackgroundStoreItem.BackgroundCategoryModel, adapter: EntryAdapter) {
        // The input carries the folder, zip file and thumbnail under fixed string keys. Progress
        // is read below under key_progress, and is 0 when that key is absent.
        val request = OneTimeWorkRequest.Builder(DownloadPhotoWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putString("key_folder_store", category.folder)
                    .putString("key_zip_file", category.zipFile)
                    .putString("key_thumbnail", category.thumbnail)
                    .build()
            ).build()
        val workManager = WorkManager.getInstance(this)
        workManager.enqueue(request)
        // The button stays disabled while the work is queued or running, so one tap enqueues one
        // request. Only a failure enables it again.
        binding.downloadButton.isEnabled = false
        binding.downloadProgress.setProgressPercentage(0.0, false)
        binding.downloadProgress.isVisible = true
        // The observer is tied to this activity's lifecycle. The queued work itself is owned by
        // WorkManager.
        workManager.getWorkInfoByIdLiveData(request.id).observe(this) { info ->
            if (info == null) return@observe
            // Progress is updated on every emission, final states included. Only SUCCEEDED and
            // FAILED change the other controls.
            binding.downloadProgress.setProgressPercentage(info.progress.getInt("key_progress", 0).toDouble())
            if (info.state == WorkInfo.State.SUCCEEDED) {
                binding.downloadProgress.isVisible = false
                binding.downloadButton.isVisible = false
                // Rebinding every row checks availability again, so images load from the device
                // and their rows gain EXTRA_IMAGE_PATH.
                adapter.notifyDataSetChanged()
            } else if (info.state == WorkInfo.State.FAILED) {
                binding.downloadProgress.isVisible = false
                binding.downloadButton.isEnabled = true
                Toast.makeText(this, R.string.download_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** A category's entries; an image opens in the editor once its pack is on the device. */
    inner class EntryAdapter(private val category: BackgroundStoreItem, private val entries: List<Any>) :
        RecyclerView.Adapter<EntryAdapter.EntryHolder>() {

        /**
         * One Glide request manager, tied to this activity, is shared by every row.
         */
        private val glide = Glide.with(this@BackgroundStoreActivity)

        inner class EntryHolder(val binding: CardImageTitleBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EntryHolder(CardImageTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: EntryHolder, position: Int) {
            val image = holder.binding.image
            // A fresh intent is built on each bind. An entry is a colour Int, a GradientColor or
            // an image name String.
            val editor = Intent(this@BackgroundStoreActivity, BackgroundActivity::class.java)
            when (val entry = entries[position]) {
                is Int -> {
                    image.setImageDrawable(ColorDrawable(entry))
                    editor.putExtra(BackgroundFragment.EXTRA_COLOR, entry)
                }
                is GradientColor -> {
                    image.setImageDrawable(GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(entry.startColor, entry.endColor)))
                    editor.putExtra(BackgroundFragment.EXTRA_GRADIENT, entry)
                }
                is String -> {
                    // String entries come only from the image branch of showCategory, so this cast
                    // holds there. Any other category would make it throw.
                    val folder = (category as BackgroundStoreItem.BackgroundCategoryModel).folder
                    holder.binding.title.text = entry
                    if (BackgroundAssetRepository.isCategoryAvailable(this@BackgroundStoreActivity, folder)) {
                        val file = BackgroundAssetRepository.getBackgroundResource(this@BackgroundStoreActivity, folder, entry)
                        loadObjectImage(image, file, glide)
                        // Only a resource that is a File gives the editor a path. Any other
                        // resource is displayed but gets no extra.
                        if (file is File) editor.putExtra(BackgroundFragment.EXTRA_IMAGE_PATH, file.path)
                    } else {
                        // Before the pack is downloaded only a cloud thumbnail is shown, and no
                        // extra is added.
                        CloudBackgroundManager.loadFolderThumbnail(glide, category, entry, image)
                    }
                }
            }
            holder.binding.root.setOnClickListener {
                // With no extra there is nothing to edit, so taps on images that are not on the
                // device, or have no File, are ignored.
                if (editor.extras != null) startActivity(editor)
            }
        }
    }

    companion object {
        /**
         * This key holds the parcelable BackgroundStoreItem passed from the category list to its
         * own entry screen.
         */
        const val EXTRA_CATEGORY = "category"
    }
}
