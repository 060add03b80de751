/*
 * Backs a ViewPager with one page per element of data. For each page, instantiateItem inflates a
 * KaomojiBinding and gives its RecyclerView a three-column grid, the subclass's decoration if any,
 * and an AdvanceEmojiWordAdapter filled from getEmojiList. The page's root view is also the key
 * the pager keeps, and isViewFromObject and destroyItem match on it.
 */
package emojiui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.binding.KaomojiBinding;
import com.elrelin.telrotro.emoji.advance.AdvanceEmojiWordAdapter;
import listener.StringClickListener;

/**
 * One page per category, each a grid of the category's strings. Tapping one reports its text.
 */
public abstract class EmojiPagerAdapter<T> extends PagerAdapter {
    private static final int SPAN_COUNT = 3;

    private ArrayList<T> data;
    /**
     * Cached size of data; setData keeps the two in step.
     */
    private int pageCount;
    /**
     * This is read when each page is built, so a listener set later reaches only pages built after
     * that.
     */
    private StringClickListener emojiClickListener;

    public EmojiPagerAdapter(ArrayList<T> data) {
        this.data = data;
        pageCount = data.size();
    }

    public abstract RecyclerView.ItemDecoration getItemDecoration();

    public abstract List<String> getEmojiList(T categoryItem);

    public void setOnEmojiClickListener(StringClickListener listener) {
        this.emojiClickListener = listener;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
        pageCount = data.size();
        // Existing pages keep their old words, because getItemPosition is not overridden and the
        // PagerAdapter default leaves them in place.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because addView below attaches the page itself.
        KaomojiBinding binding = KaomojiBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        RecyclerView recyclerView = binding.rvKaomoji;
        recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), SPAN_COUNT));
        // A null decoration means the grid gets none.
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        AdvanceEmojiWordAdapter adapter = new AdvanceEmojiWordAdapter();
        // A position outside data gives an empty grid instead of throwing.
        if (position >= 0 && position < data.size()) {
            adapter.setWords(getEmojiList(data.get(position)));
        }
        adapter.setWordListener(emojiClickListener);
        recyclerView.setAdapter(adapter);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This is an identity match against the root that instantiateItem returned.
        return view == object;
    }
}
