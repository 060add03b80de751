/*
 * Collects the child views of one inflated layout into final fields and treats some of them as
 * required and others as optional. inflate builds the layout and hands its root to bind. bind
 * stores every lookup but checks only four of them, and throws naming the first required view that
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MyNativeView;
import com.elrelin.telrotro.AppResources;
import com.elrelin.telrotro.view.MinAspectHeightLayout;

public final class KeyboardFragmentBinding implements ViewBinding {

    /**
     * Typed as plain View, and bind never casts it, so any root type is accepted.
     */
    public final View root;

    /**
     * May be null, because bind stores this lookup without a check. The same holds for clContent,
     * constraintLayout, constraintLayout2 and nestedScrollView.
     */
    public final FrameLayout adsContainer;

    public final MinAspectHeightLayout clContent;

    public final MinAspectHeightLayout constraintLayout;

    public final MinAspectHeightLayout constraintLayout2;

    public final EmojiAppCompatEditText edtTestKeyboard;

    public final ConstraintLayout giftBoxContainer;

    public final ConstraintLayout layoutContent;

    public final MyNativeView nativeView;

    public final ScrollView nestedScrollView;

    public KeyboardFragmentBinding(View rootView, FrameLayout adsContainer, MinAspectHeightLayout clContent, MinAspectHeightLayout constraintLayout, MinAspectHeightLayout constraintLayout2, EmojiAppCompatEditText edtTestKeyboard, ConstraintLayout giftBoxContainer, ConstraintLayout layoutContent, MyNativeView nativeView, ScrollView nestedScrollView) {
        this.root = rootView;
        this.adsContainer = adsContainer;
        this.clContent = clContent;
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.edtTestKeyboard = edtTestKeyboard;
        this.giftBoxContainer = giftBoxContainer;
        this.layoutContent = layoutContent;
        this.nativeView = nativeView;
        this.nestedScrollView = nestedScrollView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * The optional lookups run first and each overwrites i. i is reassigned to edtTestKeyboard
     * before the first check, so the message still names a required view. The required order is
     * edtTestKeyboard, giftBoxContainer, layoutContent, nativeView. For example, with the edit
     * text and gift box present but layoutContent missing, i holds layoutContent's id when the
     * throw runs.
     */
    public static KeyboardFragmentBinding bind(View view) {
        int i = AppResources.ViewIds.adsContainer;
        FrameLayout adsContainer = ViewBindings.findChildViewById(view, i);
        i = AppResources.ViewIds.clContent;
        MinAspectHeightLayout clContent = ViewBindings.findChildViewById(view, i);
        i = AppResources.ViewIds.constraintLayout;
        MinAspectHeightLayout constraintLayout = ViewBindings.findChildViewById(view, i);
        i = AppResources.ViewIds.constraintLayout2;
        MinAspectHeightLayout constraintLayout2 = ViewBindings.findChildViewById(view, i);
        i = AppResources.ViewIds.edtTestKeyboard;
        EmojiAppCompatEditText edtTestKeyboard = ViewBindings.findChildViewById(view, i);
        if (edtTestKeyboard != null) {
            i = AppResources.ViewIds.giftBoxContainer;
            ConstraintLayout giftBoxContainer = ViewBindings.findChildViewById(view, i);
            if (giftBoxContainer != null) {
                i = AppResources.ViewIds.layoutContent;
                ConstraintLayout layoutContent = ViewBindings.findChildViewById(view, i);
                if (layoutContent != null) {
                    i = AppResources.ViewIds.nativeView;
                    MyNativeView nativeView = ViewBindings.findChildViewById(view, i);
                    if (nativeView != null) {
                        // nestedScrollView is looked up only here, after every required view has
                        // been found, and it is passed through even if null.
                        return new KeyboardFragmentBinding(view, adsContainer, clContent, constraintLayout, constraintLayout2, edtTestKeyboard, giftBoxContainer, layoutContent, nativeView, ViewBindings.findChildViewById(view, AppResources.ViewIds.nestedScrollView));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static KeyboardFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Callers that pass attachToParent as true must supply a non-null viewGroup, because addView
     * is called on it directly.
     */
    public static KeyboardFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.keyboardFragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
