/*
 * Bundles the settings for a media picker built on the picture selection library: a Context,
 * pointX and pointY, a selection limit, a mode value and three optional library listeners. The
 * nested Builder starts from defaults, chained with* calls change its fields, and build passes the
 * current values into a new PickerConfig.
 */
package app.picker

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.interfaces.OnSelectFilterListener
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener

class PickerConfig(
    var context: Context,
    var pointX: Int,
    var pointY: Int,
    var maxSelect: Int,
    var selectMode: Int,
    var resultCallbackListener: OnResultCallbackListener<LocalMedia>?,
    var selectFilterListener: OnSelectFilterListener?,
    var selectLimitTipsListener: OnSelectLimitTipsListener?,
) {
    /**
     * As a data class, the Builder gets equals, hashCode and copy over all eight properties; unset
     * values stay 0 for the point and limit, 1 for selectMode, and null for listeners.
     */
    data class Builder(
        var context: Context,
        var pointX: Int = 0,
        var pointY: Int = 0,
        var maxSelect: Int = 0,
        var selectMode: Int = 1,
        var resultCallbackListener: OnResultCallbackListener<LocalMedia>? = null,
        var selectFilterListener: OnSelectFilterListener? = null,
        var selectLimitTipsListener: OnSelectLimitTipsListener? = null,
    ){
        /**
         * Each with* call returns this same Builder through apply, so calls chain; the listener
         * setters accept only non-null values.
         */
        fun withPointX(pointX: Int) = apply { this.pointX = pointX }
        fun withPointY(pointY: Int) = apply { this.pointY = pointY }
        fun withMaxSelect(maxSelect: Int) = apply { this.maxSelect = maxSelect }
        fun withSelectMode(selectMode: Int) = apply { this.selectMode = selectMode }
        fun withResultCallbackListener(resultCallbackListener: OnResultCallbackListener<LocalMedia>) = apply { this.resultCallbackListener = resultCallbackListener }
        fun withSelectFilterListener(selectFilterListener: OnSelectFilterListener) = apply { this.selectFilterListener = selectFilterListener }
        fun withSelectLimitTipsListener(selectLimitTipsListener: OnSelectLimitTipsListener) = apply { this.selectLimitTipsListener = selectLimitTipsListener }

        /**
         * Values are read when build runs, so later Builder changes leave an already built
         * PickerConfig as it was.
         */
        fun build() = PickerConfig(
            context,
            pointX,
            pointY,
            maxSelect,
            selectMode,
            resultCallbackListener,
            selectFilterListener,
            selectLimitTipsListener
        )
    }
}
