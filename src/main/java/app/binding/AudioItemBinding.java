/*
 * Gives typed access to the views of the layout AppResources.LayoutIds.audioItem. inflate and
 * inflateAttached build the view tree and pass it to bind. bind finds the imgSelect and tvTitle
 * children by ID and stops with a NullPointerException naming the first one that is absent. The
 * root LinearLayout is stored twice, as root and as itemAudio.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class AudioItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView selectImage;

  public final LinearLayout itemAudio;

  public final TextView title;

  public AudioItemBinding(LinearLayout root, ImageView selectImage, LinearLayout itemAudio,
      TextView title) {
    this.root = root;
    this.selectImage = selectImage;
    this.itemAudio = itemAudio;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * If rootView is not a LinearLayout, the itemAudio cast throws ClassCastException after the
   * imgSelect check passes but before tvTitle is looked up.
   */
  public static AudioItemBinding bind(View rootView) {
    int id;
    id = AppResources.ViewIds.imgSelect;
    ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
    if (selectImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root view itself is the audio item container.
    LinearLayout itemAudio = (LinearLayout) rootView;
    id = AppResources.ViewIds.tvTitle;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new AudioItemBinding((LinearLayout) rootView, selectImage, itemAudio, title);
  }

  public static AudioItemBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static AudioItemBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so the view is added at most once, by the addView below; inflate passes
    // a null parent, so no layout params are built from one.
    View view = inflater.inflate(AppResources.LayoutIds.audioItem, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
