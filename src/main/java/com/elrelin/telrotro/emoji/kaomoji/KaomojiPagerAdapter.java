/*
 * Adapts the shared emoji pager to kaomoji categories. Each page shows the strings in one
 * category's emoji list, and the adapter supplies null as its item decoration.
 */
package com.elrelin.telrotro.emoji.kaomoji;

import emojiui.EmojiPagerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class KaomojiPagerAdapter extends EmojiPagerAdapter<KaomojiGson> {
    public KaomojiPagerAdapter(ArrayList<KaomojiGson> list) {
        super(list);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public List<String> getEmojiList(KaomojiGson categoryItem) {
        return categoryItem.getEmoji();
    }
}
