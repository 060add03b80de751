/*
 * Binds the trending theme layout, a FrameLayout root around one required RecyclerView kept as
 * trendingThemes. inflate creates the view tree, and bind checks that the list exists before
 * building the binding. A binding returned by bind therefore always holds a non-null list
 * reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class TrendingThemeBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView trendingThemes;

  public TrendingThemeBinding(FrameLayout rootView,
      RecyclerView trendingThemes) {
    this.rootView = rootView;
    this.trendingThemes = trendingThemes;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TrendingThemeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrendingThemeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so root is the layout itself. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(AppResources.LayoutIds.trendingTheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrendingThemeBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.rcTrendingTheme;
      RecyclerView trendingThemes = ViewBindings.findChildViewById(rootView, id);
      if (trendingThemes == null) {
        break missingId;
      }

      return new TrendingThemeBinding((FrameLayout) rootView, trendingThemes);
    }
    // Only a missing rcTrendingTheme view leads here, and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
