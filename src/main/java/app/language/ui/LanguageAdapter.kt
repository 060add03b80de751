/*
 * Shows languages in a RecyclerView with single selection and tracks the chosen row by its adapter
 * position. updateLanguages replaces the whole list. Each bound row sets its name, selected state
 * and flag image. A tap moves selectedPosition, redraws the old and new rows and reports the new
 * index through onItemSelected, and getSelectedLanguage reads the item at that index.
 */
package app.language.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.telrotro.R
import app.language.model.LanguageItem
import com.bumptech.glide.Glide

/**
 * selectedPosition defaults to -1, meaning no row is chosen, so getSelectedLanguage returns null
 * through getOrNull.
 */
class LanguageAdapter(
    private var selectedPosition: Int = -1,
    private val onItemSelected: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    private val languages = mutableListOf<LanguageItem>()

    /**
     * This leaves selectedPosition unchanged, so after new data arrives it points at whatever item
     * sits at that index.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateLanguages(data: List<LanguageItem>) {
        languages.clear()
        languages.addAll(data)
        notifyDataSetChanged()
    }

    fun getSelectedLanguage(): LanguageItem? {
        return languages.getOrNull(selectedPosition)
    }

    inner class LanguageViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(language: LanguageItem, isSelected: Boolean) {
            view.findViewById<TextView>(R.id.language_name)?.text = language.displayName
            view.findViewById<RelativeLayout>(R.id.language_item)?.isSelected = isSelected
            view.findViewById<AppCompatImageView>(R.id.check_icon)?.isSelected = isSelected
            view.findViewById<AppCompatImageView>(R.id.flag_image)?.apply {
                // Glide.with throws when given a destroyed Activity, so no flag is loaded for a
                // finishing or destroyed one.
                if (isContextAlive(itemView.context)) {
                    // Falls back to the base language flag, e.g. "en" for "en-US"
                    Glide.with(itemView.context)
                        .load("file:///android_asset/flags/${language.flagCode}.webp")
                        .error(
                            Glide.with(itemView.context)
                                .load("file:///android_asset/flags/${language.flagCode.substringBefore("-")}.webp")
                        )
                        .into(this)
                }
            }
            // Each bind replaces this listener. layoutPosition is read at tap time instead of
            // being captured at bind time, so the index matches where the row currently sits.
            itemView.setOnClickListener {
                notifyItemChanged(selectedPosition) // Bỏ chọn cũ
                selectedPosition = layoutPosition   // Cập nhật vị trí mới
                notifyItemChanged(selectedPosition) // Chọn mới
                onItemSelected(selectedPosition)
            }
        }
    }

    /**
     * Contexts that are not an Activity, such as the application context, always count as alive.
     */
    fun isContextAlive(context: Context?): Boolean {
        if (context == null) return false
        return if (context is Activity) {
            !context.isFinishing && !context.isDestroyed
        } else {
            true
        }
    }

    override fun onBindViewHolder(viewHolder: LanguageViewHolder, position: Int) {
        // Selection is worked out from selectedPosition on every bind, so the click handler only
        // needs to notify the two affected rows.
        val isSelected = position == selectedPosition
        viewHolder.bind(languages[position], isSelected)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_language_picker, viewGroup, false)
        return LanguageViewHolder(view)
    }

    override fun getItemCount(): Int = languages.size
}
