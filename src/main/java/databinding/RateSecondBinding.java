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

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static RateSecondBinding bind(View rootView) {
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
    id = R.id.tvSubtitle;
    View tvSubtitleView = ViewBindings.findChildViewById(rootView, id);
    if (tvSubtitleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    AppCompatTextView tvSubtitle = (AppCompatTextView) tvSubtitleView;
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
    id = R.id.btnAsk;
    View btnAskView = ViewBindings.findChildViewById(rootView, id);
    if (btnAskView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    AppCompatTextView btnAsk = (AppCompatTextView) btnAskView;
    id = R.id.btnSend;
    View btnSendView = ViewBindings.findChildViewById(rootView, id);
    if (btnSendView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    AppCompatTextView btnSend = (AppCompatTextView) btnSendView;
    id = R.id.btnGive;
    View btnGiveView = ViewBindings.findChildViewById(rootView, id);
    if (btnGiveView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    AppCompatTextView btnGive = (AppCompatTextView) btnGiveView;
    return new RateSecondBinding((FrameLayout) rootView, group, tvTitle, tvSubtitle, tvBad, tvGood, tvExcellent, btnAsk, btnSend, btnGive);
  }
}
