/*
 * Gives typed access to the views of AppResources.LayoutIds.favoriteFontList, a ConstraintLayout
 * whose children are a LinearLayout with ID empty and a RecyclerView with ID rcFontFavourite.
 * Inflation goes through inflateAttached into bind, which fails with a NullPointerException naming
 * the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class FavoriteFontListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final LinearLayout empty;

  /**
   * Read from ID rcFontFavourite, not from recyclerFavorite as in FavoriteFontEmptyBinding.
   */
  public final RecyclerView fontList;

  public FavoriteFontListBinding(ConstraintLayout root, LinearLayout empty, RecyclerView fontList) {
    this.root = root;
    this.empty = empty;
    this.fontList = fontList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FavoriteFontListBinding bind(View rootView) {
    int id;
    id = AppResources.ViewIds.empty;
    LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
    if (empty == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.rcFontFavourite;
    RecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
    if (fontList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new FavoriteFontListBinding((ConstraintLayout) rootView, empty, fontList);
  }

  public static FavoriteFontListBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static FavoriteFontListBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards only when asked, so bind receives
    // the same view whether or not it joins parent.
    View view = inflater.inflate(AppResources.LayoutIds.favoriteFontList, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
