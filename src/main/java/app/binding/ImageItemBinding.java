/*
 * Gives typed access to the imageItem layout. inflate creates the tree and passes its root to
 * bind, which finds the single ImageView and returns the binding. If that view is absent, bind
 * throws NullPointerException with the id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

/**
 * Binding for the imageItem layout, a ConstraintLayout root with one ImageView.
 */
public final class ImageItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public ImageItemBinding(ConstraintLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent needs a non-null parent. The one-argument inflate passes null and
    // false, so its root gets no layout params from a parent.
    View root = inflater.inflate(AppResources.LayoutIds.imageItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageItemBinding bind(View rootView) {
    int id;
    missingId: {
      // image is found under the imageView id. The root must be a ConstraintLayout for the cast
      // below.
      id = AppResources.ViewIds.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ImageItemBinding((ConstraintLayout) rootView, image);
    }
    // This is reached only when the lookup failed. id still holds imageView, and getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
