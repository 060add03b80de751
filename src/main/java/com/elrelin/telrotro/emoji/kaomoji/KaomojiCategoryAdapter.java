/*
 * Shows kaomoji category names in a RecyclerView and marks one row as selected through its
 * indicator view. The selection is a single stored position. A tap or a call from outside re-binds
 * only the old and new rows so the indicator moves. Only taps report the chosen name to the
 * listener.
 */
package com.elrelin.telrotro.emoji.kaomoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.elrelin.telrotro.AppResources;
import emojicontract.ValueChangeListener;

public class KaomojiCategoryAdapter extends RecyclerView.Adapter<KaomojiCategoryAdapter.CategoryViewHolder> {
    public List<String> categories = new ArrayList<>();
    public ValueChangeListener<String> listener;
    /**
     * -1 means no row is selected, so no indicator shows until a tap or setSelectedPosition sets a
     * real index.
     */
    public int selectedPosition = -1;

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Stores the new index and re-binds both the previous and the new row, so only the new row
     * shows its indicator. It then passes that row's name to the listener, if one is set.
     */
    public final void onItemClick(int index, View v) {
        int current = selectedPosition;
        selectedPosition = index;
        notifyItemChanged(current);
        notifyItemChanged(selectedPosition);
        if (listener != null) {
            listener.onValueChanged(categories.get(index));
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // INVISIBLE rather than GONE keeps the indicator's space in the layout, so rows stay the
        // same size whether or not they are selected.
        int visibility = position == selectedPosition ? View.VISIBLE : View.INVISIBLE;
        holder.selectedIndicator.setVisibility(visibility);
        holder.textView.setText(categories.get(position));
        // The lambda captures the position at bind time, and each re-bind replaces it with a fresh
        // listener.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.LayoutIds.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public View selectedIndicator;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(AppResources.ViewIds.text_category);
            selectedIndicator = itemView.findViewById(AppResources.ViewIds.view_selected);
        }

    }

    /**
     * Re-binds the old and new rows just as onItemClick does, but never calls the listener, so a
     * selection made in code does not come back as a category change.
     */
    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previous);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Keeps the caller's list object itself and does not notify the adapter, so the rows refresh
     * only when the caller triggers a rebind.
     */
    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setOnCategoryChangeListener(ValueChangeListener<String> listener) {
        this.listener = listener;
    }
}
