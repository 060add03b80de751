/*
 * Binds a settings menu layout that is inflated straight into a caller-supplied parent, so the
 * parent itself serves as the binding root. Four section views are found by id, and each is
 * wrapped by SettingsItemBinding.bind before the next lookup. A Guideline is found last, and the
 * first id not found ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.telrotro.AppResources.LayoutIds;
import com.elrelin.telrotro.AppResources.ViewIds;

public final class SettingsMenuBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent the caller passed in, not a view created by this
   * layout.
   */
  public final View root;

  public final SettingsItemBinding fontSection;

  public final SettingsItemBinding languageSection;

  public final SettingsItemBinding myPhotoSection;

  public final SettingsItemBinding themeSection;

  public final Guideline guideline;

  public SettingsMenuBinding(View root, SettingsItemBinding fontSection,
      SettingsItemBinding languageSection, SettingsItemBinding myPhotoSection,
      SettingsItemBinding themeSection, Guideline guideline) {
    this.root = root;
    this.fontSection = fontSection;
    this.languageSection = languageSection;
    this.myPhotoSection = myPhotoSection;
    this.themeSection = themeSection;
    this.guideline = guideline;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * There is no overload without a parent, because the layout's views are added directly to
   * parent, so parent is required and checked up front.
   */
  public static SettingsMenuBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns the parent rather than a new root.
    // That is why the result is ignored and bind is given parent.
    inflater.inflate(LayoutIds.settings_menu, parent);
    return bind(parent);
  }

  public static SettingsMenuBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.clFont;
      View fontSection = ViewBindings.findChildViewById(rootView, id);
      if (fontSection == null) {
        break missingId;
      }
      // The section's own children are bound here, before the next id is tried, so anything this
      // call throws leaves bind before later sections are looked up.
      SettingsItemBinding binding_fontSection = SettingsItemBinding.bind(fontSection);

      id = ViewIds.clLanguage;
      View languageSection = ViewBindings.findChildViewById(rootView, id);
      if (languageSection == null) {
        break missingId;
      }
      SettingsItemBinding binding_languageSection = SettingsItemBinding.bind(languageSection);

      id = ViewIds.clMyPhoto;
      View myPhotoSection = ViewBindings.findChildViewById(rootView, id);
      if (myPhotoSection == null) {
        break missingId;
      }
      SettingsItemBinding binding_myPhotoSection = SettingsItemBinding.bind(myPhotoSection);

      id = ViewIds.clTheme;
      View themeSection = ViewBindings.findChildViewById(rootView, id);
      if (themeSection == null) {
        break missingId;
      }
      SettingsItemBinding binding_themeSection = SettingsItemBinding.bind(themeSection);

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // rootView is stored without a cast, since no root type is assumed.
      return new SettingsMenuBinding(rootView, binding_fontSection, binding_languageSection, binding_myPhotoSection, binding_themeSection, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
