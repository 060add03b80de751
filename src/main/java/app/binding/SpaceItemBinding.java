/*
 * Binds a layout made of a single FrameLayout and exposes it twice, as the root and as itemSpace.
 * No child lookups are needed, so bind only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.elrelin.telrotro.AppResources;

public final class SpaceItemBinding implements ViewBinding {

    public final FrameLayout root;

    public final FrameLayout itemSpace;

    public SpaceItemBinding(FrameLayout rootView, FrameLayout itemSpace) {
        this.root = rootView;
        this.itemSpace = itemSpace;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Null input throws NullPointerException with the message "rootView", and a view that is not a
     * FrameLayout throws ClassCastException. Both fields end up pointing at the same view.
     */
    public static SpaceItemBinding bind(View view) {
        if (view != null) {
            return new SpaceItemBinding((FrameLayout) view, (FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static SpaceItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SpaceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.spaceItem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
