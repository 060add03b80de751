/*
 * Binds a layout whose root is itself the only view of interest, an AppCompatTextView. No child
 * lookup is done, and both fields end up holding the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import com.elrelin.telrotro.AppResources.LayoutIds;

public final class EmojiItemBinding implements ViewBinding {
  public final AppCompatTextView root;

  public final AppCompatTextView emojiItem;

  public EmojiItemBinding(AppCompatTextView root, AppCompatTextView emojiItem) {
    this.root = root;
    this.emojiItem = emojiItem;
  }

  @Override
  public AppCompatTextView getRoot() {
    return root;
  }

  public static EmojiItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmojiItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmojiItemBinding bind(View rootView) {
    // Since there is no id lookup, there is no resource name to report, so a null root is rejected
    // here directly rather than failing on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatTextView.
    AppCompatTextView tvEmojiItem = (AppCompatTextView) rootView;

    return new EmojiItemBinding((AppCompatTextView) rootView, tvEmojiItem);
  }
}
