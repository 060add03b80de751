/*
 * Gives typed access to AppResources.LayoutIds.setting: a CoordinatorLayout root with a
 * FragmentContainerView under ID fragmentSetting and a Toolbar under ID toolbar. bind resolves
 * both and builds the holder; inflate and inflateAttached supply the view tree it works on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class SettingBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final FragmentContainerView fragmentSetting;

  public final Toolbar toolbar;

  public SettingBinding(CoordinatorLayout root, FragmentContainerView fragmentSetting,
      Toolbar toolbar) {
    this.root = root;
    this.fragmentSetting = fragmentSetting;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * fragmentSetting is checked before toolbar, so if both are absent the NullPointerException
   * names fragmentSetting; a root that is a ViewGroup but not a CoordinatorLayout fails the final
   * cast instead.
   */
  public static SettingBinding bind(View rootView) {
    int id;
    id = AppResources.ViewIds.fragmentSetting;
    FragmentContainerView fragmentSetting = ViewBindings.findChildViewById(rootView, id);
    if (fragmentSetting == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new SettingBinding((CoordinatorLayout) rootView, fragmentSetting, toolbar);
  }

  public static SettingBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  /**
   * inflate calls this with a null parent and false; a caller that passes true must also pass a
   * real parent, because addView is called on it directly.
   */
  public static SettingBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(AppResources.LayoutIds.setting, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
