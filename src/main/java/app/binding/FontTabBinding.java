/*
 * Binds the font tab layout along with its required tab name TextView. The FrameLayout root is
 * exposed twice, as rootView and as fontTab. inflate creates the tree and bind validates it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class FontTabBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout fontTab;

  public final TextView tabName;

  public FontTabBinding(FrameLayout rootView, FrameLayout fontTab,
      TextView tabName) {
    this.rootView = rootView;
    this.fontTab = fontTab;
    this.tabName = tabName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FontTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FontTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching, so the root, not the parent, is returned and bound.
    // The optional addView then attaches it.
    View root = inflater.inflate(AppResources.LayoutIds.fontTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FontTabBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before the child lookup, so a root that is not a FrameLayout fails with
      // ClassCastException first.
      FrameLayout fontTab = (FrameLayout) rootView;

      id = AppResources.ViewIds.tvTabName;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      return new FontTabBinding((FrameLayout) rootView, fontTab, tabName);
    }
    // Only the tvTabName lookup can lead here, so id always holds that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
