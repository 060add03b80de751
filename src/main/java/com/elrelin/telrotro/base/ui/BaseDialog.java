/*
 * Base for full-width dialog fragments. It inflates the layout named by getLayoutId, stretches the
 * window to the screen width on start, and keeps a reference to the host while attached, but only
 * when that host is a BaseActivity. The keyboard, progress and network helpers forward to that
 * host and do nothing, or report no connection, when it is absent. show replaces any fragment
 * already under the same tag and puts the dialog on the back stack, and dismissAndNotify reports a
 * result code to the host.
 */
package com.elrelin.telrotro.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseDialog extends DialogFragment {

    public BaseActivity activity;

    public abstract @LayoutRes
    int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity leaves activity null, which turns the forwarding
        // helpers into no-ops.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            activity.onAttached();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDetach() {
        // Cleared on detach, so the dialog keeps no reference to the host afterwards.
        activity = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied on each start, once the dialog exists, so the window fills the width and
            // wraps its content height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Needs the dialog to be attached, because the host reference is cleared in onDetach.
     */
    public void dismissAndNotify(String code) {
        dismiss();
        getBaseActivity().onResult(code);
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            // Removing the old instance in the same transaction keeps two dialogs from sharing one
            // tag.
            transaction.remove(fragment);
        }
        // The back stack entry lets a back press pop this transaction and close the dialog.
        transaction.addToBackStack(null);

        show(transaction, tag);
    }

    public void hideKeyboard() {
        if (activity != null) {
            activity.hideSoftKeyboard();
        }
    }

    public void hideProgressDialog() {
        if (activity != null) {
            activity.hideProgressDialog();
        }
    }

    public boolean isNetworkConnected() {
        return activity != null && activity.isNetworkAvailable();
    }

    public void showProgressDialog() {
        if (activity != null) {
            activity.showProgressDialog();
        }
    }
}
