/*
 * Horizontal strip of icon tabs, one per category, each tagged with its category id.
 * setCategoryList copies the given list, adds a tab for each item and highlights the first.
 * Clicking a tab reports its id to the listener and then repaints every tab, so only the clicked
 * one uses the active tint and background. Colours are loaded from resources once in the
 * constructor, and setCurrentTab applies the same highlighting from code.
 */
package com.elrelin.telrotro.emoji;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.elrelin.telrotro.R;
import com.elrelin.telrotro.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class StickerCategoryTab extends LinearLayout implements View.OnClickListener {

    public interface OnTagChangeListener {
        void onTagSelected(int tag);
    }

    public OnTagChangeListener tagChangeListener;
    /**
     * This view's own copy of the categories; tabs are found again by matching each categoryId
     * against the view tags.
     */
    public List<EmojiCategories.CategoryItem> categories = new ArrayList<>();

    public int inactiveColor;
    public int activeColor;
    public int inactiveBackground;
    public int activeBackground;
    public int currentTabId;

    public StickerCategoryTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadColors();
    }

    public final void addCategoryTab(EmojiCategories.CategoryItem category) {
        ImageView v = (ImageView) LayoutInflater.from(getContext())
                .inflate(R.layout.item_sticker_category_tab, null);

        v.setImageResource(category.iconId);
        v.setContentDescription(category.title);
        // The id, stored as an Integer tag, is what onClick reads back and what findViewWithTag
        // matches.
        v.setTag(category.categoryId);
        // Each tab is 48dp wide, converted to pixels, and fills the strip's height.
        v.setLayoutParams(new LinearLayout.LayoutParams(
                DimenUtils.dpToPx(48.0F),
                LayoutParams.MATCH_PARENT));
        v.setOnClickListener(this);
        addView(v);
    }

    public final void loadColors() {
        inactiveColor = ContextCompat.getColor(getContext(), R.color.tab_icon_inactive);
        activeColor = ContextCompat.getColor(getContext(), R.color.tab_icon_active);
        inactiveBackground = ContextCompat.getColor(getContext(), R.color.tab_background_inactive);
        activeBackground = ContextCompat.getColor(getContext(), R.color.tab_background_active);
    }

    public final void updateTabState(View child, boolean active) {
        // Skips children that are not ImageViews, including null when no view carries the tag.
        if (child instanceof ImageView) {
            ImageView iv = (ImageView) child;
            // SRC_ATOP tints the icon's opaque pixels with the chosen colour and keeps its shape.
            iv.setColorFilter(new PorterDuffColorFilter(active ? activeColor : inactiveColor, PorterDuff.Mode.SRC_ATOP));
            iv.setBackgroundColor(active ? activeBackground : inactiveBackground);
        }
    }

    @Override
    public void onClick(View v) {
        // Views whose tag is not an Integer are ignored.
        if (v.getTag() instanceof Integer) {
            int categoryId = (Integer) v.getTag();

            if (tagChangeListener != null) {
                // The listener receives the id before the tabs are repainted.
                tagChangeListener.onTagSelected(categoryId);
            }

            for (EmojiCategories.CategoryItem category : categories) {
                updateTabState(findViewWithTag(category.categoryId), category.categoryId == categoryId);
            }
        }
    }

    public void setCategoryList(List<EmojiCategories.CategoryItem> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        for (EmojiCategories.CategoryItem category : this.categories) {
            addCategoryTab(category);
        }
        // With an empty list no tab is highlighted, and currentTabId keeps its previous value.
        if (this.categories.size() > 0) {
            setCurrentTab(this.categories.get(0).categoryId);
        }
    }

    public void setCurrentTab(final int tabId) {
        currentTabId = tabId;
        for (EmojiCategories.CategoryItem category : categories) {
            updateTabState(findViewWithTag(category.categoryId), category.categoryId == tabId);
        }
    }

    public void setOnTagChange(OnTagChangeListener listener) {
        this.tagChangeListener = listener;
    }
}
