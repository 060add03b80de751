/*
 * Fragment base that records its BaseActivity host while attached, builds its view through
 * createView and keeps it in rootView. The keyboard and network helpers forward to the host and
 * are no-ops, or report no connection, when it is missing. runIfActive guards work against an
 * activity that is finishing or destroyed. ActivityCallback is the contract a host implements to
 * hear about attachment and result codes.
 */
package com.elrelin.telrotro.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public BaseActivity activity;

    public View rootView;

    /**
     * Implemented by BaseActivity; onAttached is called from the fragment and dialog onAttach, and
     * onResult from BaseDialog.dismissAndNotify.
     */
    public interface ActivityCallback {

        void onAttached();

        void onResult(String code);
    }

    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = createView(inflater, container, false);
        return rootView;
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    public void hideKeyboard() {
        if (activity != null) {
            activity.hideSoftKeyboard();
        }
    }

    public boolean isNetworkConnected() {
        return activity != null && activity.isNetworkAvailable();
    }

    public void runIfActive(Runnable runnable) {
        // Checks getActivity rather than the activity field, so it also works when the host is not
        // a BaseActivity.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            runnable.run();
        }
    }

    public void showKeyboard(View view) {
        if (activity != null) {
            activity.showSoftKeyboard(view);
        }
    }
}
