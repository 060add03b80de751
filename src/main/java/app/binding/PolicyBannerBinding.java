/*
 * Binds a ConstraintLayout root and the four views under it, one of them an AppCompatImageView.
 * The inflate methods inflate the layout and call bind, and bind can also take a root inflated by
 * other code. If a child is missing, bind stops at the first absent id and raises a
 * NullPointerException naming it. Otherwise each field holds the matching view from the same tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PolicyBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView banner;

  @NonNull
  public final LinearLayout featureContainer;

  @NonNull
  public final RelativeLayout enableLayout;

  @NonNull
  public final TextView policyText;

  /**
   * Some field names differ from their ids: llContainerFeature is stored as featureContainer, and
   * bind passes in the views with ids imgBanner, rlEnable and tvPolicy as banner, enableLayout and
   * policyText.
   */
  public PolicyBannerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView banner,
      @NonNull LinearLayout llContainerFeature, @NonNull RelativeLayout enableLayout,
      @NonNull TextView policyText) {
    this.rootView = rootView;
    this.banner = banner;
    this.featureContainer = llContainerFeature;
    this.enableLayout = enableLayout;
    this.policyText = policyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params while false stops the inflater from attaching it;
    // attaching is done below instead, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(com.elrelin.telrotro.AppResources.LayoutIds.policyBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyBannerBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a lookup fails and the block is left by break, id
    // still names the view that was absent.
    int id;
    missingId: {
      id = com.elrelin.telrotro.AppResources.ViewIds.imgBanner;
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.llContainerFeature;
      LinearLayout llContainerFeature = ViewBindings.findChildViewById(rootView, id);
      if (llContainerFeature == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.rlEnable;
      RelativeLayout enableLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableLayout == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.tvPolicy;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      // The root is cast unchecked, so only a layout whose root is a ConstraintLayout can be
      // bound.
      return new PolicyBannerBinding((ConstraintLayout) rootView, banner, llContainerFeature,
          enableLayout, policyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
