/*
 * Binds a layout whose ConstraintLayout root holds a single RecyclerView, found through the
 * rcEmoji id. Both inflate methods inflate the layout and hand the root to bind, which either
 * wraps the root and the list or throws when the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmojiListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView emojiList;

  public EmojiListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rcEmoji) {
    this.rootView = rootView;
    this.emojiList = rcEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater; when attachToParent
    // is true it is added here, which needs a non-null parent.
    View root = inflater.inflate(com.elrelin.telrotro.AppResources.LayoutIds.emojiList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.elrelin.telrotro.AppResources.ViewIds.rcEmoji;
      RecyclerView rcEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rcEmoji == null) {
        break missingId;
      }

      // rootView is cast unchecked, so bind only works for a root that is a ConstraintLayout.
      return new EmojiListBinding((ConstraintLayout) rootView, rcEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
