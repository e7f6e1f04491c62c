package selector

import app.media.Client
import app.picker.PickerConfig
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig

/** Opens PictureSelector's gallery as a PickerConfig describes (selectMode 1 pictures, 2 videos). */
object MediaSelector {
    fun open(config: PickerConfig) {
        PictureSelector.create(config.context)
            .openGallery(config.selectMode)
            .setImageEngine(Client.createImageEngine())
            .setSelectionMode(if (config.maxSelect > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .setMaxSelectNum(config.maxSelect)
            .setSelectFilterListener(config.selectFilterListener)
            .setSelectLimitTipsListener(config.selectLimitTipsListener)
            .forResult(config.resultCallbackListener)
    }

    /** True when a file of size bytes is no larger than limit bytes. */
    fun isWithinLimit(size: Long, limit: Long): Boolean = size <= limit
}
