/*
 * Binds the emoji layout, whose ConstraintLayout root holds one required RecyclerView. inflate
 * creates the tree and hands it to bind, which throws a NullPointerException naming the id if the
 * list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class EmojiBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView emojiList;

  public EmojiBinding(ConstraintLayout rootView, RecyclerView emojiList) {
    this.rootView = rootView;
    this.emojiList = emojiList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EmojiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmojiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done afterwards by addView, so this
    // call still returns the inflated root.
    View root = inflater.inflate(AppResources.LayoutIds.emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmojiBinding bind(View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.recyclerViewEmoji;
      RecyclerView emojiList = ViewBindings.findChildViewById(rootView, id);
      if (emojiList == null) {
        break missingId;
      }

      return new EmojiBinding((ConstraintLayout) rootView, emojiList);
    }
    // This line is reached only through the break, when id holds the list's id. getResourceName
    // turns that id into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
