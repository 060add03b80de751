/*
 * Gives typed access to the eight required child views of AppResources.LayoutIds.featureItem under
 * its ConstraintLayout root: one LinearLayout, two FrameLayouts, two ImageViews and three
 * TextViews. inflate and inflateAttached produce the view tree. bind resolves each child by ID in
 * a fixed order and throws a NullPointerException that names the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class FeatureItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Bound from ID frFeatureTitle; the lookup result is cast to LinearLayout, so the view with that
   * ID must be a LinearLayout or one of its subclasses.
   */
  public final LinearLayout featureTitle;

  public final FrameLayout freeFrame;

  public final FrameLayout premiumFrame;

  /**
   * Bound from ivFreeCheck; premiumCheck below comes from ivPremiumCheck the same way.
   */
  public final ImageView freeCheck;

  public final ImageView premiumCheck;

  public final TextView featureName;

  /**
   * Bound from tvFree, and premiumText from tvPremium; featureName comes from tvFeatureName.
   */
  public final TextView freeText;

  public final TextView premiumText;

  public FeatureItemBinding(ConstraintLayout root, LinearLayout featureTitle, FrameLayout freeFrame,
      FrameLayout premiumFrame, ImageView freeCheck, ImageView premiumCheck, TextView featureName,
      TextView freeText, TextView premiumText) {
    this.root = root;
    this.featureTitle = featureTitle;
    this.freeFrame = freeFrame;
    this.premiumFrame = premiumFrame;
    this.freeCheck = freeCheck;
    this.premiumCheck = premiumCheck;
    this.featureName = featureName;
    this.freeText = freeText;
    this.premiumText = premiumText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in the order frFeatureTitle, frFree, frPremium, ivFreeCheck, ivPremiumCheck,
   * tvFeatureName, tvFree, tvPremium. If, say, frPremium and tvFree are both absent, the exception
   * names frPremium and tvFree is never checked.
   */
  public static FeatureItemBinding bind(View rootView) {
    int id;
    id = AppResources.ViewIds.frFeatureTitle;
    LinearLayout featureTitle = ViewBindings.findChildViewById(rootView, id);
    if (featureTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.frFree;
    FrameLayout freeFrame = ViewBindings.findChildViewById(rootView, id);
    if (freeFrame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.frPremium;
    FrameLayout premiumFrame = ViewBindings.findChildViewById(rootView, id);
    if (premiumFrame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.ivFreeCheck;
    ImageView freeCheck = ViewBindings.findChildViewById(rootView, id);
    if (freeCheck == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.ivPremiumCheck;
    ImageView premiumCheck = ViewBindings.findChildViewById(rootView, id);
    if (premiumCheck == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.tvFeatureName;
    TextView featureName = ViewBindings.findChildViewById(rootView, id);
    if (featureName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.tvFree;
    TextView freeText = ViewBindings.findChildViewById(rootView, id);
    if (freeText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = AppResources.ViewIds.tvPremium;
    TextView premiumText = ViewBindings.findChildViewById(rootView, id);
    if (premiumText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root cast comes after all eight checks, so a root that is not a ConstraintLayout throws
    // ClassCastException only once every child has been found.
    return new FeatureItemBinding((ConstraintLayout) rootView, featureTitle, freeFrame, premiumFrame,
        freeCheck, premiumCheck, featureName, freeText, premiumText);
  }

  public static FeatureItemBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static FeatureItemBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from it; the view
    // joins parent only through the addView call below.
    View view = inflater.inflate(AppResources.LayoutIds.featureItem, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
