/*
 * Gives typed access to AppResources.LayoutIds.fontTrendingList, whose ConstraintLayout root holds
 * one required RecyclerView with ID rcFontTrending. Both inflate methods route through
 * inflateAttached to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class FontTrendingListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView fontList;

  public FontTrendingListBinding(ConstraintLayout root, RecyclerView fontList) {
    this.root = root;
    this.fontList = fontList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * A missing rcFontTrending child throws a NullPointerException carrying its resource name; a
   * root that is not a ViewGroup has no children to search and ends up there too.
   */
  public static FontTrendingListBinding bind(View rootView) {
    int id;
    id = AppResources.ViewIds.rcFontTrending;
    RecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
    if (fontList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new FontTrendingListBinding((ConstraintLayout) rootView, fontList);
  }

  public static FontTrendingListBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static FontTrendingListBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflation keeps the addView below as the only place the view joins
    // parent.
    View view = inflater.inflate(AppResources.LayoutIds.fontTrendingList, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
