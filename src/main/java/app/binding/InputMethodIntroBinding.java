/*
 * Holds typed references to the input_method_intro views. inflate and inflateWithParent build the
 * tree from the layout and pass the root to bind, which looks up five children in a fixed order
 * and stops at the first missing one. The three-parameter method is named inflateWithParent rather
 * than inflate, so callers that pass a parent must use that name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;

/**
 * Binding for input_method_intro: the setup step that selects the keyboard, with its help overlay.
 */
public final class InputMethodIntroBinding implements ViewBinding {
  public final FrameLayout root;

  public final ImageView imgBanner;

  public final TextView select;

  public final TextView btnOk;

  public final TextView tvPolicy;

  public final FrameLayout flInputMethod;

  public InputMethodIntroBinding(FrameLayout root, ImageView imgBanner, TextView select, TextView btnOk, TextView tvPolicy, FrameLayout flInputMethod) {
    this.root = root;
    this.imgBanner = imgBanner;
    this.select = select;
    this.btnOk = btnOk;
    this.tvPolicy = tvPolicy;
    this.flInputMethod = flInputMethod;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static InputMethodIntroBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static InputMethodIntroBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.inputMethodIntro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputMethodIntroBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so after an early break it holds the missing view's
    // id. For example, if imgBanner is present but select is absent, the message names select, and
    // btnOk, tvPolicy and flInputMethod are never checked.
    missingId: {
      id = ViewIds.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = ViewIds.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = ViewIds.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ViewIds.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = ViewIds.flInputMethod;
      FrameLayout flInputMethod = ViewBindings.findChildViewById(rootView, id);
      if (flInputMethod == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five children are found.
      return new InputMethodIntroBinding((FrameLayout) rootView, imgBanner, select, btnOk, tvPolicy, flInputMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
