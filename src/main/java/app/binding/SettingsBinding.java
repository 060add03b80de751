/*
 * Binds a layout rooted in a CoordinatorLayout that holds an AppBarLayout, a Toolbar and a
 * FragmentContainerView. Both inflate methods reach bind, which resolves the three children by id.
 * If one of them is absent, bind throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found through the fragmentSetting id. Only the container view is bound here; this class does
   * not touch the fragment that the container hosts.
   */
  @NonNull
  public final FragmentContainerView fragmentSettings;

  @NonNull
  public final Toolbar toolbar;

  public SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FragmentContainerView fragmentSetting, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragmentSettings = fragmentSetting;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached by the inflater; it is added
    // below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(com.elrelin.telrotro.AppResources.LayoutIds.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.elrelin.telrotro.AppResources.ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.fragmentSetting;
      FragmentContainerView fragmentSetting = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSetting == null) {
        break missingId;
      }

      // The toolbar is looked up by id from the root rather than from appBar, so it is found
      // wherever it sits in the tree below the root.
      id = com.elrelin.telrotro.AppResources.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the other bindings, this one casts the root to CoordinatorLayout, so a layout whose
      // root is another type fails with ClassCastException.
      return new SettingsBinding((CoordinatorLayout) rootView, appBar, fragmentSetting, toolbar);
    }
    // Runs only after a break, with id set to the failed lookup, and puts that id's resource name
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
