/*
 * Binds a LinearLayout layout with an image view and a plain View named indicator. bind resolves
 * the image first and the indicator second, and only a tree holding both yields a binding.
 * Otherwise the NullPointerException names whichever id was the first not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;

public final class ImageIndicatorBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView image;

  /**
   * Typed as a plain View, so callers can use only View methods on it unless they cast.
   */
  public final View indicator;

  public ImageIndicatorBinding(LinearLayout root, ImageView image, View indicator) {
    this.root = root;
    this.image = image;
    this.indicator = indicator;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.image_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageIndicatorBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.indicator;
      // The result is assigned to View, so any view type carrying this id is accepted and no
      // subtype check is made.
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new ImageIndicatorBinding((LinearLayout) rootView, image, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
