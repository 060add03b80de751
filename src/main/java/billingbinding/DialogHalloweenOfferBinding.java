/*
 * Holds typed references to the eight child views of the dialog_halloween_offer layout and its
 * FrameLayout root, so dialog code reaches them without lookups of its own. inflate builds the
 * layout without a parent and passes it to bind. bind finds each child in a fixed order and stops
 * at the first missing one, and the constructor only stores what bind found. All IDs and the
 * layout come from the billing module's R, not the app's.
 */
package billingbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenix.billing.R;
import com.lanbenix.billing.view.CountdownTimerView;

/**
 * Binding for the billing module layout dialog_halloween_offer.
 */
public final class DialogHalloweenOfferBinding implements ViewBinding {
  /**
   * This field is public as well as being returned by getRoot, so callers may read the root either
   * way and get the same FrameLayout.
   */
  public final FrameLayout root;

  public final ImageView imgBackground;

  public final ImageView imgOff;

  public final CountdownTimerView timerView;

  public final TextView tvPrice;

  public final TextView tvPriceDescription;

  public final Button btnPurchase;

  public final TextView tvTermsPrivacy;

  public final ImageView btnClose;

  private DialogHalloweenOfferBinding(FrameLayout root, ImageView imgBackground, ImageView imgOff, CountdownTimerView timerView, TextView tvPrice, TextView tvPriceDescription, Button btnPurchase, TextView tvTermsPrivacy, ImageView btnClose) {
    this.root = root;
    this.imgBackground = imgBackground;
    this.imgOff = imgOff;
    this.timerView = timerView;
    this.tvPrice = tvPrice;
    this.tvPriceDescription = tvPriceDescription;
    this.btnPurchase = btnPurchase;
    this.tvTermsPrivacy = tvTermsPrivacy;
    this.btnClose = btnClose;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Each lookup reuses id, so at a throw it names the view just searched. Views after a missing
   * one are never looked up.
   */
  public static DialogHalloweenOfferBinding bind(View rootView) {
    int id;
    id = R.id.imgBackground;
    ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
    if (imgBackground == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.imgOff;
    ImageView imgOff = ViewBindings.findChildViewById(rootView, id);
    if (imgOff == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.timerView;
    CountdownTimerView timerView = ViewBindings.findChildViewById(rootView, id);
    if (timerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tvPrice;
    TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
    if (tvPrice == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tvPriceDescription;
    TextView tvPriceDescription = ViewBindings.findChildViewById(rootView, id);
    if (tvPriceDescription == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.btnPurchase;
    Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
    if (btnPurchase == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tvTermsPrivacy;
    TextView tvTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
    if (tvTermsPrivacy == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.btnClose;
    ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
    if (btnClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast comes after all lookups, so a root of the wrong type surfaces as a
    // ClassCastException only once every child was found.
    return new DialogHalloweenOfferBinding((FrameLayout) rootView, imgBackground, imgOff, timerView, tvPrice, tvPriceDescription, btnPurchase, tvTermsPrivacy, btnClose);
  }

  /**
   * With a null parent there is nothing to build layout params from, so the layout_ attributes on
   * the root element are dropped. The size the dialog gets then depends on the window it is shown
   * in.
   */
  public static DialogHalloweenOfferBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_halloween_offer, null, false));
  }
}
