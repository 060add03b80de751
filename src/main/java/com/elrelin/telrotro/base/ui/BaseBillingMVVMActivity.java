/*
 * Billing activity base that creates the subclass's view model after the parent onCreate, keeping
 * any instance that is already assigned.
 */
package com.elrelin.telrotro.base.ui;

import android.os.Bundle;

import com.elrelin.telrotro.ui.purchase.BaseBillingActivity;

import mvvm.BaseViewModel;

public abstract class BaseBillingMVVMActivity<V extends BaseViewModel> extends BaseBillingActivity {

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
