/*
 * Wraps a drawer layout whose content holds a fragment container, a navigation view and a toolbar,
 * and exposes each as a final field. Inflation creates the layout and passes it to bind. bind
 * checks the three children in a fixed order and stops at the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;
import com.google.android.material.navigation.NavigationView;

public final class DrawerNavBinding implements ViewBinding {

    public final DrawerLayout root;

    public final DrawerLayout drawerLayout;

    public final FragmentContainerView fragmentMain;

    public final NavigationView navView;

    public final Toolbar toolbar;

    /**
     * bind passes the same drawer object as both rootView and drawerLayout, so root and
     * drawerLayout always refer to one view.
     */
    public DrawerNavBinding(DrawerLayout rootView, DrawerLayout drawerLayout, FragmentContainerView fragmentMain, NavigationView navView, Toolbar toolbar) {
        this.root = rootView;
        this.drawerLayout = drawerLayout;
        this.fragmentMain = fragmentMain;
        this.navView = navView;
        this.toolbar = toolbar;
    }

    @Override
    public DrawerLayout getRoot() {
        return this.root;
    }

    /**
     * The cast to DrawerLayout happens before any lookup, so a root of another type fails with
     * ClassCastException even when children are also missing. The lookup order is fragmentMain,
     * navView, toolbar. For example, if navView is absent, i holds its id and the message names
     * navView.
     */
    public static DrawerNavBinding bind(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        int i = AppResources.ViewIds.fragmentMain;
        FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(view, i);
        if (fragmentContainerView != null) {
            i = AppResources.ViewIds.navView;
            NavigationView navigationView = ViewBindings.findChildViewById(view, i);
            if (navigationView != null) {
                i = AppResources.ViewIds.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(view, i);
                if (toolbar != null) {
                    return new DrawerNavBinding(drawerLayout, drawerLayout, fragmentContainerView, navigationView, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DrawerNavBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DrawerNavBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.drawerNav, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
