/*
 * Binds the views of a panel layout: a ConstraintLayout root and eight child views, among them a
 * StickerCategoryTab, a RecyclerView and a ViewPager. Both inflate methods lead into bind, which
 * looks up the children by id one after another and stops at the first one that is missing. On
 * success every field is non-null and refers to a view inside the same root. On failure no binding
 * is built, and the exception names the id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrelin.telrotro.emoji.StickerCategoryTab;

public final class EmojiPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final StickerCategoryTab categoryTab;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView selectKeyboardText;

  @NonNull
  public final ViewPager emojiPager;

  /**
   * Three fields take names that differ from their parameters: llContainer becomes container,
   * rcCategoryEmoji becomes categoryList, and relativeLayout becomes headerLayout.
   */
  public EmojiPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull StickerCategoryTab categoryTab, @NonNull ImageView deleteImage,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rcCategoryEmoji,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView selectKeyboardText,
      @NonNull ViewPager emojiPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.categoryTab = categoryTab;
    this.deleteImage = deleteImage;
    this.container = llContainer;
    this.categoryList = rcCategoryEmoji;
    this.headerLayout = relativeLayout;
    this.selectKeyboardText = selectKeyboardText;
    this.emojiPager = emojiPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches the root itself;
    // attachment is done here, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(com.elrelin.telrotro.AppResources.LayoutIds.emojiPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPanelBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view whose lookup
    // failed.
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are missing, only the first is named in the
      // exception: btnClose is checked before categoryTab, and so on down the list.
      id = com.elrelin.telrotro.AppResources.ViewIds.btnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.categoryTab;
      // The generic findChildViewById returns the view with this id as a StickerCategoryTab; a
      // view of another type under that id would throw ClassCastException here rather than take
      // the missing-view path.
      StickerCategoryTab categoryTab = ViewBindings.findChildViewById(rootView, id);
      if (categoryTab == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.imgDelete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.rcCategoryEmoji;
      RecyclerView rcCategoryEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rcCategoryEmoji == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.tvSelectKeyboard;
      TextView selectKeyboardText = ViewBindings.findChildViewById(rootView, id);
      if (selectKeyboardText == null) {
        break missingId;
      }

      id = com.elrelin.telrotro.AppResources.ViewIds.viewPagerEmoji;
      ViewPager emojiPager = ViewBindings.findChildViewById(rootView, id);
      if (emojiPager == null) {
        break missingId;
      }

      // The root is cast unchecked to ConstraintLayout, so a layout with another root type fails
      // here even after all eight children are found.
      return new EmojiPanelBinding((ConstraintLayout) rootView, closeButton, categoryTab,
          deleteImage, llContainer, rcCategoryEmoji, relativeLayout, selectKeyboardText,
          emojiPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message points
    // at the layout's id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
