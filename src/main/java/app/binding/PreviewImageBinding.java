/*
 * Gives typed access to AppResources.LayoutIds.previewImage, a ConstraintLayout root whose single
 * required child is an ImageView with ID imageView. inflate and inflateAttached inflate the layout
 * and pass the view to bind.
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

public final class PreviewImageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;

  public PreviewImageBinding(ConstraintLayout root, ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Searches the root's descendants for imageView and throws a NullPointerException naming that ID
   * if it is absent, then casts the root to ConstraintLayout.
   */
  public static PreviewImageBinding bind(View rootView) {
    int id;
    id = AppResources.ViewIds.imageView;
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new PreviewImageBinding((ConstraintLayout) rootView, imageView);
  }

  public static PreviewImageBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static PreviewImageBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is added to parent only by the addView below, never by the inflater.
    View view = inflater.inflate(AppResources.LayoutIds.previewImage, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
