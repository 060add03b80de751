/*
 * Gives typed references to the nine views of an inflated rate_second layout and to its
 * FrameLayout root. The only way to build one is bind. It looks up each id under the given root in
 * a fixed order and stops with a NullPointerException at the first id it cannot find. It calls the
 * private constructor only after all nine views are found, so every field is set once and none is
 * null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenix.ratemodule.R;

/**
 * Binding for the rate module layout rate_second.
 */
public final class RateSecondBinding implements ViewBinding {
  public final FrameLayout root;

  public final View group;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvSubtitle;

  public final AppCompatTextView tvBad;

  public final AppCompatTextView tvGood;

  public final AppCompatTextView tvExcellent;

  public final AppCompatTextView btnAsk;

  public final AppCompatTextView btnSend;

  public final AppCompatTextView btnGive;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null.
   */
  private RateSecondBinding(FrameLayout root, View group, AppCompatTextView tvTitle, AppCompatTextView tvSubtitle, AppCompatTextView tvBad, AppCompatTextView tvGood, AppCompatTextView tvExcellent, AppCompatTextView btnAsk, AppCompatTextView btnSend, AppCompatTextView btnGive) {
    this.root = root;
    this.group = group;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvBad = tvBad;
    this.tvGood = tvGood;
    this.tvExcellent = tvExcellent;
    this.btnAsk = btnAsk;
    this.btnSend = btnSend;
    this.btnGive = btnGive;
  }

  /**
   * Returns the same FrameLayout as the root field, which is the view to attach or set as content.
   */
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the FrameLayout at the top of rate_second. Any other view type makes the
   * final cast throw ClassCastException, and that happens only after all nine lookups have
   * succeeded.
   */
  public static RateSecondBinding bind(View rootView) {
    // One id variable is reused for every lookup, so each error message names the id that was just
    // searched for. getResourceName turns that id into its readable resource name.
    int id;
    id = R.id.group;
    View group = ViewBindings.findChildViewById(rootView, id);
    if (group == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tvTitle;
    AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tvSubtitle;
    AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
    if (tvSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tvBad;
    AppCompatTextView tvBad = ViewBindings.findChildViewById(rootView, id);
    if (tvBad == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tvGood;
    AppCompatTextView tvGood = ViewBindings.findChildViewById(rootView, id);
    if (tvGood == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tvExcellent;
    AppCompatTextView tvExcellent = ViewBindings.findChildViewById(rootView, id);
    if (tvExcellent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.btnAsk;
    AppCompatTextView btnAsk = ViewBindings.findChildViewById(rootView, id);
    if (btnAsk == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.btnSend;
    AppCompatTextView btnSend = ViewBindings.findChildViewById(rootView, id);
    if (btnSend == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.btnGive;
    AppCompatTextView btnGive = ViewBindings.findChildViewById(rootView, id);
    if (btnGive == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast comes last, so a missing view is reported before a wrong root type is.
    return new RateSecondBinding((FrameLayout) rootView, group, tvTitle, tvSubtitle, tvBad, tvGood, tvExcellent, btnAsk, btnSend, btnGive);
  }
}
