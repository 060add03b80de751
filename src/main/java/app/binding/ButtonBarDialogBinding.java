/*
 * Holds typed references to a dialog layout's cancel button, OK button and text view, under a
 * LinearLayout root. The inflate overloads build the layout and hand the new root to bind. bind
 * looks each required child up by id in a fixed order and throws on the first one missing, so a
 * returned binding never carries a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;

public final class ButtonBarDialogBinding implements ViewBinding {
  public final LinearLayout root;

  public final Button btnCancel;

  public final Button btnOk;

  public final TextView text;

  public ButtonBarDialogBinding(LinearLayout root, Button btnCancel, Button btnOk,
      TextView text) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ButtonBarDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonBarDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed to inflate only so the new root gets layout params suited to it, and
    // attaching is left to the next step. If attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(LayoutIds.button_bar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonBarDialogBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btnOK;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ButtonBarDialogBinding((LinearLayout) rootView, btnCancel, btnOk, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
