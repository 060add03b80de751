/*
 * Presents the emoji keyboard panel: it feeds one category list to a bottom tab adapter and a
 * pager adapter, and keeps the selected tab, the shown page and currentCategory in step. setup()
 * creates the collaborators, then onStart() fills categoryItems and calls loadData(). Tab clicks
 * return through CategorySelectListener to selectCategory(), and emoji clicks go through
 * EmojiSelectListener to the view. categoryNames mirrors categoryItems, so a category's index
 * there is its page position.
 */
package app.emoji;

import android.content.Context;

import com.elrelin.telrotro.emoji.emoji.CategoryEmojiItem;

import java.util.ArrayList;
import java.util.List;

import contract.KeyboardContract;
import contract.PagePresenter;
import emojicontract.ValueChangeListener;
import listener.StringClickListener;

public class EmojiPanelPresenter implements PagePresenter {

    public KeyboardContract view;

    public String currentCategory;

    public List<CategoryEmojiItem> categoryItems;

    public EmojiPagerAdapter pagerAdapter;

    public EmojiCategoryAdapter bottomAdapter;

    /**
     * Names of categoryItems in the same order, rebuilt by loadData(); indexOf on this list turns
     * a category name into a page position.
     */
    public List<String> categoryNames;

    public EmojiCategoryBuilder categoryProvider;

    public EmojiPanelPresenter(KeyboardContract view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        view.onLoadStarted();

        // setup() must run first, otherwise categoryProvider is null. This replaces the empty list
        // created in setup().
        this.categoryItems = categoryProvider.buildCategories();

        view.onLoadFinished();

        loadData();
    }

    @Override
    public void onStop() {
        // Only the items are cleared, and both adapters that hold them are told. categoryNames
        // keeps its entries until the next loadData().
        categoryItems.clear();
        bottomAdapter.notifyDataSetChanged();
        pagerAdapter.updateIcons(categoryItems);
    }


    @Override
    public void setup(Context context) {
        categoryItems = new ArrayList<>();
        categoryProvider = new EmojiCategoryBuilder();
        categoryNames = new ArrayList<>();
        bottomAdapter = new EmojiCategoryAdapter();
        bottomAdapter.setCategoryChangeListener(new CategorySelectListener());
        pagerAdapter = new EmojiPagerAdapter(new ArrayList<>());
        pagerAdapter.setListener(new EmojiSelectListener());
        // 占位值：不匹配任何分类时会选中第一个分类
        currentCategory = "non of all";
    }


    @Override
    public void loadData() {
        categoryNames.clear();
        for (CategoryEmojiItem category : categoryItems) {
            categoryNames.add(category.getName());
        }
        bottomAdapter.setCategories(categoryItems);
        pagerAdapter.updateIcons(categoryItems);
        view.setBottomCategoryAdapter(bottomAdapter);
        view.setViewPagerAdapter(pagerAdapter);
        // Both branches call selectCategory with forceUpdate true, so the pager and tabs are
        // refreshed even when the saved category is still present.
        if (!categoryNames.isEmpty() && !categoryNames.contains(currentCategory)) {
            currentCategory = categoryNames.get(0);
            selectCategory(currentCategory, true);
        } else {
            selectCategory(currentCategory, true);
        }
    }

    public void onCategoryClick(int categoryId) {
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe moves only the tab highlight; currentCategory is left unchanged here.
        bottomAdapter.setSelectedPosition(position);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void switchCategory(int categoryId, boolean force) {
    }

    public class CategorySelectListener implements ValueChangeListener<String> {

        @Override
        public void onValueChanged(String category) {
            selectCategory(category, true);
        }

    }

    public class EmojiSelectListener implements StringClickListener {

        @Override
        public void onClick(String emoji) {
            view.onEmojiSelected(emoji);
        }

    }

    public final void selectCategory(String category, boolean forceUpdate) {
        // Stored before the early return below, so currentCategory changes even when the page does
        // not.
        currentCategory = category;
        int currentPosition = view.getCurrentViewPagerItem();
        // Gives -1 when the name is not in categoryNames.
        int targetPosition = categoryNames.indexOf(category);
        if ((!forceUpdate) && (currentPosition == targetPosition)) {
            return;
        }
        // Only neighbouring pages animate; for example, moving from page 2 to page 3 scrolls
        // smoothly, while moving from 0 to 5 jumps.
        boolean smoothScroll = Math.abs(currentPosition - targetPosition) == 1;
        view.showPage(targetPosition, smoothScroll);
        bottomAdapter.setSelectedPosition(targetPosition);
        bottomAdapter.notifyDataSetChanged();
    }
}
