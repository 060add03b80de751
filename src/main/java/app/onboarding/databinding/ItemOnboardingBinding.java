/*
 * Holds direct references to one onboarding page's title, description and image views, found once
 * when bound so callers skip repeated lookups. inflate builds the view tree and hands it to bind,
 * which checks each child and fails on the first missing ID.
 */
package app.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.R;

/**
 * Binding for item_onboarding: one onboarding page.
 */
public final class ItemOnboardingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView description;

  public final ImageView introImg;

  private ItemOnboardingBinding(LinearLayout rootView, TextView title, TextView description,
      ImageView introImg) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.introImg = introImg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build the root's layout params;
    // attaching happens separately through addView. With attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.item_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOnboardingBinding bind(View rootView) {
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description != null) {
        id = R.id.introImg;
        ImageView introImg = ViewBindings.findChildViewById(rootView, id);
        if (introImg != null) {
          return new ItemOnboardingBinding((LinearLayout) rootView, title, description, introImg);
        }
      }
    }
    // id still holds the last ID looked up, which is the first one found missing, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
