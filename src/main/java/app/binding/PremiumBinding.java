/*
 * Wraps a linear layout that holds a single required recycler view. Callers inflate the layout,
 * optionally attach it to a parent, and receive a holder whose root and list fields are never
 * reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class PremiumBinding implements ViewBinding {

    public final LinearLayout root;

    public final RecyclerView recyclerPremium;

    public PremiumBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.root = linearLayout;
        this.recyclerPremium = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * There is only one lookup, so an absent recyclerPremium raises NullPointerException naming
     * that id through getResourceName. The LinearLayout cast runs only once the list is found.
     */
    public static PremiumBinding bind(View view) {
        int i = AppResources.ViewIds.recyclerPremium;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            return new PremiumBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PremiumBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Pass a non-null viewGroup whenever attachToParent is true, because addView is called on it.
     */
    public static PremiumBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.premium, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
