/*
 * Drives the kaomoji keyboard page. onStart reads the category list off the main thread and then
 * calls loadData on the main thread. loadData fills the bottom category bar and the pager from
 * that list and selects a category. Taps on the bar go through CategoryListener to selectCategory,
 * and swipes reach onPageSelected, which only moves the highlight. setup must run first because it
 * creates every collection and adapter the other methods use. onStop empties the pager and cancels
 * a read still in progress.
 */
package com.elrelin.telrotro.emoji.kaomoji;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import contract.KeyboardContract;
import contract.PagePresenter;
import emojicontract.ValueChangeListener;
import listener.StringClickListener;

public class KaomojiPresenter implements PagePresenter {
    public KeyboardContract view;
    public ArrayList<KaomojiGson> kaomojiList;
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;
    public KaomojiRepository repository;
    public KaomojiCategoryAdapter categoryAdapter;
    public KaomojiPagerAdapter pagerAdapter;
    public List<String> categoryNames;
    /**
     * Name of the shown category. It survives reloads, so the same category reopens if the new
     * data still contains it.
     */
    public String currentCategory;
    public Context context;

    public KaomojiPresenter(KeyboardContract view) {
        this.view = view;
    }

    @Override
    public void setup(Context context) {
        this.context = context;
        kaomojiList = new ArrayList<>();
        disposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        repository = new KaomojiRepository();
        categoryNames = new ArrayList<>();
        categoryAdapter = new KaomojiCategoryAdapter();
        categoryAdapter.setOnCategoryChangeListener(new CategoryListener());
        pagerAdapter = new KaomojiPagerAdapter(new ArrayList<>());
        pagerAdapter.setOnEmojiClickListener(new KaomojiClickListener());
        // This placeholder matches no category name unless a category has that exact name, so the
        // first loadData falls back to the first category.
        currentCategory = "non of all";
    }

    @Override
    public void loadData() {
        // categoryNames is the same list object given to the category adapter, so clearing and
        // refilling it also changes what the adapter shows.
        categoryNames.clear();
        for (KaomojiGson gson : kaomojiList) {
            categoryNames.add(gson.getName());
        }
        categoryAdapter.setCategories(categoryNames);
        pagerAdapter.setData(kaomojiList);
        view.setBottomCategoryAdapter(categoryAdapter);
        view.setViewPagerAdapter(pagerAdapter);
        // Example: with names ["Happy", "Sad"] and the placeholder as the current name, "Happy" is
        // chosen at index 0. With no names at all, the else branch runs and indexOf yields -1.
        if (!categoryNames.isEmpty() && !categoryNames.contains(currentCategory)) {
            currentCategory = categoryNames.get(0);
            selectCategory(currentCategory, true);
        } else {
            selectCategory(currentCategory, true);
        }
    }

    /**
     * Example: with the pager on page 2, choosing index 3 gives |2-3| = 1 and an animated move,
     * while index 5 jumps without animation. force skips the check that the pager is already on
     * the target page.
     */
    private void selectCategory(String category, boolean force) {
        this.currentCategory = category;
        int viewPagerItem = view.getCurrentViewPagerItem();
        int index = categoryNames.indexOf(category);
        if (force || viewPagerItem != index) {
            // Only animate the page change when moving to an adjacent page
            boolean isNearCategory = Math.abs(viewPagerItem - index) == 1;
            view.showPage(index, isNearCategory);
            categoryAdapter.setSelectedPosition(index);
            // Re-binds every row, which is what makes names set by the latest loadData appear,
            // since setCategories does not notify.
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        // The CompositeDisposable is made again here because onStop disposes it, and a disposed
        // CompositeDisposable would at once dispose any subscription added later.
        disposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        view.showLoading(true);
        // The asset read runs on the io scheduler and results arrive on the main thread, where the
        // view and the adapters are touched.
        repository.loadKaomojiSingle(context)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> timber.log.Timber.tag("abc").d("dispose"))
                .subscribe(new SingleObserver<ArrayList<KaomojiGson>>() {
                    @Override
                    public void onSuccess(ArrayList<KaomojiGson> items) {
                        view.showLoading(false);
                        kaomojiList = items;
                        loadData();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }
                });
    }

    @Override
    public void onStop() {
        // Empties the pager before disposing, so the page shows nothing until the next onStart
        // loads the data again.
        kaomojiList.clear();
        pagerAdapter.setData(kaomojiList);
        disposable.dispose();
    }

    public void onCategorySelected(int categoryId) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves only the highlight and leaves currentCategory and the listener alone, so a swipe
        // never calls showPage again.
        categoryAdapter.setSelectedPosition(position);
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void changeCategory(int categoryId, boolean force) {

    }

    public class CategoryListener implements ValueChangeListener<String> {
        @Override
        public void onValueChanged(String category) {
            // A tap always forces showPage, even when the pager is already on that category.
            selectCategory(category, true);
        }
    }

    public class KaomojiClickListener implements StringClickListener {
        @Override
        public void onClick(String code) {
            // Sends the tapped kaomoji string straight to the keyboard view.
            view.onEmojiSelected(code);
        }
    }
}
