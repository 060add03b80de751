/*
 * Holds typed references to the views of the keyboard background layout, including a keyboard
 * view, check boxes, a radio group with two buttons, two switches, several containers and text
 * views. The inflate methods inflate the layout and pass its root to bind, which looks up child
 * ids in a fixed order. Most lookups are required and end the labeled block at the first miss, so
 * a NullPointerException names that view. Four of them (banner, guideline, content and scrollView)
 * are optional and may leave their fields null. The root itself is stored twice, as rootView and
 * as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MyBannerView;
import com.elrelin.telrotro.R;
import com.elrelin.telrotro.keyboard.AppKeyboardView;

public final class KeyboardBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppKeyboardView keyboardView;

  /**
   * Null when bind finds no view with id banner. Its absence is not treated as an error, so code
   * using this field must check for null.
   */
  @Nullable
  public final MyBannerView banner;

  @NonNull
  public final CheckBox blurBackground;

  @NonNull
  public final CheckBox dim;

  /**
   * Same object as rootView: bind fills it with the root cast to ConstraintLayout rather than with
   * a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout containerApply;

  @NonNull
  public final FrameLayout keyboardContainer;

  /**
   * May be null, like banner, content and scrollView. bind never fails over any of these four.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView previewBackground;

  @NonNull
  public final ImageView showImage;

  /**
   * Filled from id layoutContent and may be null.
   */
  @Nullable
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout keyboardLayout;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final LinearLayout customBackgroundLayout;

  @NonNull
  public final LinearLayout defaultThemeLayout;

  @NonNull
  public final LinearLayout adjustLayout;

  /**
   * Filled from id nestedScrollView and may be null.
   */
  @Nullable
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton blurHighButton;

  @NonNull
  public final RadioButton blurMediumButton;

  @NonNull
  public final RadioGroup blurGroup;

  @NonNull
  public final Switch customBackgroundSwitch;

  @NonNull
  public final Switch defaultThemeSwitch;

  @NonNull
  public final TextView applyText;

  @NonNull
  public final TextView changeBackgroundText;

  @NonNull
  public final TextView showPreviewText;

  public KeyboardBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppKeyboardView keyboardView, @Nullable MyBannerView banner,
      @NonNull CheckBox blurBackground, @NonNull CheckBox dim,
      @NonNull ConstraintLayout container, @NonNull FrameLayout containerApply,
      @NonNull FrameLayout keyboardContainer, @Nullable Guideline guideline,
      @NonNull ImageView previewBackground, @NonNull ImageView showImage,
      @Nullable LinearLayout content, @NonNull ConstraintLayout keyboardLayout,
      @NonNull ConstraintLayout previewLayout, @NonNull LinearLayout customBackgroundLayout,
      @NonNull LinearLayout defaultThemeLayout, @NonNull LinearLayout adjustLayout,
      @Nullable NestedScrollView scrollView, @NonNull ProgressBar progressBar,
      @NonNull RadioButton blurHighButton, @NonNull RadioButton blurMediumButton,
      @NonNull RadioGroup blurGroup, @NonNull Switch customBackgroundSwitch,
      @NonNull Switch defaultThemeSwitch, @NonNull TextView applyText,
      @NonNull TextView changeBackgroundText, @NonNull TextView showPreviewText) {
    this.rootView = rootView;
    this.keyboardView = keyboardView;
    this.banner = banner;
    this.blurBackground = blurBackground;
    this.dim = dim;
    this.container = container;
    this.containerApply = containerApply;
    this.keyboardContainer = keyboardContainer;
    this.guideline = guideline;
    this.previewBackground = previewBackground;
    this.showImage = showImage;
    this.content = content;
    this.keyboardLayout = keyboardLayout;
    this.previewLayout = previewLayout;
    this.customBackgroundLayout = customBackgroundLayout;
    this.defaultThemeLayout = defaultThemeLayout;
    this.adjustLayout = adjustLayout;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.blurHighButton = blurHighButton;
    this.blurMediumButton = blurMediumButton;
    this.blurGroup = blurGroup;
    this.customBackgroundSwitch = customBackgroundSwitch;
    this.defaultThemeSwitch = defaultThemeSwitch;
    this.applyText = applyText;
    this.changeBackgroundText = changeBackgroundText;
    this.showPreviewText = showPreviewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static KeyboardBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Because attachToRoot is false, the
    // call returns the inflated root, which is what bind expects.
    View root = inflater.inflate(R.layout.keyboard_background, parent, false);
    // parent is dereferenced to add the root, so it must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required views are looked up one at a time in the order below, and each sets id first so the
   * exception after the block can report it. For example, if cbDim is absent, appKeyboardView and
   * cbBlurBackground have already been found, the optional banner lookup has run, the block breaks
   * at the dim check, and the message carries cbDim's full resource name.
   */
  @NonNull
  public static KeyboardBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appKeyboardView;
      AppKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      // Optional lookup: id is not updated and there is no break. A missing banner therefore
      // leaves null here and can never appear in the exception message.
      MyBannerView banner = ViewBindings.findChildViewById(rootView, R.id.banner);

      id = R.id.cbBlurBackground;
      CheckBox blurBackground = ViewBindings.findChildViewById(rootView, id);
      if (blurBackground == null) {
        break missingId;
      }

      id = R.id.cbDim;
      CheckBox dim = ViewBindings.findChildViewById(rootView, id);
      if (dim == null) {
        break missingId;
      }

      // No lookup for container; the root is cast instead. This throws ClassCastException if
      // rootView is not a ConstraintLayout, after the first three lookups but before the remaining
      // ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.flContainerApply;
      FrameLayout containerApply = ViewBindings.findChildViewById(rootView, id);
      if (containerApply == null) {
        break missingId;
      }

      id = R.id.flKeyboardView;
      FrameLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      // Optional, like banner: a missing guideline leaves null and does not stop bind.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      id = R.id.imgPreViewBackground;
      ImageView previewBackground = ViewBindings.findChildViewById(rootView, id);
      if (previewBackground == null) {
        break missingId;
      }

      id = R.id.imgShow;
      ImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      // Optional; the layout id layoutContent maps to the field content.
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.layoutContent);

      id = R.id.layoutFlKeyboardView;
      ConstraintLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.layoutShowPreview;
      ConstraintLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.llCustomBackground;
      LinearLayout customBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (customBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.llDefaultTheme;
      LinearLayout defaultThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultThemeLayout == null) {
        break missingId;
      }

      id = R.id.lnAdjust;
      LinearLayout adjustLayout = ViewBindings.findChildViewById(rootView, id);
      if (adjustLayout == null) {
        break missingId;
      }

      // Optional; the layout id nestedScrollView maps to the field scrollView.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbBlurHigh;
      RadioButton blurHighButton = ViewBindings.findChildViewById(rootView, id);
      if (blurHighButton == null) {
        break missingId;
      }

      id = R.id.rbBlurMedium;
      RadioButton blurMediumButton = ViewBindings.findChildViewById(rootView, id);
      if (blurMediumButton == null) {
        break missingId;
      }

      id = R.id.rgBlur;
      RadioGroup blurGroup = ViewBindings.findChildViewById(rootView, id);
      if (blurGroup == null) {
        break missingId;
      }

      id = R.id.switchCustomBackground;
      Switch customBackgroundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customBackgroundSwitch == null) {
        break missingId;
      }

      id = R.id.switchDefaultTheme;
      Switch defaultThemeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultThemeSwitch == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView applyText = ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.tvChangeBackground;
      TextView changeBackgroundText = ViewBindings.findChildViewById(rootView, id);
      if (changeBackgroundText == null) {
        break missingId;
      }

      id = R.id.tvShowPreview;
      TextView showPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (showPreviewText == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The root is passed both as rootView and
      // again through container.
      return new KeyboardBackgroundBinding((ConstraintLayout) rootView, keyboardView, banner,
          blurBackground, dim, container, containerApply, keyboardContainer, guideline,
          previewBackground, showImage, content, keyboardLayout, previewLayout, customBackgroundLayout,
          defaultThemeLayout, adjustLayout, scrollView, progressBar, blurHighButton, blurMediumButton,
          blurGroup, customBackgroundSwitch, defaultThemeSwitch, applyText, changeBackgroundText,
          showPreviewText);
    }
    // Reached only after a break. getResourceName turns the numeric id of the first missing
    // required view into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
