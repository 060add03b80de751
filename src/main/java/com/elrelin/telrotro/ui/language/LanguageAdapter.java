/*
 * Backs a searchable list of languages, each row a switch whose checked state mirrors the entity's
 * enabled flag. setItems fills both a full list and a shown list. The Filter copies the full list
 * on a worker thread and keeps entries whose display name contains the query. publishResults then
 * swaps in the shown list and calls sortItems, which moves enabled entries first in both lists and
 * redraws. Toggling a row reports the entity at its current shown position to the listener, and
 * setEnabledState disables the switches on the next bind.
 */
package com.elrelin.telrotro.ui.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrelin.telrotro.R;
import com.elrelin.telrotro.model.LanguageModel;
import com.elrelin.telrotro.utils.LanguageInputUtil;

import app.cloud.LanguageUtil;

import app.language.LanguageEntity;

import databinding.LanguageItemBinding;

import adapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * allItems holds the full list given to setItems and is the source every filter runs over.
 * items is what the rows show.
 */
public class LanguageAdapter extends SelectableAdapter<LanguageAdapter.LanguageViewHolder, LanguageModel> implements Filterable {

    /**
     * Replaced by each published filter result, so row positions index whatever list was last
     * published, not allItems.
     */
    private List<LanguageEntity> items = new ArrayList<>();
    private List<LanguageEntity> allItems = new ArrayList<>();

    /**
     * May be null, in which case row toggles are not reported.
     */
    private OnLanguageCheckedListener listener;

    /**
     * Read only in bind, so a change appears after rows are rebound; callers follow
     * setEnabledState with notifyDataSetChanged.
     */
    private Boolean enabled = true;

    public interface OnLanguageCheckedListener {
        void onItemChecked(LanguageEntity item, boolean isChecked);
    }

    /**
     * Enabled entities sort before disabled ones, and equal flags compare as 0. Collections.sort
     * is stable, so each group keeps its prior order: [A off, B on, C off, D on] becomes [B, D, A,
     * C].
     */
    public static Comparator<LanguageEntity> checkedFirstComparator = (a, b) -> {
        if (a.isEnabled() && !b.isEnabled()) return -1;
        if (!a.isEnabled() && b.isEnabled()) return 1;
        return 0;
    };

    /**
     * Sorts allItems too, so a later empty-query filter, which copies allItems, returns the same
     * order as the shown rows. allItems is locked because performFiltering copies it from another
     * thread.
     */
    public void sortItems() {
        Collections.sort(items, checkedFirstComparator);
        if (allItems != null) {
            synchronized (allItems) {
                Collections.sort(allItems, checkedFirstComparator);
            }
        }
        notifyDataSetChanged();
    }


    public LanguageAdapter(Context context) {
        super(context);

    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageEntity item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        if (items != null) return items.size();
        return 0;
    }

    /**
     * Refills both lists in the given order but does not notify; callers run sortItems afterwards,
     * which redraws. Both lists hold the same entity objects, so setEnabled on one entity shows in
     * either list.
     */
    public void setItems(List<LanguageEntity> list) {
        items.clear();
        items.addAll(list);

        synchronized (allItems) {
            allItems.clear();
            allItems.addAll(list);
        }
    }

    public void setOnLanguageCheckedListener(OnLanguageCheckedListener listener) {
        this.listener = listener;
    }

    public void setEnabledState(boolean isEnabled) {
        enabled = isEnabled;
    }

    public boolean isEnabledState() {
        return enabled;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // This runs on a worker thread: it reads a copy, taken while the main thread
                // cannot sort or refill the full list.
                List<LanguageEntity> source;
                synchronized (allItems) {
                    source = new ArrayList<>(allItems);
                }

                // An empty query returns the copy of the full list.
                if (constraint == null || constraint.length() == 0) {
                    results.count = source.size();
                    results.values = source;
                } else {
                    List<LanguageEntity> filtered = new ArrayList<>();
                    // Matching is a lowercase substring test on the display name, so the query
                    // "en" keeps both "English" and "French".
                    String query = constraint.toString().toLowerCase();

                    for (LanguageEntity item : source) {
                        String name = LanguageUtil.displayName(item.getLocale());
                        String nameLower = name.toLowerCase();
                        if (nameLower.startsWith(query) || nameLower.contains(query)) {
                            filtered.add(item);
                        }
                    }

                    results.count = filtered.size();
                    results.values = filtered;
                }

                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Both branches supply a new ArrayList, so items never shares allItems.
                items = (ArrayList<LanguageEntity>) results.values;
                sortItems();
            }
        };
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        private LanguageItemBinding binding;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            binding = LanguageItemBinding.bind(itemView);
        }

        public void bind(LanguageEntity item) {
            // The listener is detached before setChecked, so restoring a recycled row's state does
            // not report a toggle for the wrong entity.
            binding.languageSwitch.setOnCheckedChangeListener(null);
            binding.languageSwitch.setEnabled(enabled);
            binding.languageSwitch.setChecked(item.isEnabled());

            binding.languageSwitch.setOnCheckedChangeListener(this::onItemCheckedChanged);

            // The icon asset is named after the lowercased name from LanguageInputUtil, while the
            // row text uses LanguageUtil.displayName.
            String name = LanguageInputUtil.getLanguageName(item.getLocale());

            if (name!=null) name = name.toLowerCase();

            Glide.with(getContext()).load("file:///android_asset/subtype_icon/"+name+".png").into(binding.icon);

            binding.name.setText(LanguageUtil.displayName(item.getLocale()));
        }

        private void onItemCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // NO_POSITION means the row is not tied to an adapter position, and then nothing is
            // reported. Otherwise the position indexes the current filtered items list.
            int pos = getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemChecked(items.get(pos), isChecked);
            }
        }
    }
}
