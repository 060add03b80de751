/*
 * Gives typed access to the views of a keyboard preview screen whose root is a ConstraintLayout.
 * Among those views are an AppBarLayout, a Toolbar, an AppKeyboardView, image and text views, a
 * ProgressBar and a NestedScrollView. Either inflate method inflates the layout and passes its
 * root to bind, and bind can also be called directly on a root inflated elsewhere. bind resolves
 * nineteen children by id, in the same order as the fields, and builds the binding only when all
 * of them are present; otherwise it throws a NullPointerException naming the first missing id. The
 * containerMain field is never looked up: it is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.keyboard.AppKeyboardView;
import com.google.android.material.appbar.AppBarLayout;

public final class KeyboardPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppKeyboardView keyboardView;

  /**
   * The same object as rootView: bind fills it from the root rather than from an id lookup, so it
   * exists whenever the binding does.
   */
  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final FrameLayout flContainerApply;

  @NonNull
  public final FrameLayout flKeyboardView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgHeart;

  /**
   * Filled from the imgPreViewBackground id, whose spelling differs in case from this field name.
   */
  @NonNull
  public final ImageView imgPreviewBackground;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final ImageView imgTheme;

  @NonNull
  public final ConstraintLayout keyboardPreviewContainer;

  @NonNull
  public final ConstraintLayout layoutFlKeyboardView;

  @NonNull
  public final ConstraintLayout layoutShowPreview;

  @NonNull
  public final NestedScrollView previewContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvShowPreview;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes twenty views after the root, in field order. Several of them share a type, for example
   * six ImageViews and three ConstraintLayouts besides the root, so arguments swapped among those
   * still compile; any caller other than bind must keep this order.
   */
  public KeyboardPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppKeyboardView keyboardView, @NonNull ConstraintLayout containerMain,
      @NonNull FrameLayout flContainerApply, @NonNull FrameLayout flKeyboardView,
      @NonNull ImageView imgCheck, @NonNull ImageView imgHeart,
      @NonNull ImageView imgPreViewBackground, @NonNull ImageView imgPremium,
      @NonNull ImageView imgShow, @NonNull ImageView imgTheme,
      @NonNull ConstraintLayout keyboardPreviewContainer,
      @NonNull ConstraintLayout layoutFlKeyboardView,
      @NonNull ConstraintLayout layoutShowPreview, @NonNull NestedScrollView previewContainer,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull TextView tvApply,
      @NonNull TextView tvShowPreview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.keyboardView = keyboardView;
    this.containerMain = containerMain;
    this.flContainerApply = flContainerApply;
    this.flKeyboardView = flKeyboardView;
    this.imgCheck = imgCheck;
    this.imgHeart = imgHeart;
    this.imgPreviewBackground = imgPreViewBackground;
    this.imgPremium = imgPremium;
    this.imgShow = imgShow;
    this.imgTheme = imgTheme;
    this.keyboardPreviewContainer = keyboardPreviewContainer;
    this.layoutFlKeyboardView = layoutFlKeyboardView;
    this.layoutShowPreview = layoutShowPreview;
    this.previewContainer = previewContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvApply = tvApply;
    this.tvShowPreview = tvShowPreview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and returns the root unattached; the root is
    // added here when asked, which requires parent to be non-null.
    View root = inflater.inflate(com.elrelin.telrotro.AppResources.LayoutIds.keyboardPreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardPreviewBinding bind(@NonNull View rootView) {
    // id records the id being looked up, which is what the error path after the labelled block
    // reads.
    int id;
    missingId: {
      // Each lookup below assigns id before it searches, which lets the shared error path name the
      // view. A new lookup added without that assignment would report the previous id instead.
      id = com.elrelin.telrotro.AppResources.ViewIds.appBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.appKeyboardView;
      // findChildViewById takes its return type from this assignment, so the view with this id
      // must be an AppKeyboardView or a subclass of it, or a ClassCastException is thrown.
      AppKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      // containerMain needs no id check because it is the root itself; this cast throws
      // ClassCastException if the layout's root is some other type, before any later lookup runs.
      ConstraintLayout containerMain = (ConstraintLayout) rootView;

      id = com.elrelin.telrotro.AppResources.ViewIds.flContainerApply;
      FrameLayout flContainerApply = ViewBindings.findChildViewById(rootView, id);
      if (flContainerApply == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.flKeyboardView;
      FrameLayout flKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (flKeyboardView == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.imgHeart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.imgPreViewBackground;
      ImageView imgPreViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgPreViewBackground == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.imgShow;
      ImageView imgShow = ViewBindings.findChildViewById(rootView, id);
      if (imgShow == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.imgTheme;
      ImageView imgTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgTheme == null) {
        break missingId;
      }

      // keyboardPreviewContainer is a ConstraintLayout found under the root, separate from
      // containerMain, which is the root itself.
      id = com.elrelin.telrotro.AppResources.ViewIds.keyboardPreviewContainer;
      ConstraintLayout keyboardPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPreviewContainer == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.layoutFlKeyboardView;
      ConstraintLayout layoutFlKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlKeyboardView == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.layoutShowPreview;
      ConstraintLayout layoutShowPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowPreview == null) {
        break missingId;
      }

      // The NestedScrollView is found by id under the root like the other children, so its own
      // content is reached through the same root search.
      id = com.elrelin.telrotro.AppResources.ViewIds.previewContainer;
      NestedScrollView previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.tvShowPreview;
      TextView tvShowPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPreview == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once through containerMain, so both fields
      // point at one view.
      return new KeyboardPreviewBinding((ConstraintLayout) rootView, appBar, keyboardView,
          containerMain, flContainerApply, flKeyboardView, imgCheck, imgHeart, imgPreViewBackground,
          imgPremium, imgShow, imgTheme, keyboardPreviewContainer, layoutFlKeyboardView,
          layoutShowPreview, previewContainer, progressBar, toolbar, tvApply, tvShowPreview,
          tvTitle);
    }
    // Reached only through a break, with id still set to the failed lookup; the id is turned into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
