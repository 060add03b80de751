/*
 * Maps an already inflated settings_item tree to typed fields through bind. bind finds the
 * background image, the icon and the title in that order, and throws NullPointerException naming
 * the first one absent. No inflate method is offered, so callers inflate the layout themselves and
 * pass its root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources.ViewIds;

/**
 * Binding for settings_item, one tile of the settings menu: a background image, an icon and a
 * title.
 */
public final class SettingsItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView image;

  public final ImageView icon;

  public final TextView title;

  public SettingsItemBinding(ConstraintLayout root, ImageView image, ImageView icon,
      TextView title) {
    this.root = root;
    this.image = image;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SettingsItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.imgBackground;
      // The field image is taken from the imgBackground id, not from an id named like the field.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.imgIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and this cast runs only after all three lookups
      // succeed.
      return new SettingsItemBinding((ConstraintLayout) rootView, image, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
