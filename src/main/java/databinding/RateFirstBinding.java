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

  public static RateFirstBinding bind(View rootView) {
    int id;
    id = R.id.group;
    View groupView = ViewBindings.findChildViewById(rootView, id);
    if (groupView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    View group = (View) groupView;
    id = R.id.tvTitle;
    View tvTitleView = ViewBindings.findChildViewById(rootView, id);
    if (tvTitleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    AppCompatTextView tvTitle = (AppCompatTextView) tvTitleView;
    id = R.id.tvBad;
    View tvBadView = ViewBindings.findChildViewById(rootView, id);
    if (tvBadView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    AppCompatTextView tvBad = (AppCompatTextView) tvBadView;
    id = R.id.tvGood;
    View tvGoodView = ViewBindings.findChildViewById(rootView, id);
    if (tvGoodView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    AppCompatTextView tvGood = (AppCompatTextView) tvGoodView;
    id = R.id.tvExcellent;
    View tvExcellentView = ViewBindings.findChildViewById(rootView, id);
    if (tvExcellentView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    AppCompatTextView tvExcellent = (AppCompatTextView) tvExcellentView;
    return new RateFirstBinding((FrameLayout) rootView, group, tvTitle, tvBad, tvGood, tvExcellent);
  }
}
