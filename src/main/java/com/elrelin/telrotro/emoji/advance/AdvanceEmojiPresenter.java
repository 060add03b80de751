package com.elrelin.telrotro.emoji.advance;

import ac.s0_2;

import android.content.Context;

import java.util.ArrayList;

import emojipanel.EmojiPanelView;
import emojipanel.EmojiPresenter;
import emojipanel.ValueChangeListener;
import listener.StringClickListener;

/**
 * Loads categories through the loader and feeds the same list to the icon strip and the pager,
 * keeping the highlighted icon and the shown page in step.
 */
public class AdvanceEmojiPresenter implements EmojiPresenter {
    public EmojiPanelView view;
    public Context context;
    public ArrayList<AdvanceEmojiGson> categories;
    public AdvanceCategoryAdapter categoryAdapter;
    public AdvanceEmojiPagerAdapter pagerAdapter;
    public AdvanceEmojiLoader loader;
    public AdvanceEmojiGson selectedCategory;
    public io.reactivex.rxjava3.disposables.a_2 disposables;

    public AdvanceEmojiPresenter(final EmojiPanelView view) {
        this.view = view;
    }

    @Override
    public void onCategorySelected(final int categoryId) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Swiping to another page moves the highlight in the strip.
        categoryAdapter.setSelectedPosition(position);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void selectCategory(final int categoryId, final boolean force) {

    }

    @Override
    public void onDataLoaded() {
        categoryAdapter.setCategories(categories);
        pagerAdapter.setCategories(categories);
        view.setBottomCategoryAdapter(categoryAdapter);
        view.setViewPagerAdapter(pagerAdapter);

        // The previous selection is kept if it is still in the new list; otherwise the first
        // category is chosen. On an empty list, the current selection is passed on and indexOf
        // yields -1.
        if (categories.isEmpty() || categories.contains(selectedCategory)) {
            showCategory(selectedCategory, true);
        } else {
            selectedCategory = categories.get(0);
            showCategory(selectedCategory, true);
        }

        view.setEmptyViewVisible(false);
    }

    @Override
    public void init(final Context context) {
        this.context = context;
        categories = new ArrayList<>();
        disposables = new io.reactivex.rxjava3.disposables.a_2();
        loader = new AdvanceEmojiLoader(context);
        categoryAdapter = new AdvanceCategoryAdapter(context);
        categoryAdapter.setCategoryListener(new CategorySelectListener());
        // The pager starts empty; the real list arrives in onDataLoaded.
        pagerAdapter = new AdvanceEmojiPagerAdapter(new ArrayList<>());
        pagerAdapter.setWordListener(new WordSelectListener());
    }

    public final void showCategory(final AdvanceEmojiGson category, boolean force) {
        this.selectedCategory = category;
        int current = view.getCurrentViewPagerItem();
        int position = categories.indexOf(category);

        // force skips the early return when the pager already shows that position, so the strip is
        // still refreshed.
        if (!force && current == position) {
            return;
        }

        // Only adjacent pages scroll smoothly; farther jumps switch at once.
        boolean smooth = Math.abs(current - position) == 1;
        view.setCurrentViewPagerItem(position, smooth);
        categoryAdapter.setSelectedPosition(position);
        // Needed because setCategories on the strip adapter sends no notification.
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        // A new container is made on every start because onStop disposes the old one.
        disposables = new io.reactivex.rxjava3.disposables.a_2();
        view.showLoading();
        loader.loadCategories().O1(io.reactivex.rxjava3.schedulers.Schedulers.e())
                .i1(yb.b_2.d()).b(new s0_2<ArrayList<AdvanceEmojiGson>>() {
                    @Override
                    public void a(final io.reactivex.rxjava3.disposables.Disposable d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onSuccess(final ArrayList<AdvanceEmojiGson> items) {
                        view.hideLoading();
                        // The loaded list replaces the old one; both adapters receive it in
                        // onDataLoaded.
                        categories = items;
                        AdvanceEmojiPresenter.this.onDataLoaded();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        view.showError(e);
                    }
                });
    }

    @Override
    public void onStop() {
        // Both adapters hold this same list object, so they see it emptied as well.
        categories.clear();
        disposables.dispose();
    }

    public class WordSelectListener implements StringClickListener {

        @Override
        public void onClick(final String word) {
            view.onEmojiClicked(word);
        }
    }

    public class CategorySelectListener implements ValueChangeListener<AdvanceEmojiGson> {

        @Override
        public void onValueChanged(final AdvanceEmojiGson category) {
            showCategory(category, true);
        }
    }

}
