/*
 * Exposes the card view, image view and title text view of a layout whose root is a
 * ConstraintLayout. It differs from the image-text card binding only in the layout it inflates and
 * in binding the text through tvTitle. Lookup order is card, image, then title, and the first one
 * absent raises a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;

public final class CardImageTitleBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CardView cardImage;

  public final AppCompatImageView image;

  public final TextView title;

  public CardImageTitleBinding(ConstraintLayout root, CardView cardImage,
      AppCompatImageView image, TextView title) {
    this.root = root;
    this.cardImage = cardImage;
    this.image = image;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CardImageTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardImageTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The code inflates with attachToParent false and then calls addView, so both cases share one
    // path. bind always gets the new layout root rather than the parent, which is what inflate
    // would return if it attached.
    View root = inflater.inflate(LayoutIds.card_image_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardImageTitleBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.cvImage;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new CardImageTitleBinding((ConstraintLayout) rootView, cardImage, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
