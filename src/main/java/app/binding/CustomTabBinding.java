/*
 * Wraps the custom tab layout in typed view references. inflate builds the view tree and passes it
 * to bind, which checks for the one required child and returns the binding. customTab and rootView
 * are the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class CustomTabBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout customTab;

  public final TextView tabName;

  public CustomTabBinding(LinearLayout rootView, LinearLayout customTab,
      TextView tabName) {
    this.rootView = rootView;
    this.customTab = customTab;
    this.tabName = tabName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the result is the layout root rather than the parent.
    // The parent, if given, only supplies layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.customTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomTabBinding bind(View rootView) {
    int id;
    missingId: {
      LinearLayout customTab = (LinearLayout) rootView;

      id = AppResources.ViewIds.tvTabName;
      // The search covers only views below the root. A missing id leaves the block, and the code
      // after it throws with that id's resource name.
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      return new CustomTabBinding((LinearLayout) rootView, customTab, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
