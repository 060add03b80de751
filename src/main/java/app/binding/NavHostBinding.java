/*
 * Binds a constraint layout that contains a fragment container used as a navigation host. bind
 * requires only that container, and inflate creates the layout and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class NavHostBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final FragmentContainerView navHost;

    /**
     * Always the same object as root, because bind passes the cast view for both arguments.
     */
    public final ConstraintLayout rootLayout;

    public NavHostBinding(ConstraintLayout rootView, FragmentContainerView navHost, ConstraintLayout rootLayout) {
        this.root = rootView;
        this.navHost = navHost;
        this.rootLayout = rootLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The root is cast to ConstraintLayout only after the navHost lookup succeeds. A missing
     * container throws NullPointerException with its resource name, and a wrong root type throws
     * ClassCastException.
     */
    public static NavHostBinding bind(View view) {
        int i = AppResources.ViewIds.navHost;
        FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(view, i);
        if (fragmentContainerView != null) {
            return new NavHostBinding((ConstraintLayout) view, fragmentContainerView, (ConstraintLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static NavHostBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static NavHostBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.navHost, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
