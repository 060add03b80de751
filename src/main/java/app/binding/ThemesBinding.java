/*
 * Holds typed references to the themes screen views. inflate creates the tree from the layout, and
 * bind looks up the toolbar, tab layout, pager and ad container under the root, in that order. Any
 * absent child ends the lookups with a NullPointerException naming its resource, and the root must
 * be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for themes: the theme screen with its toolbar, tabs, pages and ad space.
 */
public final class ThemesBinding implements ViewBinding {
  public final LinearLayout root;

  public final Toolbar toolbar;

  public final TabLayout tabLayout;

  public final ViewPager2 themePager;

  public final FrameLayout adsContainer;

  public ThemesBinding(LinearLayout root, Toolbar toolbar, TabLayout tabLayout, ViewPager2 themePager, FrameLayout adsContainer) {
    this.root = root;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.themePager = themePager;
    this.adsContainer = adsContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ThemesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThemesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when asked for, and
    // asking with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThemesBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view. For instance,
    // with themePager absent the message names themePager, and adsContainer is never looked up.
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.themePager;
      // A view under themePager that is not a ViewPager2 throws ClassCastException at this
      // assignment rather than the missing-view error.
      ViewPager2 themePager = ViewBindings.findChildViewById(rootView, id);
      if (themePager == null) {
        break missingId;
      }

      id = ViewIds.adsContainer;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      return new ThemesBinding((LinearLayout) rootView, toolbar, tabLayout, themePager, adsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
