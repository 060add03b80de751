/*
 * Gives typed access to a linear layout row that holds an indicator view and an emoji-capable text
 * view. The inflate path builds the row and delegates to bind. bind requires both children and
 * throws, naming the missing one, when either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.emoji.widget.EmojiAppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class IndicatorTextBinding implements ViewBinding {

    public final LinearLayout root;

    /**
     * Typed as plain View because bind looks it up without a narrower type, so callers that need a
     * subtype must cast it themselves.
     */
    public final View indicator;

    public final EmojiAppCompatTextView textView;

    public IndicatorTextBinding(LinearLayout linearLayout, View view, EmojiAppCompatTextView emojiAppCompatTextView) {
        this.root = linearLayout;
        this.indicator = view;
        this.textView = emojiAppCompatTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * The indicator is checked before the text view. If both are missing, the message names only
     * the indicator, because the method throws as soon as one lookup fails. The LinearLayout cast
     * runs last, after both children are found.
     */
    public static IndicatorTextBinding bind(View view) {
        int i = AppResources.ViewIds.indicator;
        View indicator = ViewBindings.findChildViewById(view, i);
        if (indicator != null) {
            i = AppResources.ViewIds.textView;
            EmojiAppCompatTextView emojiAppCompatTextView = ViewBindings.findChildViewById(view, i);
            if (emojiAppCompatTextView != null) {
                return new IndicatorTextBinding((LinearLayout) view, indicator, emojiAppCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static IndicatorTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static IndicatorTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.indicatorText, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
