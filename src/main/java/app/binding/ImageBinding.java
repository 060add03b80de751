/*
 * Binds a layout whose root is itself an ImageView, so there are no child lookups and the root is
 * the only reference held.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.elrelin.telrotro.AppResources;

public final class ImageBinding implements ViewBinding {

    public final ImageView root;

    public ImageBinding(ImageView imageView) {
        this.root = imageView;
    }

    @Override
    public ImageView getRoot() {
        return this.root;
    }

    /**
     * A null view throws NullPointerException with the message "rootView". A non-null view that is
     * not an ImageView fails the cast instead.
     */
    public static ImageBinding bind(View view) {
        if (view != null) {
            return new ImageBinding((ImageView) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ImageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppResources.LayoutIds.image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
