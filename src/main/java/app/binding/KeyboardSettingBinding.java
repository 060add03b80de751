/*
 * Gives typed access to the views of AppResources.LayoutIds.keyboardSetting under a
 * ConstraintLayout root. The views include an AppBarLayout, a Toolbar, a ScrollView, an
 * AppKeyboardView, a CheckBox, three SeekBars with three TextViews, an ImageView, several layouts
 * and a plain View. Both inflate methods produce the view tree and pass it to bind. bind finds all
 * seventeen required children by ID in field declaration order and throws a NullPointerException
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;
import com.elrelin.telrotro.keyboard.AppKeyboardView;
import com.google.android.material.appbar.AppBarLayout;

public final class KeyboardSettingBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppBarLayout appBarLayout;

  /**
   * Bound from ID appKeyboardView; the lookup result is cast to AppKeyboardView, so the view there
   * must be of that class.
   */
  public final AppKeyboardView keyboardView;

  /**
   * Bound from cbBringHigher; bringHigherControl below comes from lnControlBringHigher.
   */
  public final CheckBox bringHigherCheck;

  /**
   * Bound from flKeyboardView and cast to LinearLayout.
   */
  public final LinearLayout keyboardFrame;

  /**
   * Bound from imgPreViewBackground.
   */
  public final ImageView previewBackground;

  /**
   * Bound from layoutFlKeyboardView; it is found among the root's descendants, so it is a
   * different object from root even though both are ConstraintLayouts.
   */
  public final ConstraintLayout keyboardLayout;

  public final LinearLayout bringHigherControl;

  /**
   * Bound from the child ID main and distinct from root, since the lookup never matches the root
   * view itself.
   */
  public final LinearLayout main;

  /**
   * The three SeekBars come from sbBringHeight, sbKbSize and sbVerticalMargin, and the TextViews
   * further down come from tvBringHeight, tvKbSize and tvVerticalMargin, in the same order.
   */
  public final SeekBar bringHeightSeek;

  public final SeekBar kbSizeSeek;

  public final SeekBar verticalMarginSeek;

  /**
   * Bound from scrollView2.
   */
  public final ScrollView scrollView;

  /**
   * Typed as the AppCompat Toolbar, so a platform android.widget.Toolbar under ID toolbar would
   * fail the cast in bind.
   */
  public final Toolbar toolbar;

  public final TextView bringHeightText;

  public final TextView kbSizeText;

  public final TextView verticalMarginText;

  /**
   * Bound from viewSpace and typed as plain View, so any view class under that ID satisfies the
   * lookup.
   */
  public final View space;

  /**
   * Stores the given views without checks; going through bind is what guarantees every argument is
   * non-null.
   */
  public KeyboardSettingBinding(ConstraintLayout root, AppBarLayout appBarLayout,
      AppKeyboardView keyboardView, CheckBox bringHigherCheck, LinearLayout keyboardFrame,
      ImageView previewBackground, ConstraintLayout keyboardLayout, LinearLayout bringHigherControl,
      LinearLayout main, SeekBar bringHeightSeek, SeekBar kbSizeSeek, SeekBar verticalMarginSeek,
      ScrollView scrollView, Toolbar toolbar, TextView bringHeightText, TextView kbSizeText,
      TextView verticalMarginText, View space) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.keyboardView = keyboardView;
    this.bringHigherCheck = bringHigherCheck;
    this.keyboardFrame = keyboardFrame;
    this.previewBackground = previewBackground;
    this.keyboardLayout = keyboardLayout;
    this.bringHigherControl = bringHigherControl;
    this.main = main;
    this.bringHeightSeek = bringHeightSeek;
    this.kbSizeSeek = kbSizeSeek;
    this.verticalMarginSeek = verticalMarginSeek;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.bringHeightText = bringHeightText;
    this.kbSizeText = kbSizeText;
    this.verticalMarginText = verticalMarginText;
    this.space = space;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each lookup is checked before the next runs, so with both sbKbSize and viewSpace absent the
   * exception names sbKbSize. The ConstraintLayout cast on rootView comes last, after all
   * seventeen children pass.
   */
  public static KeyboardSettingBinding bind(View rootView) {
    int id;
    id = AppResources.ViewIds.appBarLayout;
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
    if (appBarLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.appKeyboardView;
    AppKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
    if (keyboardView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.cbBringHigher;
    CheckBox bringHigherCheck = ViewBindings.findChildViewById(rootView, id);
    if (bringHigherCheck == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.flKeyboardView;
    LinearLayout keyboardFrame = ViewBindings.findChildViewById(rootView, id);
    if (keyboardFrame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.imgPreViewBackground;
    ImageView previewBackground = ViewBindings.findChildViewById(rootView, id);
    if (previewBackground == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.layoutFlKeyboardView;
    ConstraintLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
    if (keyboardLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.lnControlBringHigher;
    LinearLayout bringHigherControl = ViewBindings.findChildViewById(rootView, id);
    if (bringHigherControl == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.main;
    LinearLayout main = ViewBindings.findChildViewById(rootView, id);
    if (main == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.sbBringHeight;
    SeekBar bringHeightSeek = ViewBindings.findChildViewById(rootView, id);
    if (bringHeightSeek == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.sbKbSize;
    SeekBar kbSizeSeek = ViewBindings.findChildViewById(rootView, id);
    if (kbSizeSeek == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.sbVerticalMargin;
    SeekBar verticalMarginSeek = ViewBindings.findChildViewById(rootView, id);
    if (verticalMarginSeek == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.scrollView2;
    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.tvBringHeight;
    TextView bringHeightText = ViewBindings.findChildViewById(rootView, id);
    if (bringHeightText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.tvKbSize;
    TextView kbSizeText = ViewBindings.findChildViewById(rootView, id);
    if (kbSizeText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.tvVerticalMargin;
    TextView verticalMarginText = ViewBindings.findChildViewById(rootView, id);
    if (verticalMarginText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.viewSpace;
    View space = ViewBindings.findChildViewById(rootView, id);
    if (space == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Argument order must match the constructor's parameter list; several neighbours share a type,
    // such as the three SeekBars, so a swap would still compile.
    return new KeyboardSettingBinding((ConstraintLayout) rootView, appBarLayout, keyboardView,
        bringHigherCheck, keyboardFrame, previewBackground, keyboardLayout, bringHigherControl, main,
        bringHeightSeek, kbSizeSeek, verticalMarginSeek, scrollView, toolbar, bringHeightText,
        kbSizeText, verticalMarginText, space);
  }

  /**
   * Passes no parent, so the inflater has nothing to build the root's layout params from and the
   * caller must place the view itself.
   */
  public static KeyboardSettingBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static KeyboardSettingBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses parent only for layout params; attaching is done separately below, which
    // needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(AppResources.LayoutIds.keyboardSetting, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
