/*
 * Gives typed access to a FrameLayout-rooted card holding an image view and two text views,
 * message and title. inflate creates the card and passes its root to bind. bind finds the image,
 * message and title in that order, stops at the first one missing and reports its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;

public final class FavouriteCardBinding implements ViewBinding {
  public final FrameLayout root;

  public final ImageView favourite;

  public final TextView message;

  public final TextView title;

  public FavouriteCardBinding(FrameLayout root, ImageView favourite, TextView message,
      TextView title) {
    this.root = root;
    this.favourite = favourite;
    this.message = message;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FavouriteCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FavouriteCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it shapes the root's layout params. The card is attached only if
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.favourite_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FavouriteCardBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.imgFavourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      id = ViewIds.tvMessage;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FavouriteCardBinding((FrameLayout) rootView, favourite, message, title);
    }
    // getResourceName needs id to be a real resource in the app's tables. For example, a missing
    // tvMessage is reported with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
