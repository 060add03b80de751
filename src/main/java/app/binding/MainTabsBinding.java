/*
 * Gives typed access to the views of AppResources.LayoutIds.mainTabs under a CoordinatorLayout
 * root. The children are a FrameLayout with ID adsContainer, a MyCollapsibleBannerView with ID
 * banner, a TabLayout, a Toolbar and a ViewPager2. Both inflate methods hand the inflated tree to
 * bind, which requires all five children and stops at the first missing one with a
 * NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanbenix.adsmodule.MyCollapsibleBannerView;
import com.elrelin.telrotro.AppResources;
import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final FrameLayout adsContainer;

  /**
   * Cast to MyCollapsibleBannerView when bound from ID banner, so the layout must declare that
   * class or a subclass there.
   */
  public final MyCollapsibleBannerView banner;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  /**
   * Bound from ID viewPagerFontFavourite, not from an ID named viewPager.
   */
  public final ViewPager2 viewPager;

  public MainTabsBinding(CoordinatorLayout root, FrameLayout adsContainer,
      MyCollapsibleBannerView banner, TabLayout tabs, Toolbar toolbar, ViewPager2 viewPager) {
    this.root = root;
    this.adsContainer = adsContainer;
    this.banner = banner;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Lookup order is adsContainer, banner, tabs, toolbar, viewPagerFontFavourite; with tabs and
   * toolbar both missing, only tabs is reported.
   */
  public static MainTabsBinding bind(View rootView) {
    int id;
    id = AppResources.ViewIds.adsContainer;
    FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
    if (adsContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.banner;
    MyCollapsibleBannerView banner = ViewBindings.findChildViewById(rootView, id);
    if (banner == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.tabs;
    TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
    if (tabs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.viewPagerFontFavourite;
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The CoordinatorLayout cast runs only after all five lookups succeed, so a root ViewGroup of
    // another type surfaces as ClassCastException rather than as a missing view.
    return new MainTabsBinding((CoordinatorLayout) rootView, adsContainer, banner, tabs, toolbar,
        viewPager);
  }

  public static MainTabsBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static MainTabsBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with parent for layout params only; attachToParent true then needs a non-null
    // parent for addView.
    View view = inflater.inflate(AppResources.LayoutIds.mainTabs, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
