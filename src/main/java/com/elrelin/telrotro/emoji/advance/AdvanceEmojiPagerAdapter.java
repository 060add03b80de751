/*
 * Builds one ViewPager page per category, each a two-column vertical grid of that category's
 * words. The page count is the cached categoryCount, which only the constructor and setCategories
 * update. A list changed in place must therefore be passed to setCategories again before
 * notifyDataSetChanged. Each new page gets its own word adapter, filled from its category and
 * wired to the shared word listener. The inflated page view itself is the key object the pager
 * tracks.
 */
package com.elrelin.telrotro.emoji.advance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.telrotro.R;
import com.elrelin.telrotro.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;
import listener.StringClickListener;

public class AdvanceEmojiPagerAdapter extends PagerAdapter {
    public StringClickListener wordListener;
    public ArrayList<AdvanceEmojiGson> categories;
    public int categoryCount;

    public AdvanceEmojiPagerAdapter(ArrayList<AdvanceEmojiGson> categories) {
        this.categories = categories;
        categoryCount = categories.size();
    }

    public void setWordListener(final StringClickListener wordListener) {
        this.wordListener = wordListener;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return categoryCount;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View groupView = LayoutInflater.from(container.getContext()).inflate(R.layout.page_advance_emoji, container, false);

        RecyclerView contentView = groupView.findViewById(R.id.recycler_emoji);
        contentView.setLayoutManager(new GridLayoutManager(container.getContext(), getSpanCount(), RecyclerView.VERTICAL, false));

        contentView.setTag(position);
        contentView.setHasFixedSize(true);
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();

        if (itemDecoration != null) {
            contentView.addItemDecoration(itemDecoration);
        }

        AdvanceEmojiWordAdapter groupAdapter = new AdvanceEmojiWordAdapter();
        // An out-of-range position leaves the page's word list empty instead of failing.
        if (position < categories.size() && position >= 0) {
            final AdvanceEmojiGson group = categories.get(position);
            final List<String> words = extractWords(group);
            groupAdapter.setWords(words);
        }

        // The listener is read when the page is built, so setWordListener must run before pages
        // are created for them to report taps.
        groupAdapter.setWordListener(wordListener);
        contentView.setAdapter(groupAdapter);

        container.addView(groupView);

        return groupView;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // This identity check works because instantiateItem returns the same view it added to the
        // container.
        return view == object;
    }

    public final List<String> extractWords(AdvanceEmojiGson group) {
        List<String> words = new ArrayList<>();
        ArrayList<AdvanceEmojiItemGson> wordGsons = group.getList();
        // Takes each item's word in list order, so the grid shows words in the order the category
        // lists them.
        for (AdvanceEmojiItemGson word : wordGsons) {
            words.add(word.getWord());
        }
        return words;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        // Passing false keeps the grid's outer edges free of spacing, so only the gaps between
        // cells get it.
        return new GridSpacingItemDecoration(getSpanCount(), getSpacing(), false);
    }

    public int getSpacing() {
        return DimenUtils.dpToPx(2.0f); //dp
    }

    public int getSpanCount() {
        return 2;
    }

    public void setCategories(ArrayList<AdvanceEmojiGson> categories) {
        this.categories = categories;
        this.categoryCount = categories.size();
    }
}
