/*
 * Mutable set of shadow settings with offsets, blur, spread, corner radii, shape and colors. The
 * setters only assign fields, and spread is derived when it is not set.
 */
package app.shadow

import android.graphics.Color
import util.DisplayUtils

class ShadowConfig {
    var enabled = false
    var offsetX = 0
    var offsetY = 0
    var blur = 0f
    var spread = 0f
        get() = if (field > 0) field else radiusX / 2
    var radius = DisplayUtils.dp2px(8.0F)
    /**
     * radiusX and radiusY copy radius only once, at construction, so later changes to radius leave
     * them as they were.
     */
    var radiusX = radius
    var radiusY = radius
    var shape = 0
    var ambientColor = Color.parseColor("#8C18171C")
    var spotColor = Color.parseColor("#8C6C6D72")
    var ambientAlpha = 0
    var cornerStyle = 0

    fun setUniformRadius(radius: Float) {
        this.setRadii(radius, radius)
    }

    fun setRadii(radiusX: Float, radiusY: Float) {
        this.radiusX = radiusX
        this.radiusY = radiusY
    }

    fun setColors(ambientColor: Int, spotColor: Int) {
        this.ambientColor = ambientColor
        this.spotColor = spotColor
    }

    fun setSpotColorCompat(spotColor: Int) {
        this.spotColor = spotColor
    }
}
