/*
 * Gathers four child views of one constraint layout item, three images and a text label, into
 * final fields. inflate creates the item and delegates to bind. bind requires all four views and
 * throws, naming the first one missing, when any lookup fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.telrotro.AppResources;

public final class ThemeItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView imgPreView;

    public final ImageView imgPremium;

    public final ImageView imgSelect;

    /**
     * Same object as root, because bind passes the one cast ConstraintLayout for both parameters.
     */
    public final ConstraintLayout rlThem;

    public final TextView tvName;

    public ThemeItemBinding(ConstraintLayout rootView, ImageView imgPreView, ImageView imgPremium, ImageView imgSelect, ConstraintLayout rlThem, TextView tvName) {
        this.root = rootView;
        this.imgPreView = imgPreView;
        this.imgPremium = imgPremium;
        this.imgSelect = imgSelect;
        this.rlThem = rlThem;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Lookups run in the order imgPreView, imgPremium, imgSelect, tvName, and each runs only after
     * the previous one succeeded. The ConstraintLayout cast sits between the image checks and the
     * label lookup. So a wrong root type surfaces as ClassCastException only when all three images
     * exist; otherwise the missing image's NullPointerException comes first. For example, if
     * imgSelect is absent, i holds its id and the message names imgSelect.
     */
    public static ThemeItemBinding bind(View view) {
        int i = AppResources.ViewIds.imgPreView;
        ImageView imgPreView = ViewBindings.findChildViewById(view, i);
        if (imgPreView != null) {
            i = AppResources.ViewIds.imgPremium;
            ImageView imgPremium = ViewBindings.findChildViewById(view, i);
            if (imgPremium != null) {
                i = AppResources.ViewIds.imgSelect;
                ImageView imgSelect = ViewBindings.findChildViewById(view, i);
                if (imgSelect != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = AppResources.ViewIds.tvName;
                    TextView tvName = ViewBindings.findChildViewById(view, i);
                    if (tvName != null) {
                        return new ThemeItemBinding(constraintLayout, imgPreView, imgPremium, imgSelect, constraintLayout, tvName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ThemeItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ThemeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.themeItem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
