package com.elrelin.telrotro;

/**
 * Names some classes use for the app's resources, each the R id of the same resource.
 */
public final class AppResources {

    public static final class LayoutIds {
        public static final int emojiPanel = R.layout.emoji_panel;
        public static final int emojiList = R.layout.emoji_list;
        public static final int emojiPage = R.layout.emoji_list;
        public static final int itemEmoji = R.layout.item_emoji;
        public static final int itemEmojiCategory = R.layout.item_emoji_category;
        public static final int item_category = R.layout.item_category;
        public static final int kaomoji = R.layout.kaomoji;
    }

    public static final class ViewIds {
        public static final int btnClose = R.id.btnClose;
        public static final int categoryTab = R.id.categoryTab;
        public static final int imgDelete = R.id.imgDelete;
        public static final int llContainer = R.id.llContainer;
        public static final int rcCategoryEmoji = R.id.rcCategoryEmoji;
        public static final int relativeLayout = R.id.relativeLayout;
        public static final int tvSelectKeyboard = R.id.tvSelectKeyboard;
        public static final int viewPagerEmoji = R.id.viewPagerEmoji;
        public static final int rcEmoji = R.id.rcEmoji;
        public static final int emojiText = R.id.emojiText;
        public static final int categoryName = R.id.categoryName;
        public static final int categoryIndicator = R.id.categoryIndicator;
        public static final int text_category = R.id.text_category;
        public static final int view_selected = R.id.view_selected;
        public static final int rvKaomoji = R.id.rvKaomoji;
    }
}
