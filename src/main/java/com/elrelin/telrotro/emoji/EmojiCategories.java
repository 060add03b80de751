/*
 * Holds three parallel arrays of category id, title and icon, and the constructor builds one
 * CategoryItem per index into the categories list. Lookups scan linearly: getCategoryById searches
 * the built items and the static getTitleById searches the id array. Both return null when nothing
 * matches.
 */
package com.elrelin.telrotro.emoji;

import com.elrelin.telrotro.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiCategories {
    final static public int CATEGORY_FIRST = 0;
    final static public int CATEGORY_SECOND = 1;
    final static public int CATEGORY_THIRD = 2;
    final static public int CATEGORY_FOURTH = 3;
    final static public int CATEGORY_FIFTH = 4;

    /**
     * categoryIds, categoryTitles and categoryIcons are read at the same index, so an entry added
     * to one must be added to the others in the same position.
     */
    final static public int[] categoryIds = {
            CATEGORY_FIRST,
            CATEGORY_SECOND,
            CATEGORY_THIRD
    };

    final static public String[] categoryTitles = {
            "emoji",
            "text emoji",
            "effect emoji"
    };

    final static public int[] categoryIcons = {
            R.drawable.ic_category_emoji,
            R.drawable.ic_category_text_emoji,
            R.drawable.ic_category_effect_emoji
    };

    public List<CategoryItem> getCategories() {
        return categories;
    }

    public CategoryItem getCategoryById(final int catId) {
        for (int i = 0; i < categories.size(); i++) {
            if (catId == categories.get(i).categoryId) {
                return categories.get(i);
            }
        }
        return null;
    }

    /**
     * Example: id 1 matches index 1 and returns "text emoji"; an id that is not in categoryIds
     * returns null.
     */
    public static String getTitleById(int id) {
        for (int i = 0; i < categoryIds.length; i++) {
            if (categoryIds[i] == id) {
                return categoryTitles[i];
            }
        }
        return null;
    }

    public List<CategoryItem> categories;

    public EmojiCategories() {
        categories = new ArrayList<>();
        for (int i = 0; i < categoryIds.length; i++) {
            categories.add(new CategoryItem(categoryIds[i],
                    categoryIcons[i], categoryTitles[i]));
        }
    }

    /**
     * Inner (non-static) class, so each item has to be created through an EmojiCategories
     * instance.
     */
    public final class CategoryItem {
        public int categoryId;
        public int iconId;
        public String title;

        public CategoryItem(int id, int iconId, String title) {
            this.categoryId = id;
            this.iconId = iconId;
            this.title = title;
        }
    }
}
