/*
 * Binds a dialog layout whose CardView root holds content, OK and title text views. inflate
 * creates the layout and defers to bind, which resolves content, then OK, then title, and fails on
 * the first child not found.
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

public final class CardDialogBinding implements ViewBinding {
  public final CardView root;

  public final TextView content;

  public final TextView ok;

  public final TextView title;

  public CardDialogBinding(CardView root, TextView content, TextView ok, TextView title) {
    this.root = root;
    this.content = content;
    this.ok = ok;
    this.title = title;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static CardDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is returned detached and gets no layout params built from a
    // container.
    return inflate(inflater, null, false);
  }

  public static CardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardDialogBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.tvContent;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.tvOk;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = ViewIds.tvDialogTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CardDialogBinding((CardView) rootView, content, ok, title);
    }
    // This point is reached only through a break, so id still names the lookup that failed. For
    // example, it names tvOk when content was found but the OK view was not, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
