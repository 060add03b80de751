/*
 * Binds a ConstraintLayout that holds an AppKeyboardView, a FrameLayout container and an ImageView
 * background. bind finds the three children in that order through the appKeyboardViewPopup,
 * flContainKeyboard and imgBackgroundKeyboard ids. The first one not found aborts binding with a
 * NullPointerException naming it, so every field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.telrotro.keyboard.AppKeyboardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;

public final class KeyboardContainerBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * The lookup in bind assigns whatever view carries this id to the AppKeyboardView type, so a
   * layout declaring another class under that id fails with ClassCastException.
   */
  public final AppKeyboardView keyboardView;

  public final FrameLayout container;

  public final ImageView background;

  public KeyboardContainerBinding(ConstraintLayout root, AppKeyboardView keyboardView,
      FrameLayout container, ImageView background) {
    this.root = root;
    this.keyboardView = keyboardView;
    this.container = container;
    this.background = background;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static KeyboardContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeyboardContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.keyboard_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the inflated root, not the parent, so lookups stay within this layout even when it
    // is attached.
    return bind(root);
  }

  public static KeyboardContainerBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.appKeyboardViewPopup;
      AppKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = ViewIds.flContainKeyboard;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.imgBackgroundKeyboard;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      return new KeyboardContainerBinding((ConstraintLayout) rootView, keyboardView, container, background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
