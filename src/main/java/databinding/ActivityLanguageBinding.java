/*
 * Wraps the root of an inflated activity_language. No child views are bound, so callers reach only
 * the root.
 */
package databinding;

import android.view.LayoutInflater;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.elrelin.telrotro.R;

/**
 * Binding for activity_language: the toolbar over the LanguageFragment it declares.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  private ActivityLanguageBinding(CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout params come from whoever attaches it, such
    // as setContentView.
    return new ActivityLanguageBinding(
        (CoordinatorLayout) inflater.inflate(R.layout.activity_language, null, false));
  }
}
