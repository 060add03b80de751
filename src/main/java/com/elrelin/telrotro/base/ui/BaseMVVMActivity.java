/*
 * Activity base that creates the subclass's view model after the parent onCreate, which has
 * already built the content view.
 */
package com.elrelin.telrotro.base.ui;

import android.os.Bundle;

import mvvm.BaseViewModel;

public abstract class BaseMVVMActivity<V extends BaseViewModel> extends BaseActivity {

    public V viewModel;

    public abstract V createViewModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewModel == null) {
            viewModel = createViewModel();
        }
    }
}
