/*
 * Holds typed references to the views of one layout: a ConstraintLayout root and four views inside
 * it, one of them an EditText. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass a root that is already inflated straight to bind.
 * bind looks up each child by id in a fixed order. It then either builds the binding or throws an
 * exception naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompleteInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout completeLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout completeContainer;

  /**
   * Stores each view as given, except that the lnComplete argument becomes the completeContainer
   * field, so the field name does not match the id it came from.
   */
  public CompleteInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout completeLayout, @NonNull EditText editText,
      @NonNull ImageView image, @NonNull LinearLayout lnComplete) {
    this.rootView = rootView;
    this.completeLayout = completeLayout;
    this.editText = editText;
    this.image = image;
    this.completeContainer = lnComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while false keeps
    // the root detached; attaching happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(com.elrelin.telrotro.AppResources.LayoutIds.completeInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteInputBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup, so when a break leaves the labelled block, the
    // error path below reports exactly the view that was missing.
    int id;
    missingId: {
      id = com.elrelin.telrotro.AppResources.ViewIds.complete;
      RelativeLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeLayout == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.lnComplete;
      LinearLayout lnComplete = ViewBindings.findChildViewById(rootView, id);
      if (lnComplete == null) {
        break missingId;
      }

      // The root is cast without a check, so bind works only when the layout's root is a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new CompleteInputBinding((ConstraintLayout) rootView, completeLayout, editText, image,
          lnComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
