/*
 * Binds a font item card: a CardView root holding a favourite ImageView and an
 * EmojiAppCompatTextView kept as fontName. inflate builds the card and hands it to bind. bind
 * looks up both children in turn and builds the binding only if both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class FontItemCardBinding implements ViewBinding {
  public final CardView rootView;

  public final ImageView favourite;

  public final EmojiAppCompatTextView fontName;

  public FontItemCardBinding(CardView rootView, ImageView favourite,
      EmojiAppCompatTextView fontName) {
    this.rootView = rootView;
    this.favourite = favourite;
    this.fontName = fontName;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static FontItemCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FontItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so the returned
    // root is the card itself. parent must not be null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.fontItemCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FontItemCardBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.imgFavourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      // This lookup runs only if favourite was found, so when both views are absent the error
      // names the imgFavourite id.
      id = AppResources.ViewIds.tvFontName;
      EmojiAppCompatTextView fontName = ViewBindings.findChildViewById(rootView, id);
      if (fontName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a CardView.
      return new FontItemCardBinding((CardView) rootView, favourite, fontName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
