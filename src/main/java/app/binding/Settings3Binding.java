/*
 * Binds the settings screen, a CoordinatorLayout root, to typed references for nine LinearLayout
 * rows, a scroll view, a MySmallNativeView, four switches and a language name text. Either inflate
 * overload builds the view tree and passes it to bind. bind resolves sixteen children one after
 * another and either returns a binding with every field set or throws, naming the first child not
 * found. Callers can then use the fields without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MySmallNativeView;
import com.elrelin.telrotro.AppResources;

public final class Settings3Binding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This and the eight LinearLayout fields after it are each found by an ID that differs from the
   * field name, such as llFeedback for feedback and llSetfonts for setFonts.
   */
  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final LinearLayout policy;

  @NonNull
  public final LinearLayout rateSetting;

  @NonNull
  public final LinearLayout setFonts;

  @NonNull
  public final LinearLayout settingAudio;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final LinearLayout settingResetTheme;

  @NonNull
  public final LinearLayout shareApp;

  @NonNull
  public final LinearLayout displayLanguage;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Resolved through the nativeView ID. The lookup's generic result is cast to MySmallNativeView,
   * so a view of another class with that ID throws ClassCastException in bind.
   */
  @NonNull
  public final MySmallNativeView nativeAdView;

  @NonNull
  public final Switch keySpecialSwitch;

  @NonNull
  public final Switch popupDialogSwitch;

  @NonNull
  public final Switch showNumberSwitch;

  /**
   * Found by switchVibrateDialog, so the field name and the ID differ.
   */
  @NonNull
  public final Switch vibrateSwitch;

  @NonNull
  public final TextView languageName;

  /**
   * Takes whatever views it is given; only bind ensures they came from one settings view tree.
   */
  public Settings3Binding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout feedback,
      @NonNull LinearLayout policy, @NonNull LinearLayout rateSetting,
      @NonNull LinearLayout setFonts, @NonNull LinearLayout settingAudio,
      @NonNull LinearLayout settingLayout, @NonNull LinearLayout settingResetTheme,
      @NonNull LinearLayout shareApp, @NonNull LinearLayout displayLanguage,
      @NonNull NestedScrollView scrollView, @NonNull MySmallNativeView nativeAdView,
      @NonNull Switch keySpecialSwitch, @NonNull Switch popupDialogSwitch,
      @NonNull Switch showNumberSwitch, @NonNull Switch vibrateSwitch,
      @NonNull TextView languageName) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.policy = policy;
    this.rateSetting = rateSetting;
    this.setFonts = setFonts;
    this.settingAudio = settingAudio;
    this.settingLayout = settingLayout;
    this.settingResetTheme = settingResetTheme;
    this.shareApp = shareApp;
    this.displayLanguage = displayLanguage;
    this.scrollView = scrollView;
    this.nativeAdView = nativeAdView;
    this.keySpecialSwitch = keySpecialSwitch;
    this.popupDialogSwitch = popupDialogSwitch;
    this.showNumberSwitch = showNumberSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Settings3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and its layout attributes are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Settings3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater and applied by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.settings3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Settings3Binding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the sixteen lookups, so at a break it holds exactly the ID
    // whose lookup returned null. The order here decides which view is reported when several are
    // absent.
    missingId: {
      id = AppResources.ViewIds.llFeedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llPolicy;
      LinearLayout policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llRateSetting;
      LinearLayout rateSetting = ViewBindings.findChildViewById(rootView, id);
      if (rateSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llSetfonts;
      LinearLayout setFonts = ViewBindings.findChildViewById(rootView, id);
      if (setFonts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llSettingAudio;
      LinearLayout settingAudio = ViewBindings.findChildViewById(rootView, id);
      if (settingAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llSettingLayout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llSettingResetTheme;
      LinearLayout settingResetTheme = ViewBindings.findChildViewById(rootView, id);
      if (settingResetTheme == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llShareApp;
      LinearLayout shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.lyDisplayLanguage;
      LinearLayout displayLanguage = ViewBindings.findChildViewById(rootView, id);
      if (displayLanguage == null) {
        break missingId;
      }

      // The NestedScrollView is looked up by the main ID, not by an ID named after the scroll
      // view.
      id = AppResources.ViewIds.main;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.nativeView;
      MySmallNativeView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      // The four switches come after the rows, scroll view and MySmallNativeView. For example, if
      // switchPopupDialog is absent, the twelve earlier lookups succeeded and the message names
      // switchPopupDialog.
      id = AppResources.ViewIds.switchKeySpecial;
      Switch keySpecialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (keySpecialSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchPopupDialog;
      Switch popupDialogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (popupDialogSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchShowNumber;
      Switch showNumberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showNumberSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchVibrateDialog;
      Switch vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNameLanguage;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new Settings3Binding((CoordinatorLayout) rootView, feedback, policy, rateSetting,
          setFonts, settingAudio, settingLayout, settingResetTheme, shareApp, displayLanguage,
          scrollView, nativeAdView, keySpecialSwitch, popupDialogSwitch, showNumberSwitch,
          vibrateSwitch, languageName);
    }
    // getResourceName gives a name of the form package:type/entry, so the message identifies the
    // missing view by its resource entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
