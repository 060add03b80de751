/*
 * Loads a drawable resource with Glide and places it as a TextView's left or top compound
 * drawable. The two functions differ only in which side receives the drawable.
 */
package com.lanbenix.ratemodule

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object TextViewDrawableLoader {

/**
 * setCompoundDrawablesWithIntrinsicBounds sets all four sides, so any top, right or bottom
 * drawable already on the view is removed.
 */
fun loadLeftDrawable(
    view: AppCompatTextView,
    context: Context,
    drawableRes: Int,
) {
    // The request is tied to the given context's lifecycle; the drawable is applied only when
    // loading finishes, not during this call.
    Glide
        .with(context)
        .load(drawableRes)
        .into(
            object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    view.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Do nothing
                }
            },
        )
}

/**
 * Same as loadLeftDrawable except that the drawable goes on top, which clears the left, right and
 * bottom drawables.
 */
fun loadTopDrawable(
    view: AppCompatTextView,
    context: Context,
    drawableRes: Int,
) {
    Glide
        .with(context)
        .load(drawableRes)
        .into(
            object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    view.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Do nothing
                }
            },
        )
}
}
