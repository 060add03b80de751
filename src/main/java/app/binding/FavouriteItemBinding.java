/*
 * Binds the favourite item layout, a FrameLayout root with two image views and two text views, to
 * typed fields. inflate builds the view tree and hands it to bind. bind resolves the four children
 * in a fixed order and either returns a binding with every field set or throws, naming the first
 * child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class FavouriteItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView drag;

  @NonNull
  public final ImageView favourite;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  public FavouriteItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView drag,
      @NonNull ImageView favourite, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.drag = drag;
    this.favourite = favourite;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and its layout attributes are not applied
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.favouriteItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run drag, favourite, message, then title. id is overwritten just before each one, so
    // a break leaves it holding the first missing ID, which getResourceName turns into a name of
    // the form package:type/entry.
    missingId: {
      id = AppResources.ViewIds.imgDrag;
      ImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgFavourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvMessage;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Each child was already cast to its field type when assigned, so a view of the wrong type
      // fails there with ClassCastException. The root cast fails the same way if the root is not a
      // FrameLayout.
      return new FavouriteItemBinding((FrameLayout) rootView, drag, favourite, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
