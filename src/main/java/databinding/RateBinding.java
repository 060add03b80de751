/*
 * Binds rate's title and its two included content layouts. Each include's root is passed to
 * RateFirstBinding or RateSecondBinding, so nested views are reached through contentFirst and
 * contentSecond.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanbenix.ratemodule.R;

/**
 * Binding for the rate module layout rate.
 */
public final class RateBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView title;

  public final RateFirstBinding contentFirst;

  public final RateSecondBinding contentSecond;

  private RateBinding(LinearLayout root, TextView title, RateFirstBinding contentFirst, RateSecondBinding contentSecond) {
    this.root = root;
    this.title = title;
    this.contentFirst = contentFirst;
    this.contentSecond = contentSecond;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The views are checked in order: title, then contentFirst, then contentSecond. The first
   * missing one throws a NullPointerException naming its resource.
   */
  public static RateBinding bind(View rootView) {
    int id;
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.contentFirst;
    View contentFirstView = ViewBindings.findChildViewById(rootView, id);
    if (contentFirstView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Bound before contentSecond is looked up, so a missing view inside the first include throws
    // from RateFirstBinding.bind first.
    RateFirstBinding contentFirst = RateFirstBinding.bind(contentFirstView);
    id = R.id.contentSecond;
    View contentSecondView = ViewBindings.findChildViewById(rootView, id);
    if (contentSecondView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    RateSecondBinding contentSecond = RateSecondBinding.bind(contentSecondView);
    // The layout root must be a LinearLayout, or this cast throws.
    return new RateBinding((LinearLayout) rootView, title, contentFirst, contentSecond);
  }

  public static RateBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent and bound at once, so any missing view fails here.
    return bind(inflater.inflate(R.layout.rate, null, false));
  }
}
