/*
 * Binds a layout that is a bare FrameLayout with no required children, exposing the root as both
 * rootView and progress.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.elrelin.telrotro.AppResources;

public final class ProgressBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout progress;

  public ProgressBinding(FrameLayout rootView, FrameLayout progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressBinding bind(View rootView) {
    // With no child lookups, the root is the only thing that can be missing. This null check and
    // the cast below are the only validation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    FrameLayout progress = (FrameLayout) rootView;

    return new ProgressBinding((FrameLayout) rootView, progress);
  }
}
