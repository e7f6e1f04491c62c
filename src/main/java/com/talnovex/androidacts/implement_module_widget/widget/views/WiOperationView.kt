/*
 * Turns a banner list into a row of equal-width images, each loading its picture and opening its
 * route when tapped.
 */
package com.talnovex.androidacts.implement_module_widget.widget.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.core.DeepLinkRouter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiBannerInfo
import image.load

/** The widget tab's banner row: one picture per banner; a tap follows the banner's route. */
class WiOperationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setData(banners: List<WiBannerInfo>) {
        // Clears the old images first, so each call replaces the row; an empty list leaves it
        // blank.
        removeAllViews()
        for (banner in banners) {
            // Width 0 with weight 1 splits the row evenly: three banners each get a third.
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                load(banner.picture)
                setOnClickListener { DeepLinkRouter.jumpSafely(context, banner.routeUrl, null, null) }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }
}
