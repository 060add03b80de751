/*
 * Binds the font item layout, whose FrameLayout root also serves as the container field, to typed
 * references for its favourite icon and title. inflate produces the view tree and bind resolves
 * the two children, so a binding exists only when both are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class FontItemFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView favourite;

  @NonNull
  public final TextView title;

  public FontItemFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView favourite, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.favourite = favourite;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontItemFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.fontItemFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemFrameBinding bind(@NonNull View rootView) {
    int id;
    // No lookup guards the container, so it can never be the view reported missing. A root that is
    // not a FrameLayout throws ClassCastException at its cast instead.
    missingId: {
      // The root view doubles as the container
      FrameLayout container = (FrameLayout) rootView;

      id = AppResources.ViewIds.imgFavourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      // The title is found by tvTitleFont rather than the tvTitle ID used for the favourite item
      // layout, while imgFavourite is shared with that layout.
      id = AppResources.ViewIds.tvTitleFont;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FontItemFrameBinding((FrameLayout) rootView, container, favourite, title);
    }
    // Reached only through a break, when id holds imgFavourite or tvTitleFont, whichever lookup
    // came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
