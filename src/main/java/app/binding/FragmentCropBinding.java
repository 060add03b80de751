/*
 * Wraps an inflated fragment_crop tree in typed fields. inflate builds the views from the layout
 * and hands the root to bind. bind looks up the crop view and then the done button, and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.canhub.cropper.CropImageView;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;

/**
 * Binding for fragment_crop: the crop view and its done button.
 */
public final class FragmentCropBinding implements ViewBinding {
  public final LinearLayout root;

  public final CropImageView cropImageView;

  public final TextView btnDone;

  public FragmentCropBinding(LinearLayout root, CropImageView cropImageView, TextView btnDone) {
    this.root = root;
    this.cropImageView = cropImageView;
    this.btnDone = btnDone;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentCropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root takes layout params from it without being added.
    // Attaching happens below, and a true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(LayoutIds.fragmentCrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCropBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = ViewIds.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new FragmentCropBinding((LinearLayout) rootView, cropImageView, btnDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
