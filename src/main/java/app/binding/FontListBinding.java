/*
 * Binds a ConstraintLayout layout that holds one RecyclerView, exposed as fontList. The list is
 * found by the rcListFont id among the root's descendants, and if it is absent, bind throws
 * instead of returning a binding with a null list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;

public final class FontListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView fontList;

  public FontListBinding(ConstraintLayout root, RecyclerView fontList) {
    this.root = root;
    this.fontList = fontList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FontListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FontListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.font_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the newly inflated root whether or not it was attached, so both inflate
    // overloads share the same lookup.
    return bind(root);
  }

  public static FontListBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.rcListFont;
      RecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
      if (fontList == null) {
        break missingId;
      }

      // This line is reached only with fontList non-null, and the root must be a ConstraintLayout
      // or the cast throws.
      return new FontListBinding((ConstraintLayout) rootView, fontList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
