/*
 * Drives the advanced emoji keyboard page: it owns the category strip adapter, the word pager
 * adapter and the loader, and keeps the selected category in step across both. The host must call
 * setup first, because it creates every helper the other methods use. onStart then loads the
 * categories off the main thread, and on success loadData hands the list to both adapters and the
 * view. Selection can start from a category tap, which goes through showCategory, or from a pager
 * swipe, which only moves the strip's marker. onStop empties the shared list and cancels any
 * pending load.
 */
package com.elrelin.telrotro.emoji.advance;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;

import android.content.Context;

import java.util.ArrayList;

import contract.KeyboardContract;
import contract.PagePresenter;
import emojicontract.ValueChangeListener;
import listener.StringClickListener;

public class AdvanceEmojiPresenter implements PagePresenter {
    public KeyboardContract view;
    public Context context;
    public ArrayList<AdvanceEmojiGson> categories;
    public AdvanceCategoryAdapter categoryAdapter;
    public AdvanceEmojiPagerAdapter pagerAdapter;
    public AdvanceEmojiLoader loader;
    public AdvanceEmojiGson selectedCategory;
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    public AdvanceEmojiPresenter(final KeyboardContract view) {
        this.view = view;
    }

    public void onCategorySelected(final int categoryId) {

    }

    @Override
    public void onPageSelected(final int position) {
        // A swipe has already moved the pager, so only the strip's marker needs updating.
        categoryAdapter.setSelectedPosition(position);
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void selectCategory(final int categoryId, final boolean force) {

    }

    @Override
    public void loadData() {
        categoryAdapter.setCategories(categories);
        pagerAdapter.setCategories(categories);
        view.setBottomCategoryAdapter(categoryAdapter);
        view.setViewPagerAdapter(pagerAdapter);

        // contains and indexOf match by tag, so a category chosen before a reload stays selected
        // if the new list still has it. Otherwise the first category is shown.
        if (categories.isEmpty() || categories.contains(selectedCategory)) {
            showCategory(selectedCategory, true);
        } else {
            selectedCategory = categories.get(0);
            showCategory(selectedCategory, true);
        }

    }

    @Override
    public void setup(final Context context) {
        this.context = context;
        categories = new ArrayList<>();
        disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        loader = new AdvanceEmojiLoader(context);
        categoryAdapter = new AdvanceCategoryAdapter(context);
        categoryAdapter.setCategoryListener(new CategorySelectListener());
        // The pager starts empty; the real list arrives in loadData.
        pagerAdapter = new AdvanceEmojiPagerAdapter(new ArrayList<>());
        pagerAdapter.setWordListener(new WordSelectListener());
    }

    public final void showCategory(final AdvanceEmojiGson category, boolean force) {
        this.selectedCategory = category;
        int current = view.getCurrentViewPagerItem();
        int position = categories.indexOf(category);

        // Without force, nothing happens when the pager already shows this category.
        if (!force && current == position) {
            return;
        }

        // The pager animates only between neighbouring pages: from 2 to 3 it scrolls, but from 0
        // to 3 it jumps.
        boolean smooth = Math.abs(current - position) == 1;
        view.showPage(position, smooth);
        categoryAdapter.setSelectedPosition(position);
        // This full rebind is what makes the strip show a newly loaded list, since setCategories
        // sends no notification.
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        // A CompositeDisposable disposed in onStop would dispose anything added to it later, so
        // each start needs a fresh one.
        disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        view.showLoading(true);
        // The asset is read on the io scheduler, and the result is delivered on the main thread,
        // where the adapters and the view may be touched.
        loader.loadCategories().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ArrayList<AdvanceEmojiGson>>() {
                    @Override
                    public void onSubscribe(final io.reactivex.rxjava3.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(final ArrayList<AdvanceEmojiGson> items) {
                        view.showLoading(false);
                        // The loaded list replaces the old one; both adapters receive it in
                        // loadData.
                        categories = items;
                        AdvanceEmojiPresenter.this.loadData();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        view.showError(e);
                    }
                });
    }

    @Override
    public void onStop() {
        // Both adapters hold this same list object, so they are told it is emptied.
        categories.clear();
        categoryAdapter.notifyDataSetChanged();
        pagerAdapter.setCategories(categories);
        pagerAdapter.notifyDataSetChanged();
        disposables.dispose();
    }

    public class WordSelectListener implements StringClickListener {

        @Override
        public void onClick(final String word) {
            view.onEmojiSelected(word);
        }
    }

    public class CategorySelectListener implements ValueChangeListener<AdvanceEmojiGson> {

        @Override
        public void onValueChanged(final AdvanceEmojiGson category) {
            showCategory(category, true);
        }
    }

}
