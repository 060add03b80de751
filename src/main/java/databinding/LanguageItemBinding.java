/*
 * Looks up the three children of an item_language root by id and keeps them in public fields for
 * list rows to fill.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.R;

/**
 * Binding for item_language, one keyboard language: its icon, its name and its on/off switch.
 */
public final class LanguageItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView icon;

  public final TextView name;

  public final SwitchCompat languageSwitch;

  private LanguageItemBinding(LinearLayout root, ImageView icon, TextView name,
      SwitchCompat languageSwitch) {
    this.root = root;
    this.icon = icon;
    this.name = name;
    this.languageSwitch = languageSwitch;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LanguageItemBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching. A break leaves the block with the id of the
    // first missing view, which the error then names.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.languageSwitch;
      SwitchCompat languageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LanguageItemBinding((LinearLayout) rootView, icon, name, languageSwitch);
    }
    // The resource name makes the error point at the exact layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
