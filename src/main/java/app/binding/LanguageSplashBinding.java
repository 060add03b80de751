/*
 * Binds a FrameLayout-rooted screen holding a Lottie animation view, an inner ConstraintLayout and
 * four text views: OK, app name, choose and language. bind looks the six children up one by one in
 * declaration order and returns a binding only when all are present. The first absent id is named
 * in a NullPointerException, and inflate sends its new root through the same bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;

public final class LanguageSplashBinding implements ViewBinding {
  public final FrameLayout root;

  public final LottieAnimationView animation;

  /**
   * Typed as TextView, not Button, and bound through the btnOk id. Java names are case-sensitive,
   * so this is a separate constant from the btnOK used by the button bar dialog.
   */
  public final TextView btnOk;

  /**
   * Found like the others among the root's descendants, so it may sit at any depth under the
   * FrameLayout.
   */
  public final ConstraintLayout container;

  public final TextView appName;

  public final TextView choose;

  public final TextView language;

  public LanguageSplashBinding(FrameLayout root, LottieAnimationView animation, TextView btnOk,
      ConstraintLayout container, TextView appName, TextView choose, TextView language) {
    this.root = root;
    this.animation = animation;
    this.btnOk = btnOk;
    this.container = container;
    this.appName = appName;
    this.choose = choose;
    this.language = language;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static LanguageSplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LanguageSplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.language_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LanguageSplashBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.animationView;
      // The animation view is looked up first, so a layout lacking it reports animationView even
      // if other children are missing too.
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = ViewIds.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ViewIds.ll;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.tvAppName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = ViewIds.tvChoose;
      TextView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = ViewIds.tvLanguage;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      // At this point all six lookups have succeeded, and the root cast requires a FrameLayout.
      return new LanguageSplashBinding((FrameLayout) rootView, animation, btnOk, container, appName, choose, language);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
