package app.util

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.elrelin.telrotro.R
import java.io.File

/**
 * The caller's RequestManager ties the request to that manager's lifecycle. img_error is shown if
 * loading fails.
 */
fun ImageView.loadResourceImage(resId: Int, requestManager: RequestManager) {
    val options = RequestOptions()
        .J0(R.drawable.img_placeholder)
        .w()
        .x()
        .h()
        .error(R.drawable.img_error)

    requestManager.load(resId)
        .apply(options)
        .into(this)
}

fun ImageView.loadFileImage(file: File, requestManager: RequestManager) {
    val options = RequestOptions()
        .J0(R.drawable.img_placeholder)
        .w()
        .x()
        .h()
        .error(R.drawable.img_error)

    requestManager.load(file)
        .apply(options)
        .into(this)
}

/**
 * Unlike the other three loaders, this one omits .w() and .x().
 */
fun ImageView.loadObjectImage(resource: Any, requestManager: RequestManager) {
    val options = RequestOptions()
        .J0(R.drawable.img_placeholder)
        .h()
        .error(R.drawable.img_error)

    requestManager.m(resource)
        .apply(options)
        .into(this)
}

fun ImageView.loadUrlImage(url: String, requestManager: RequestManager) {
    val options = RequestOptions()
        .J0(R.drawable.img_placeholder)
        .w()
        .x()
        .h()
        .error(R.drawable.img_error)

    requestManager.load(url)
        .apply(options)
        .into(this)
}
