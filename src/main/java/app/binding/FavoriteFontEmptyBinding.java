/*
 * Gives typed access to the views of the layout AppResources.LayoutIds.favoriteFontEmpty: a
 * ConstraintLayout root, a LinearLayout with ID empty and a RecyclerView with ID recyclerFavorite.
 * Both inflate methods inflate the layout and hand it to bind, which requires both children and
 * builds the holder from them.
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

public final class FavoriteFontEmptyBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final LinearLayout empty;

  public final RecyclerView recyclerFavorite;

  public FavoriteFontEmptyBinding(ConstraintLayout root, LinearLayout empty, RecyclerView recyclerFavorite) {
    this.root = root;
    this.empty = empty;
    this.recyclerFavorite = recyclerFavorite;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Checks empty before recyclerFavorite, so when both are absent the exception names empty; the
   * ConstraintLayout cast on the root runs only after both lookups succeed.
   */
  public static FavoriteFontEmptyBinding bind(View rootView) {
    int id;
    id = AppResources.ViewIds.empty;
    LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
    if (empty == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.recyclerFavorite;
    RecyclerView recyclerFavorite = ViewBindings.findChildViewById(rootView, id);
    if (recyclerFavorite == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new FavoriteFontEmptyBinding((ConstraintLayout) rootView, empty, recyclerFavorite);
  }

  public static FavoriteFontEmptyBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static FavoriteFontEmptyBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(AppResources.LayoutIds.favoriteFontEmpty, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }
}
