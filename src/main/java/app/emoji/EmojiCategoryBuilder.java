/*
 * Builds the fixed, ordered list of emoji categories for the emoji panel, pairing each label
 * string with one emoji list read from the shared EmojiCategories instance.
 */
package app.emoji;

import com.elrelin.telrotro.emoji.emoji.CategoryEmojiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情分类构建器：从 EmojiCategories 中提取表情到 CategoryEmojiItem
 */
public final class EmojiCategoryBuilder {

    /**
     * Returns a new list of eight entries on every call, in a fixed order; that order becomes each
     * category's tab and page position, since the presenter maps names to positions by index.
     */
    public final List<CategoryEmojiItem> buildCategories() {
        final List<CategoryEmojiItem> categories = new ArrayList<>();
        final EmojiCategories sourceData = EmojiCategories.INSTANCE;

        categories.add(new CategoryEmojiItem("\uD83D\uDE00", sourceData.getSmileys()));
        categories.add(new CategoryEmojiItem("\uD83C\uDF3C", sourceData.getNature()));
        categories.add(new CategoryEmojiItem("\uD83C\uDF54", sourceData.getFood()));
        categories.add(new CategoryEmojiItem("\uD83D\uDE90", sourceData.getTravel()));
        categories.add(new CategoryEmojiItem("\uD83C\uDFC0", sourceData.getActivities()));
        categories.add(new CategoryEmojiItem("\uD83D\uDD2E", sourceData.getObjects()));
        categories.add(new CategoryEmojiItem("\uD83D\uDCB2", sourceData.getSymbols()));
        categories.add(new CategoryEmojiItem("\uD83C\uDFF4", sourceData.getFlags()));

        return categories;
    }
}
