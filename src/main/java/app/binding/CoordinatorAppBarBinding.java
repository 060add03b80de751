/*
 * Holds typed references to a coordinator layout, its app bar and its toolbar, so callers reach
 * them without repeated id lookups. Both inflate overloads create the root view and hand it to
 * bind. bind finds each required child and builds the holder, or throws naming the first child it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;
import com.google.android.material.appbar.AppBarLayout;

public final class CoordinatorAppBarBinding implements ViewBinding {

    public final CoordinatorLayout root;

    public final AppBarLayout appBar;

    public final Toolbar toolbar;

    public CoordinatorAppBarBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, Toolbar toolbar) {
        this.root = coordinatorLayout;
        this.appBar = appBarLayout;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up the app bar first, and the toolbar only if the app bar was found. i always holds
     * the id of the latest lookup, so the exception names whichever view was missing. The root is
     * cast to CoordinatorLayout only after both children exist.
     */
    public static CoordinatorAppBarBinding bind(View view) {
        int i = AppResources.ViewIds.appBar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = AppResources.ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, i);
            if (toolbar != null) {
                return new CoordinatorAppBarBinding((CoordinatorLayout) view, appBarLayout, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CoordinatorAppBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CoordinatorAppBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.coordinatorAppBar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
