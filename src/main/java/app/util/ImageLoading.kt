/*
 * Four Glide helpers load an image into an ImageView from a resource id, a file, an arbitrary
 * model or a URL. All of them share the same placeholder, error drawable and center crop. Each
 * helper builds its own RequestOptions and passes them through the caller's RequestManager, so the
 * request is tied to that manager's lifecycle.
 */
package app.util

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.elrelin.telrotro.R
import java.io.File

fun loadResourceImage(imageView: ImageView, resId: Int, requestManager: RequestManager) {
    val options = RequestOptions()
        .placeholder(R.drawable.img_placeholder)
        .dontAnimate()
        .dontTransform()
        .centerCrop()
        .error(R.drawable.img_error)

    requestManager.load(resId)
        .apply(options)
        .into(imageView)
}

fun loadFileImage(imageView: ImageView, file: File, requestManager: RequestManager) {
    val options = RequestOptions()
        .placeholder(R.drawable.img_placeholder)
        .dontAnimate()
        .dontTransform()
        .centerCrop()
        .error(R.drawable.img_error)

    requestManager.load(file)
        .apply(options)
        .into(imageView)
}

/**
 * Unlike the other three loaders, this one omits dontAnimate() and dontTransform().
 */
fun loadObjectImage(imageView: ImageView, resource: Any, requestManager: RequestManager) {
    val options = RequestOptions()
        .placeholder(R.drawable.img_placeholder)
        .centerCrop()
        .error(R.drawable.img_error)

    // The model is handed to Glide unchanged, so the types accepted are whatever Glide's
    // registered loaders can handle.
    requestManager.load(resource)
        .apply(options)
        .into(imageView)
}

fun loadUrlImage(imageView: ImageView, url: String, requestManager: RequestManager) {
    val options = RequestOptions()
        .placeholder(R.drawable.img_placeholder)
        .dontAnimate()
        .dontTransform()
        .centerCrop()
        .error(R.drawable.img_error)

    requestManager.load(url)
        .apply(options)
        .into(imageView)
}
