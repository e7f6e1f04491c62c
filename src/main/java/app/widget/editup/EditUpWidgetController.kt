/*
 * Receives edit callbacks for the widget item shown on the current ViewPager2 page, writes each
 * chosen value into the adapter's item at that position, and reports the change to the
 * DataListener with one of the companion's update keys. Callers are expected to run setAdapter and
 * setViewPager, so the current page is known, then replaceItems, which fills a snapshot of the
 * starting values, and setDataListener, which receives the notifications; many handlers do nothing
 * while that snapshot is empty. Image choices go through FloatingAd.show first and, only on its
 * success callback, through ImagePicker.openPicker with sizes taken from mode. Colors arrive
 * either directly or through a WiColorPickerDialog opened with an update key, which
 * onColorSelected later switches on. The reset handlers rebuild background, border or text colors
 * from the snapshot.
 */
package app.widget.editup

import ad.floating.FloatingAd
import android.text.Editable
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.picker.ImagePicker
import app.widget.WidgetSizes
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiEditUpAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiCityInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiColorPickerDialog
import listener.DataListener
import widget.db.WidgetDb

/**
 * Acts as both the edit callback and the color dialog's listener, so each dialog opened here
 * reports its choice back into this same instance together with the key it was opened with.
 */
class EditUpWidgetController(mActivity: AppCompatActivity) : EditWidgetCallback,
    WiColorPickerDialog.OnColorSelectedListener {
    /**
     * Every handler that shows a dialog or the picker unwraps this with !!, so the activity must
     * still be set when those handlers run.
     */
    private var activity: AppCompatActivity? = mActivity
    private var listener: DataListener? = null
    /**
     * Reads 0 until both the adapter and the pager are set, and after that the pager's current
     * page. Handlers read it once and use that index for both the adapter item and the snapshot.
     */
    val currentPosition: Int
        get() = if (adapter == null || viewPager == null) 0 else viewPager!!.currentItem

    private var viewPager: ViewPager2? = null
    private var adapter: WiEditUpAdapter? = null
    /**
     * Width and height arguments that onPreviewShown and onSaveClicked pass to the picker; only
     * the mode setter changes them.
     */
    private var primaryCode = 0
    private var secondaryCode = 0

    // Copies of the original items, used to restore values after a delete
    private var items = ArrayList<WiEditUpInfo>()

    // The preview mode decides the image size requested from the picker
    var mode: String? = "0"
        set(value) {
            field = value

            // Any value other than "1" or "2", null included, takes the same pair as "0"; for
            // example, mode = "2" selects dimen152b and dimen152c.
            when (value) {
                "0" -> {
                    primaryCode = WidgetSizes.WidgetDpSizes.dimen325a
                    secondaryCode = WidgetSizes.WidgetDpSizes.dimen152a
                }
                "1" -> {
                    primaryCode = WidgetSizes.WidgetDpSizes.dimen325b
                    secondaryCode = WidgetSizes.WidgetDpSizes.dimen341
                }
                "2" -> {
                    primaryCode = WidgetSizes.WidgetDpSizes.dimen152b
                    secondaryCode = WidgetSizes.WidgetDpSizes.dimen152c
                }
                else -> {
                    primaryCode = WidgetSizes.WidgetDpSizes.dimen325a
                    secondaryCode = WidgetSizes.WidgetDpSizes.dimen152a
                }
            }
        }

    /**
     * Each key is passed as the second argument of onValueUpdated so the listener can tell which
     * field changed; BG_COLOR_UPDATE, COLOR_UPDATE and BORDER_COLOR_UPDATE also serve as the
     * dialog type that onColorSelected switches on.
     */
    companion object {
        const val BG_IMG_UPDATE = "UPDATE_BG_IMG"
        const val BG_COLOR_UPDATE = "UPDATE_BG_COLOR"
        const val BORDER_COLOR_UPDATE = "UPDATE_BORDER_COLOR"
        const val COLOR_UPDATE = "UPDATE_COLOR"
        const val SEEKBAR_TEMPERATURE_UPDATE = "UPDATE_SEEKBAR_TEMPERATURE"
        const val SEEKBAR_ALPHA_UPDATE = "UPDATE_SEEKBAR_ALPHA"
        const val BG_DELETE_UPDATE = "UPDATE_BG_DELETE"
        const val BORDER_DELETE_UPDATE = "UPDATE_BORDER_DELETE"
        const val COLOR_DELETE_UPDATE = "UPDATE_COLOR_DELETE"
        const val TIME_RESET_UPDATE = "UPDATE_TIME_RESET"
        const val SEEKBAR_TEXT_SIZE_UPDATE = "UPDATE_SEEKBAR_TEXT_SIZE"
        const val LOOP_TIME_UPDATE = "UPDATE_LOOP_TIME"
        const val ONLINE_TIME_UPDATE = "UPDATE_ONLINE_TIME"
        const val OFFLINE_TIME_UPDATE = "UPDATE_OFFLINE_TIME"
        const val INPUT_TITLE_UPDATE = "UPDATE_INPUT_TITLE"
        const val INPUT_SUB_TITLE_UPDATE = "UPDATE_INPUT_SUB_TITLE"
        const val DATE_MILLIS_UPDATE = "UPDATE_DATE_MILLIS"
        const val SELECT_IMG_UPDATE = "UPDATE_SELECT_IMG"
        const val CONTENT_IMG_UPDATE = "UPDATE_CONTENT_IMG"
        const val BORDER_IMG_UPDATE = "UPDATE_BORDER_IMG"
        const val STYLE_UPDATE = "UPDATE_STYLE"
        const val FONT_UPDATE = "UPDATE_FONT"
        const val MUSIC_UPDATE = "UPDATE_MUSIC"
        const val APP_NAME_UPDATE = "UPDATE_APP_NAME"
        const val APP_ICON_UPDATE = "UPDATE_APP_ICON"
        const val SELECT_OPTION_UPDATE = "UPDATE_SELECT_OPTION"
        const val MATTERS_UPDATE = "UPDATE_MATTERS"
        const val SELECT_WORKDAY_UPDATE = "UPDATE_SELECT_WORKDAY"
    }

    /**
     * The value goes into autoSize, yet the listener is told SEEKBAR_TEXT_SIZE_UPDATE; nothing
     * happens while the snapshot is empty.
     */
    override fun onTypeChanged(type: Int) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            val itemInfo = adapter?.getItem(position)
            itemInfo?.autoSize = type
            listener?.onValueUpdated(position, SEEKBAR_TEXT_SIZE_UPDATE)
        }
    }

    /**
     * A null time is stored as is; only the item on the current page changes.
     */
    override fun onIdSelected(time: Long?) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            val itemInfo = adapter?.getItem(position)
            itemInfo?.loopTime = time
            listener?.onValueUpdated(position, LOOP_TIME_UPDATE)
        }
    }

    /**
     * Sets the background image: the picker opens only after FloatingAd reports success, and both
     * fail and a cancelled picker leave the item untouched.
     */
    override fun onPreviewShown() {
        FloatingAd.show(activity?.supportFragmentManager!!, object : FloatingAd.Callback {
            public override fun success() {
                ImagePicker.openPicker(activity!!,
                    primaryCode,
                    secondaryCode,
                    1,
                    object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: ArrayList<LocalMedia?>?) {
                            // The position is read when the result arrives, so if the page changed
                            // while the picker was open, the image goes to the page showing at
                            // that moment.
                            val position = currentPosition
                            var imgPath: String? = null
                            // Inside result?.let, it is the result list and not the item, so
                            // imgPath carries the first entry's path out to the outer item; a null
                            // result stores null as bgImage.
                            adapter?.getItem(position)?.let {
                                result?.let {
                                    imgPath = it.get(0)?.availablePath
                                }
                                it.bgImage = imgPath
                            }
                            // Clearing the color, and for type 100 the style image, leaves the
                            // picked image as the only background source.
                            clearBgColor()
                            clearStyleImageForType()
                            listener?.onValueUpdated(position, BG_IMG_UPDATE)
                        }

                        override fun onCancel() {}
                    })
            }

            public override fun fail() {}
        })
    }

    fun setAdapter(adapter: WiEditUpAdapter) {
        this.adapter = adapter
    }

    fun setViewPager(viewPagerTab: ViewPager2) {
        viewPager = viewPagerTab
    }

    /**
     * Stores the string as onLineTime and notifies with ONLINE_TIME_UPDATE.
     */
    override fun onNoteChanged(timeInMillis: String) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            val itemInfo = adapter?.getItem(position)
            itemInfo?.onLineTime = timeInMillis
            listener?.onValueUpdated(position, ONLINE_TIME_UPDATE)
        }
    }

    fun setDataListener(dataListener: DataListener) {
        listener = dataListener
    }

    /**
     * The dialog is opened with COLOR_UPDATE, so the chosen color later lands in titleColor
     * through onColorSelected.
     */
    override fun onRefreshList() {
        val supportFragmentManager = activity!!.supportFragmentManager
        val newInstance = WiColorPickerDialog.newInstance()
        newInstance.setOnColorSelectedListener(this, COLOR_UPDATE)
        newInstance.show(supportFragmentManager, "dialog")
    }

    /**
     * Has no snapshot guard; a type matching no branch changes nothing but is still passed to the
     * listener. A background color clears the background image and a border color clears the
     * border image, while a title color clears nothing.
     */
    override fun onColorSelected(color: String?, type: String) {
        val position = currentPosition
        when (type) {
            BG_COLOR_UPDATE -> {
                adapter?.getItem(position)?.bgColor = color
                clearBgImage()
            }
            COLOR_UPDATE -> adapter?.getItem(position)?.titleColor = color
            BORDER_COLOR_UPDATE -> {
                adapter?.getItem(position)?.borderColor = color
                clearBorderImage()
            }
        }
        listener?.onValueUpdated(position, type)
    }

    /**
     * Stores the alpha value on the current item and notifies with SEEKBAR_ALPHA_UPDATE; nothing
     * happens while the snapshot is empty.
     */
    override fun onColorSelected(alpha: Int) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            val itemInfo = adapter?.getItem(position)
            itemInfo?.alpha = alpha
            listener?.onValueUpdated(position, SEEKBAR_ALPHA_UPDATE)
        }
    }

    /**
     * These helpers look up currentPosition again on each call and write an empty string into the
     * named field; callers invoke them on the same page they are editing.
     */
    fun clearBgImage() {
        adapter?.getItem(currentPosition)?.bgImage = ""
    }

    fun clearBorderImage() {
        adapter?.getItem(currentPosition)?.borderImage = ""
    }

    fun clearBorderColor() {
        adapter?.getItem(currentPosition)?.borderColor = ""
    }

    fun clearBgColor() {
        adapter?.getItem(currentPosition)?.bgColor = ""
    }

    fun clearStyleImage() {
        adapter?.getItem(currentPosition)?.styleLocalImage = ""
    }

    /**
     * Only items whose type is 100 lose their style image; every other type keeps it.
     */
    fun clearStyleImageForType() {
        val type = adapter?.getItem(currentPosition)?.type
        if (type == 100) {
            clearStyleImage()
        }
    }

    /**
     * Sets the border image with the same ad-then-picker flow and mode sizes as onPreviewShown,
     * then clears only the border color.
     */
    override fun onSaveClicked() {
        FloatingAd.show(activity?.supportFragmentManager!!, object : FloatingAd.Callback {
            public override fun success() {
                ImagePicker.openPicker(activity!!,
                    primaryCode,
                    secondaryCode,
                    1,
                    object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: ArrayList<LocalMedia?>?) {
                            val position = currentPosition
                            var imgPath: String? = null
                            adapter?.getItem(position)?.let {
                                result?.let {
                                    imgPath = it.get(0)?.availablePath
                                }
                                it.borderImage = imgPath
                            }
                            clearBorderColor()
                            listener?.onValueUpdated(position, BORDER_IMG_UPDATE)
                        }

                        override fun onCancel() {}
                    })
            }

            public override fun fail() {}
        })
    }

    /**
     * Same flow, but the caller's width and height replace the mode codes; the picked path goes to
     * contentLocalImage and no other field is cleared.
     */
    override fun onSizeChanged(width: Int, height: Int) {
        FloatingAd.show(activity?.supportFragmentManager!!, object : FloatingAd.Callback {
            public override fun success() {
                ImagePicker.openPicker(activity!!,
                    width,
                    height,
                    1,
                    object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: ArrayList<LocalMedia?>?) {
                            val position = currentPosition
                            var imgPath: String? = null
                            adapter?.getItem(position)?.let {
                                result?.let {
                                    imgPath = it.get(0)?.availablePath
                                }
                                it.contentLocalImage = imgPath
                            }
                            listener?.onValueUpdated(position, CONTENT_IMG_UPDATE)
                        }

                        override fun onCancel() {}
                    })
            }

            public override fun fail() {}
        })
    }

    /**
     * The dialog is opened with BORDER_COLOR_UPDATE, so the choice lands in borderColor and clears
     * the border image.
     */
    override fun onRetryClicked() {
        val supportFragmentManager = activity!!.supportFragmentManager
        val newInstance = WiColorPickerDialog.newInstance()
        newInstance.setOnColorSelectedListener(this, BORDER_COLOR_UPDATE)
        newInstance.show(supportFragmentManager, "dialog")
    }

    /**
     * Clears both border fields before checking the snapshot, so with an empty snapshot the border
     * is wiped but no update is sent.
     */
    override fun onCancelClicked() {
        val position = currentPosition
        clearBorderColor()
        clearBorderImage()
        if (items.isNotEmpty()) {
            // items[position] uses the pager position as an index into the snapshot, so the
            // snapshot must line up with the adapter's pages. A color wins over an image: with
            // snapshot borderColor "" and borderImage "a.png", the item ends with only borderImage
            // "a.png".
            val borderColor = items[position].borderColor
            var itemInfo: WiEditUpInfo?
            if (!borderColor.isNullOrBlank()) {
                itemInfo = adapter?.getItem(position)
                itemInfo?.borderColor = items[position].borderColor
            } else {
                val borderImage = items[position].borderImage
                if (!borderImage.isNullOrBlank()) {
                    itemInfo = adapter?.getItem(position)
                    itemInfo?.borderImage = items[position].borderImage
                }
            }
            listener?.onValueUpdated(position, BORDER_DELETE_UPDATE)
        }
    }

    /**
     * The dialog is opened with BG_COLOR_UPDATE, so the choice goes to bgColor and clears the
     * background image.
     */
    override fun onAppSelectionCleared() {
        val supportFragmentManager = activity!!.supportFragmentManager
        val newInstance = WiColorPickerDialog.newInstance()
        newInstance.setOnColorSelectedListener(this, BG_COLOR_UPDATE)
        newInstance.show(supportFragmentManager, "dialog")
    }

    /**
     * Restores the background with the priority color, then image, then style image, taking the
     * first non-blank one from the snapshot. The style image is not cleared first, so it stays
     * unless restored.
     */
    override fun onAddClicked() {
        val position = currentPosition
        clearBgColor()
        clearBgImage()
        if (items.isNotEmpty()) {
            val bgColor = items[position].bgColor
            var itemInfo: WiEditUpInfo?
            if (!bgColor.isNullOrBlank()) {
                itemInfo = adapter?.getItem(position)
                itemInfo?.bgColor = items[position].bgColor
            } else {
                val bgImage = items[position].bgImage
                if (!bgImage.isNullOrBlank()) {
                    itemInfo = adapter?.getItem(position)
                    itemInfo?.bgImage = items[position].bgImage
                } else {
                    val styleImage = items[position].styleLocalImage
                    if (!styleImage.isNullOrBlank()) {
                        itemInfo = adapter?.getItem(position)
                        itemInfo?.styleLocalImage = items[position].styleLocalImage
                    }
                }
            }
            listener?.onValueUpdated(position, BG_DELETE_UPDATE)
        }
    }

    /**
     * Builds new WiEditUpInfo objects field by field, so later writes to the passed objects'
     * string fields do not reach the snapshot. imgList and optionList are copied as references and
     * stay shared, and fields absent from this list, such as type or dateMillis, are not copied.
     */
    fun replaceItems(tabList: List<WiEditUpInfo>) {
        items.clear()
        if (tabList.isNotEmpty()) {
            for (index in 0 until tabList.size) {
                val info = tabList[index]
                val itemInfo = WiEditUpInfo()
                itemInfo.bgColor = info.bgColor
                itemInfo.borderColor = info.borderColor
                itemInfo.music = info.music
                itemInfo.titleColor = info.titleColor
                itemInfo.title = info.title
                itemInfo.subTitle = info.subTitle
                itemInfo.titleFont = info.titleFont
                itemInfo.subTitleFont = info.subTitleFont
                itemInfo.content = info.content
                itemInfo.borderImage = info.borderImage
                itemInfo.bgImage = info.bgImage
                itemInfo.id = info.id
                itemInfo.subTitleColor = info.subTitleColor
                itemInfo.selected = info.selected
                itemInfo.styleLocalImage = info.styleLocalImage
                itemInfo.contentLocalImage = info.contentLocalImage
                itemInfo.selected = info.selected
                itemInfo.loopTime = info.loopTime
                itemInfo.temperture = info.temperture
                itemInfo.selected = info.selected
                itemInfo.imgList = info.imgList
                itemInfo.optionList = info.optionList
                items.add(itemInfo)
            }
        }
    }

    /**
     * A null or blank url falls back to the snapshot's bgImage; for example, url "" restores the
     * starting image, while "b.png" stores "b.png".
     */
    override fun onUrlChanged(url: String?) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            val value = if (url.isNullOrBlank()) items[position].bgImage else url
            val itemInfo = adapter?.getItem(position)
            itemInfo?.bgImage = value
            listener?.onValueUpdated(position, SELECT_IMG_UPDATE)
        }
    }

    /**
     * A time of 0 stands for the current moment, so time = 0L stores System.currentTimeMillis();
     * isReset goes to timeRepeatIndex, and both writes lead to a single DATE_MILLIS_UPDATE.
     */
    override fun onTimeSelected(time: Long, isReset: Int) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            val itemInfo = adapter?.getItem(position)
            itemInfo?.dateMillis = if (time == 0L) System.currentTimeMillis() else time
            val itemInfo1 = adapter?.getItem(position)
            itemInfo1?.timeRepeatIndex = isReset
            listener?.onValueUpdated(position, DATE_MILLIS_UPDATE)
        }
    }

    /**
     * Stores the text as the item's title and notifies with INPUT_TITLE_UPDATE.
     */
    override fun onEndTimeChanged(editable: Editable?) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            val itemInfo = adapter?.getItem(position)
            itemInfo?.title = editable.toString()
            listener?.onValueUpdated(position, INPUT_TITLE_UPDATE)
        }
    }

    /**
     * The notification is posted on the pager 10 ms later, using the position captured before the
     * delay; when viewPager is null the subtitle is still stored, but no notification is sent.
     */
    override fun onStartTimeChanged(editable: Editable?) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            val itemInfo = adapter?.getItem(position)
            itemInfo?.subTitle = editable.toString()
            viewPager?.postDelayed({ listener?.onValueUpdated(position, INPUT_SUB_TITLE_UPDATE) },
                10L)
        }
    }

    /**
     * Stores the string as offLineTime and notifies with OFFLINE_TIME_UPDATE.
     */
    override fun onNameInput(timeInMillis: String) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            val itemInfo = adapter?.getItem(position)
            itemInfo?.offLineTime = timeInMillis
            listener?.onValueUpdated(position, OFFLINE_TIME_UPDATE)
        }
    }

    /**
     * Has no snapshot guard and writes the string straight into titleColor.
     */
    override fun onTextChanged(str: String) {
        val position = currentPosition
        val itemInfo = adapter?.getItem(position)
        itemInfo?.titleColor = str
        listener?.onValueUpdated(position, COLOR_UPDATE)
    }

    /**
     * Does the same as the background branch of onColorSelected, and also clears the style image
     * for type 100.
     */
    override fun onLocationChanged(str: String) {
        val position = currentPosition
        val itemInfo = adapter?.getItem(position)
        itemInfo?.bgColor = str
        clearBgImage()
        clearStyleImageForType()
        listener?.onValueUpdated(position, BG_COLOR_UPDATE)
    }

    /**
     * The border image is cleared before the color is written, so the new color is the only border
     * source.
     */
    override fun onTitleChanged(str: String) {
        val position = currentPosition
        clearBorderImage()
        val itemInfo = adapter?.getItem(position)
        itemInfo?.borderColor = str
        listener?.onValueUpdated(position, BORDER_COLOR_UPDATE)
    }

    /**
     * Stores the value in the temperture field and notifies with SEEKBAR_TEMPERATURE_UPDATE.
     */
    override fun onPageChanged(temperature: Int) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            val itemInfo = adapter?.getItem(position)
            itemInfo?.temperture = temperature
            listener?.onValueUpdated(position, SEEKBAR_TEMPERATURE_UPDATE)
        }
    }

    /**
     * For type 100, the background image and color are cleared first. The same itemValue then goes
     * into both styleLocalImage and contentLocalImage, and a null info writes null into both.
     */
    override fun onPropertyEdited(info: WiEditItemProPertyInfo?) {
        val position = currentPosition
        if (items.isNotEmpty()) {
            val itemInfo = adapter?.getItem(position)
            val type = itemInfo?.type
            if (type == 100) {
                clearBgImage()
                clearBgColor()
            }
            adapter?.getItem(position)?.styleLocalImage = info?.itemValue
            adapter?.getItem(position)?.contentLocalImage = info?.itemValue
            listener?.onValueUpdated(position, STYLE_UPDATE)
        }
    }

    /**
     * Looks up the font by the entry's itemValue through WidgetDb.client and stores whatever
     * findFont returns in titleFont.
     */
    override fun onPropertyDeleted(info: WiEditItemProPertyInfo?) {
        val position = currentPosition
        val itemInfo = adapter?.getItem(position)
        itemInfo?.titleFont = WidgetDb.client.findFont(info?.itemValue)
        listener?.onValueUpdated(position, FONT_UPDATE)
    }

    /**
     * Same lookup pattern as the font handler, using findMusic, with the result stored in music.
     */
    override fun onPropertyClicked(info: WiEditItemProPertyInfo?) {
        val position = currentPosition
        val itemInfo = adapter?.getItem(position)
        itemInfo?.music = WidgetDb.client.findMusic(info?.itemValue)
        listener?.onValueUpdated(position, MUSIC_UPDATE)
    }

    /**
     * Copies three fields from the chosen app onto the current item and sends a single
     * APP_NAME_UPDATE.
     */
    override fun onAppSelected(item: WiAppInfo) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            adapter?.getItem(position)?.appName = item.appName
            adapter?.getItem(position)?.packageName = item.packageName
            adapter?.getItem(position)?.openUrl = item.openUrl
            listener?.onValueUpdated(position, APP_NAME_UPDATE)
        }
    }

    /**
     * Stores powerStatus on the current item, reported under APP_ICON_UPDATE.
     */
    override fun onPositionRemoved(powerStatus: Int) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            adapter?.getItem(position)?.powerStatus = powerStatus
            listener?.onValueUpdated(position, APP_ICON_UPDATE)
        }
    }

    /**
     * Collects each entry's itemValue in order; for example, values "a" and "b" produce optionList
     * ["a", "b"]. An empty itemList leaves optionList as it is and sends nothing.
     */
    override fun onPropertiesLoaded(itemList: MutableList<WiEditItemProPertyInfo>) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            if (itemList.isNotEmpty()) {
                val strings: MutableList<String?> = ArrayList()

                for (typeName in itemList) {
                    strings.addAll(listOf(typeName.itemValue))
                }
                adapter?.getItem(position)?.optionList = strings
                listener?.onValueUpdated(position, SELECT_OPTION_UPDATE)
            }
        }
    }

    override fun onToDoListLoaded(itemList: MutableList<WiEditToDoInfo?>) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            adapter?.getItem(position)?.todoList = itemList
            listener?.onValueUpdated(position, MATTERS_UPDATE)
        }
    }

    /**
     * Changes the caller's list: an empty list gets the snapshot's bgImage, or "" when that is
     * null, as its single entry. This handler sends no update.
     */
    override fun onIconsLoaded(newList: MutableList<String>) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            if (newList.isEmpty()) newList.add(items[position].bgImage ?: "")
            adapter?.getItem(position)?.imgList = newList
        }
    }

    /**
     * Stores the passed list as itemSelectList and notifies with SEEKBAR_WORKDAY_UPDATE.
     */
    override fun onNamesLoaded(itemSelectList: MutableList<String>) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            adapter?.getItem(position)?.itemSelectList = itemSelectList
            listener?.onValueUpdated(position, SELECT_WORKDAY_UPDATE)
        }
    }

    /**
     * Passes the call straight to the listener, using the caller's position rather than
     * currentPosition, and leaves the item unchanged.
     */
    override fun onCityPicked(
        typeInfo: WiTypeInfo?,
        info: WiCityInfo,
        position: Int
    ) {
        listener?.onCityPicked(typeInfo, info, position)
    }

    /**
     * Only isReset is stored, as timeRepeatIndex.
     */
    override fun onLineStatusChanged(isLine: Int, isReset: Int) {
        if (items.isNotEmpty()) {
            val position = currentPosition
            adapter?.getItem(position)?.timeRepeatIndex = isReset
            listener?.onValueUpdated(position, TIME_RESET_UPDATE)
        }
    }

    /**
     * Restores the title and subtitle colors separately, each only when the snapshot value is not
     * blank; a blank snapshot value leaves the current color in place, and COLOR_DELETE_UPDATE is
     * sent either way.
     */
    override fun onSyncStarted() {
        val position = currentPosition
        if (items.isNotEmpty()) {
            val titleColor = items[position].titleColor
            var itemInfo: WiEditUpInfo?
            if (!titleColor.isNullOrBlank()) {
                itemInfo = adapter?.getItem(position)
                itemInfo?.titleColor = items[position].titleColor
            }
            val subTitleColor = items[position].subTitleColor
            if (!subTitleColor.isNullOrBlank()) {
                itemInfo = adapter?.getItem(position)
                itemInfo?.subTitleColor = items[position].subTitleColor
            }
            listener?.onValueUpdated(position, COLOR_DELETE_UPDATE)
        }
    }

    /**
     * Changes no item and sends no update.
     */
    override fun onDeleteClicked() {}
}
