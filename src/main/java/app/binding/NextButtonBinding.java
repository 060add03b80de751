/*
 * Binds the next_button layout to typed fields. inflate or inflateWithParent creates the tree, and
 * bind finds the one required TextView under the root. When that view is missing, bind throws
 * NullPointerException with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;

/**
 * Binding for next_button: the welcome page of the setup wizard and its button.
 */
public final class NextButtonBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView nextButton;

  public NextButtonBinding(LinearLayout root, TextView nextButton) {
    this.root = root;
    this.nextButton = nextButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static NextButtonBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static NextButtonBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params on the root. A true
    // flag needs a non-null parent.
    View root = inflater.inflate(LayoutIds.nextButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NextButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Only the child is checked for absence. A root that is not a LinearLayout fails here with
      // ClassCastException.
      return new NextButtonBinding((LinearLayout) rootView, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
