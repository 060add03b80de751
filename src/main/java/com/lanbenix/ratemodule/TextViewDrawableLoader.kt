package com.lanbenix.ratemodule

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import o7.e_2
import p7.f_2

fun AppCompatTextView.loadLeftDrawable(
    context: Context,
    drawableRes: Int,
) {
    Glide
        .with(context)
        .load(drawableRes)
        .into(
            object : e_2<Drawable>() {
                override fun f(
                    resource: Drawable,
                    transition: f_2<in Drawable>?,
                ) {
                    // Passing null for the other three sides clears any drawable already set
                    // there, so this and loadTopDrawable replace each other rather than combining.
                    this@loadLeftDrawable.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                }

                override fun h(placeholder: Drawable?) {
                    // Do nothing
                }
            },
        )
}

/**
 * Same as loadLeftDrawable, but the image goes on the top side.
 */
fun AppCompatTextView.loadTopDrawable(
    context: Context,
    drawableRes: Int,
) {
    Glide
        .with(context)
        .load(drawableRes)
        .into(
            object : e_2<Drawable>() {
                override fun f(
                    resource: Drawable,
                    transition: f_2<in Drawable>?,
                ) {
                    // Clears the left, right and bottom drawables.
                    this@loadTopDrawable.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null)
                }

                override fun h(placeholder: Drawable?) {
                    // Do nothing
                }
            },
        )
}
