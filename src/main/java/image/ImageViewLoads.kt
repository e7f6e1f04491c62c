package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import android.graphics.Bitmap

/**
 * The Glide loads in the forms the theme screens call: with a context, an optional size (0 keeps
 * the image's own) and an optional bitmap transformation. A blank url clears the view.
 */
@JvmOverloads
fun ImageView.load(
    context: Context, url: String?, width: Int = 0, height: Int = 0, transform: Transformation<Bitmap>? = null
) {
    if (url.isNullOrBlank()) {
        setImageDrawable(null)
        return
    }
    var request = Glide.with(context).load(url)
    if (width > 0 && height > 0) request = request.override(width, height)
    if (transform != null) request = request.transform(transform)
    request.into(this)
}

@JvmOverloads
fun ImageView.loadImage(
    context: Context, url: String?, width: Int = 0, height: Int = 0, transform: Transformation<Bitmap>? = null
) = load(context, url, width, height, transform)

fun ImageView.loadUrl(url: String?) = load(context, url)

/** The same loads in the static forms (ImageLoader.loadImage(view, context, url ...)). */
@JvmOverloads
fun ImageLoader.loadImage(
    view: ImageView, context: Context, url: String?, width: Int = 0, height: Int = 0, transform: Transformation<Bitmap>? = null
) = view.load(context, url, width, height, transform)

fun ImageLoader.loadImageWithTransform(
    view: ImageView, context: Context, url: String?, width: Int, height: Int, transform: Transformation<Bitmap>?
) = view.load(context, url, width, height, transform)

fun ImageLoader.load(view: ImageView, context: Context, url: String?) = view.load(context, url)
