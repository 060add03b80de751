/*
 * Binds the language settings screen: a ConstraintLayout root with eighteen required child views
 * of mixed types, among them a Lottie animation, an AppBarLayout, an EditText, a Switch, a
 * RecyclerView and an ads-module banner. inflate creates the tree from the layout and passes it to
 * bind. bind fetches the views one id at a time and aborts on the first one that is missing. The
 * fields are final, so a binding keeps pointing at the same views, and binding a different tree
 * needs a new bind call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbenix.adsmodule.MyCollapsibleBannerView;
import com.elrelin.telrotro.AppResources;
import com.google.android.material.appbar.AppBarLayout;

public final class LanguageSettingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout adsContainer;

  public final LottieAnimationView aniEmpty;

  public final MyCollapsibleBannerView banner;

  public final ConstraintLayout cancelButton;

  public final ImageView cancelIcon;

  public final ConstraintLayout clEmpty;

  public final ConstraintLayout clLoading;

  public final LinearLayout empty;

  public final LinearLayout lnUseSystemSetting;

  public final RecyclerView rvLanguage;

  public final AppBarLayout scrollAppBar;

  public final ConstraintLayout searchContainer;

  public final EditText searchEditText;

  public final ImageView searchIcon;

  public final ConstraintLayout searchLayout;

  public final Switch swUseSysSetting;

  public final TextView tvActiveInput;

  public final TextView tvUserSystemSetting;

  public LanguageSettingBinding(ConstraintLayout rootView,
      FrameLayout adsContainer, LottieAnimationView aniEmpty,
      MyCollapsibleBannerView banner, ConstraintLayout cancelButton,
      ImageView cancelIcon, ConstraintLayout clEmpty,
      ConstraintLayout clLoading, LinearLayout empty,
      LinearLayout lnUseSystemSetting, RecyclerView rvLanguage,
      AppBarLayout scrollAppBar, ConstraintLayout searchContainer,
      EditText searchEditText, ImageView searchIcon,
      ConstraintLayout searchLayout, Switch swUseSysSetting,
      TextView tvActiveInput, TextView tvUserSystemSetting) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.aniEmpty = aniEmpty;
    this.banner = banner;
    this.cancelButton = cancelButton;
    this.cancelIcon = cancelIcon;
    this.clEmpty = clEmpty;
    this.clLoading = clLoading;
    this.empty = empty;
    this.lnUseSystemSetting = lnUseSystemSetting;
    this.rvLanguage = rvLanguage;
    this.scrollAppBar = scrollAppBar;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.swUseSysSetting = swUseSysSetting;
    this.tvActiveInput = tvActiveInput;
    this.tvUserSystemSetting = tvUserSystemSetting;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This convenience form inflates without a parent, leaving the root unattached and without
   * container layout params.
   */
  public static LanguageSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LanguageSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the returned view is the screen's root. parent, when
    // given, only supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.languageSetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LanguageSettingBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.adsContainer;
      // findChildViewById searches the root's children and their subtrees, and if two views share
      // an id the first in child order wins. A root that is not a ViewGroup yields null, so the
      // lookup fails at this first id.
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.aniEmpty;
      LottieAnimationView aniEmpty = ViewBindings.findChildViewById(rootView, id);
      if (aniEmpty == null) {
        break missingId;
      }

      id = AppResources.ViewIds.banner;
      // The banner class comes from a separate ads module. bind only finds and casts it, and does
      // nothing to load or configure it.
      MyCollapsibleBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancelButton;
      // Under this id the view is a ConstraintLayout. A view of another type here fails the
      // implicit cast.
      ConstraintLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancelIcon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = AppResources.ViewIds.clLoading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = AppResources.ViewIds.lnUseSystemSetting;
      LinearLayout lnUseSystemSetting = ViewBindings.findChildViewById(rootView, id);
      if (lnUseSystemSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scrollAppBar;
      AppBarLayout scrollAppBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollAppBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.swUseSysSetting;
      // This is android.widget.Switch, so the view at this id must be that class or a subclass.
      Switch swUseSysSetting = ViewBindings.findChildViewById(rootView, id);
      if (swUseSysSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvActiveInput;
      // The last two checks are reached only when all sixteen earlier views exist.
      TextView tvActiveInput = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvUserSystemSetting;
      TextView tvUserSystemSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSystemSetting == null) {
        break missingId;
      }

      // The constructor accepts nulls, so this call is the point where all eighteen child fields
      // are known to be present. The root cast throws ClassCastException if the layout root is not
      // a ConstraintLayout.
      return new LanguageSettingBinding((ConstraintLayout) rootView, adsContainer, aniEmpty,
          banner, cancelButton, cancelIcon, clEmpty, clLoading, empty, lnUseSystemSetting,
          rvLanguage, scrollAppBar, searchContainer, searchEditText, searchIcon, searchLayout,
          swUseSysSetting, tvActiveInput, tvUserSystemSetting);
    }
    // id still holds the failed lookup's id, so the message names exactly one missing view even
    // when several are absent. getResourceName may itself throw Resources.NotFoundException for an
    // id unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
