/*
 * Binds a FrameLayout layout with two AppCompatTextView children stored as photoButton and
 * storeButton. inflate creates the view tree, and bind looks up both ids, photo first and then
 * store. bind either returns the binding or throws a NullPointerException that names the first id
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class PhotoStoreBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatTextView photoButton;

  public final AppCompatTextView storeButton;

  public PhotoStoreBinding(FrameLayout rootView, AppCompatTextView photoButton,
      AppCompatTextView storeButton) {
    this.rootView = rootView;
    this.photoButton = photoButton;
    this.storeButton = storeButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PhotoStoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhotoStoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. Attaching happens
    // below, so bind receives the inflated root, not the parent.
    View root = inflater.inflate(AppResources.LayoutIds.photoStore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoStoreBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnPhoto;
      AppCompatTextView photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      // This runs only after the photo lookup succeeds, so when both views are absent, id still
      // names btnPhoto in the error.
      id = AppResources.ViewIds.btnStore;
      AppCompatTextView storeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast after both lookups have passed.
      return new PhotoStoreBinding((FrameLayout) rootView, photoButton, storeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
