/*
 * Binds the language dialog layout. It has a FrameLayout root with cancel and OK text views, a
 * LinearLayout kept as buttons, a RecyclerView list, a title and a RelativeLayout exit view.
 * inflate builds the tree, and bind fetches all six children by id in a fixed order, returning the
 * binding only when each one is present. Callers then reach the views through the final fields
 * instead of repeated lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class LanguageDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView cancelButton;

  public final TextView okButton;

  public final LinearLayout buttons;

  public final RecyclerView languageList;

  public final TextView title;

  public final RelativeLayout exitView;

  public LanguageDialogBinding(FrameLayout rootView, TextView cancelButton,
      TextView okButton, LinearLayout buttons,
      RecyclerView languageList, TextView title,
      RelativeLayout exitView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.buttons = buttons;
    this.languageList = languageList;
    this.title = title;
    this.exitView = exitView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LanguageDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LanguageDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the returned root is the dialog's FrameLayout. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.languageDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LanguageDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      // findChildViewById is generic. A view with this id but another type therefore fails at this
      // assignment with a ClassCastException rather than returning null.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOk;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.lyBtn;
      // Each child subtree of the root is searched with findViewById, so a view nested at any
      // depth is found.
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rcLanguage;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewExit;
      RelativeLayout exitView = ViewBindings.findChildViewById(rootView, id);
      if (exitView == null) {
        break missingId;
      }

      // The constructor does no null checks, so in the shown code only this path ensures that
      // every field is non-null.
      return new LanguageDialogBinding((FrameLayout) rootView, cancelButton, okButton, buttons,
          languageList, title, exitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
