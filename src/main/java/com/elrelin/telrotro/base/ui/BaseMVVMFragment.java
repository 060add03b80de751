/*
 * Fragment base that assigns a new view model on each onCreate, which runs before the view is
 * created.
 */
package com.elrelin.telrotro.base.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import mvvm.BaseViewModel;

public abstract class BaseMVVMFragment<V extends BaseViewModel> extends BaseFragment {

    public V viewModel;

    public abstract V createViewModel();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
    }
}
