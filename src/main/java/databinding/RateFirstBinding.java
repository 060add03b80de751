/*
 * Holds rate_first's container, title and three feeling options. It is built only from an existing
 * view, as RateBinding does with its contentFirst include. Every field is checked for presence
 * when binding, so none is null afterwards.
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
 * Binding for the rate module layout rate_first.
 */
public final class RateFirstBinding implements ViewBinding {
  public final FrameLayout root;

  /**
   * Typed as a plain View, so only View methods apply to it without a cast.
   */
  public final View group;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvBad;

  public final AppCompatTextView tvGood;

  public final AppCompatTextView tvExcellent;

  private RateFirstBinding(FrameLayout root, View group, AppCompatTextView tvTitle, AppCompatTextView tvBad, AppCompatTextView tvGood, AppCompatTextView tvExcellent) {
    this.root = root;
    this.group = group;
    this.tvTitle = tvTitle;
    this.tvBad = tvBad;
    this.tvGood = tvGood;
    this.tvExcellent = tvExcellent;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * The ids are checked in field order. id is reassigned before each lookup, so the exception
   * names the view that was not found.
   */
  public static RateFirstBinding bind(View rootView) {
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
    // The include's root must be a FrameLayout, or this cast throws a ClassCastException.
    return new RateFirstBinding((FrameLayout) rootView, group, tvTitle, tvBad, tvGood, tvExcellent);
  }
}
