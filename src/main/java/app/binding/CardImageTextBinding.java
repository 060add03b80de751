/*
 * Exposes the card view, image view and text view of a layout with a ConstraintLayout root.
 * inflate builds the layout and bind looks the three children up by id in the order card, image,
 * text. A binding is returned only when all three are found.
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

public final class CardImageTextBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CardView cardImage;

  public final AppCompatImageView image;

  public final TextView text;

  public CardImageTextBinding(ConstraintLayout root, CardView cardImage,
      AppCompatImageView image, TextView text) {
    this.root = root;
    this.cardImage = cardImage;
    this.image = image;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CardImageTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.card_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardImageTextBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.cvImage;
      // findChildViewById searches the root's children and their descendants, not rootView itself,
      // and it returns null when rootView is not a ViewGroup. A root that is not a ViewGroup
      // therefore makes every lookup here fail.
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Children of the root are searched in order and the first match wins, so if two views in
      // one layout shared this id, the earlier one would be bound.
      id = ViewIds.textView;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CardImageTextBinding((ConstraintLayout) rootView, cardImage, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
