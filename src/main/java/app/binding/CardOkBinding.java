/*
 * Wraps a CardView layout with a single required child, an OK text view. inflate builds it and
 * bind checks that this child exists before casting the root. A layout without it fails with the
 * resource name of tvOk in the message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;

public final class CardOkBinding implements ViewBinding {
  public final CardView root;

  public final TextView ok;

  public CardOkBinding(CardView root, TextView ok) {
    this.root = root;
    this.ok = ok;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static CardOkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardOkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // As in the other bindings, the optional parent only supplies layout params, and
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.card_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardOkBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.tvOk;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      return new CardOkBinding((CardView) rootView, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
