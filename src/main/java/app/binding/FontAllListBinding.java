/*
 * Gives typed access to AppResources.LayoutIds.fontAllList, a ConstraintLayout root with one
 * required RecyclerView child under ID rcFontAll. inflate delegates to inflateAttached with no
 * parent, and both end in bind, which throws a NullPointerException naming rcFontAll if that child
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class FontAllListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView fontList;

  public FontAllListBinding(ConstraintLayout root, RecyclerView fontList) {
    this.root = root;
    this.fontList = fontList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The ViewBindings lookup searches the root's children, so the root itself never counts as the
   * rcFontAll view; the root must still be a ConstraintLayout for the final cast.
   */
  public static FontAllListBinding bind(View rootView) {
    int id;
    id = AppResources.ViewIds.rcFontAll;
    RecyclerView fontList = ViewBindings.findChildViewById(rootView, id);
    if (fontList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new FontAllListBinding((ConstraintLayout) rootView, fontList);
  }

  public static FontAllListBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static FontAllListBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(AppResources.LayoutIds.fontAllList, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
