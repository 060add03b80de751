/*
 * Binds the gradient colour layout, a LinearLayout root with three AppCompatImageView children
 * held as endColor, gradient and startColor. Callers get a binding from inflate or bind. bind
 * resolves the children in the order end, gradient, start and stops at the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class GradientColorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView endColor;

  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final AppCompatImageView startColor;

  public GradientColorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView endColor, @NonNull AppCompatImageView gradient,
      @NonNull AppCompatImageView startColor) {
    this.rootView = rootView;
    this.endColor = endColor;
    this.gradient = gradient;
    this.startColor = startColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent returns a detached root, so callers that want it shown must add
    // getRoot() to a parent themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradientColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the addView below does the attaching.
    // parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.gradientColor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradientColorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned right before each lookup. If imvEndColor and imvGradient resolve but
    // imvStartColor does not, id equals imvStartColor at the break, and that name goes into the
    // exception.
    missingId: {
      id = AppResources.ViewIds.imvEndColor;
      AppCompatImageView endColor = ViewBindings.findChildViewById(rootView, id);
      if (endColor == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imvGradient;
      AppCompatImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imvStartColor;
      AppCompatImageView startColor = ViewBindings.findChildViewById(rootView, id);
      if (startColor == null) {
        break missingId;
      }

      return new GradientColorBinding((LinearLayout) rootView, endColor, gradient, startColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
