/*
 * Binds a constraint layout that hosts one recycler view and gives callers the root and the list
 * as final fields. Either inflate overload creates the layout and funnels it through bind, which
 * fails fast if the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class KaomojiBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RecyclerView rvKaomoji;

    public KaomojiBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.rvKaomoji = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Only one child is required, so i never changes. A missing rvKaomoji throws
     * NullPointerException naming that id, and a root that is not a ConstraintLayout throws
     * ClassCastException.
     */
    public static KaomojiBinding bind(View view) {
        int i = AppResources.ViewIds.rvKaomoji;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            return new KaomojiBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static KaomojiBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attach set to false still applies the parent's layout params and returns the
     * layout's own root, which bind needs. Attaching is then done by addView.
     */
    public static KaomojiBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.kaomoji, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
