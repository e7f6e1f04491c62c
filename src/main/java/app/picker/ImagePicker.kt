package app.picker

import android.app.Activity
import app.media.Client
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Picks up to [maxSelect] pictures from the gallery for a widget of [width] x [height] pixels and
 * hands them to [callback]. No crop engine is served, so the pictures come back as picked.
 */
object ImagePicker {
    fun openPicker(
        activity: Activity, width: Int, height: Int, maxSelect: Int,
        callback: OnResultCallbackListener<LocalMedia?>
    ) {
        @Suppress("UNCHECKED_CAST")
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(Client.createImageEngine())
            .setMaxSelectNum(maxSelect)
            .forResult(callback as OnResultCallbackListener<LocalMedia>)
    }
}
