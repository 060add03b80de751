/*
 * Shows the emoji categories as a row of icons and tracks which one is selected. Each row loads
 * its icon with Glide from the app's advance_emoji asset folder, and only the row whose position
 * equals selectedPosition shows its selection marker. A tap moves the selection, rebinds the old
 * and new rows, and passes the tapped category to the registered listener. setSelectedPosition
 * makes the same move without calling the listener, for selection changes that start elsewhere.
 */
package com.elrelin.telrotro.emoji.advance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrelin.telrotro.R;

import java.util.ArrayList;
import java.util.List;

import emojicontract.ValueChangeListener;

public class AdvanceCategoryAdapter extends RecyclerView.Adapter<AdvanceCategoryAdapter.CategoryViewHolder> {
    public List<AdvanceEmojiGson> categories = new ArrayList<>();
    /**
     * -1 means no row is selected, so no marker shows until a position is set.
     */
    public int selectedPosition = -1;
    public ValueChangeListener<AdvanceEmojiGson> categoryListener;
    public Context context;

    public AdvanceCategoryAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public View selectedView;

        public CategoryViewHolder(final View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.image_icon);
            selectedView = itemView.findViewById(R.id.view_selected);
        }
    }

    /**
     * The old position is rebound so its marker is hidden, and the new one so its marker shows.
     * The listener is told last, after the adapter state is already updated.
     */
    public final void selectCategory(int position, AdvanceEmojiGson category, View v) {
        int oldSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
        if (categoryListener != null) {
            categoryListener.onValueChanged(category);
        }
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        holder.selectedView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        AdvanceEmojiGson category = categories.get(position);
        Glide.with(context).load("file:///android_asset/advance_emoji/" + category.getIcon()).into(holder.iconView);
        // Position and category are captured at bind time, so a row must be rebound after the list
        // changes for its tap to report the right category.
        holder.itemView.setOnClickListener(v -> selectCategory(position, category, v));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advance_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    public void setSelectedPosition(final int selectedPosition) {
        int oldSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(this.selectedPosition);
    }

    /**
     * Keeps the given list itself, not a copy, and sends no notification, so the caller must
     * notify or attach the adapter afterwards.
     */
    public void setCategories(final List<AdvanceEmojiGson> categories) {
        this.categories = categories;
    }

    public void setCategoryListener(ValueChangeListener<AdvanceEmojiGson> listener) {
        this.categoryListener = listener;
    }
}
