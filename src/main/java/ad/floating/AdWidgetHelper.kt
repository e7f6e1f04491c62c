/*
 * Marks list items as ad-gated or not, based on how long ago the user last triggered an ad for
 * that item. `loadAdRecords` fetches the server interval config into the shared `validAdInfos`
 * cache. `fetchAdInfo` reads local ad records for one type. `dispatchItems` routes each item by
 * class to an `apply*` method, and that method matches records by id before `applyAdType` sets the
 * item's type flag in place. `requestCallRecord` reports an ad call and stores the server time as
 * the record's `updateTime`. `loadAdRecords` has to fill the cache before `fetchAdInfo` can change
 * anything; with no cache the items come back untouched.
 */
package ad.floating

import android.content.Context
import app.request.RequestBuilder
import mvp.BaseView
import callback.ListResultCallback
import com.blankj.utilcode.util.TimeUtils
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAdValidInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInfo
import com.talnovex.androidacts.lib_biz.bean.AdBean
import com.talnovex.androidacts.lib_biz.bean.AdDBBean
import widget.db.WidgetDbHelper

object AdWidgetHelper {

    // 广告类型常量
    const val AD_TYPE_1 = 1
    const val AD_TYPE_2 = 2
    const val AD_TYPE_3 = 3
    const val AD_TYPE_4 = 4

    // 缓存的有效广告信息
    @JvmStatic
    var validAdInfos: List<WiAdValidInfo>? = null

    /**
     * 广告数据结果回调接口
     */
    interface DataCallback {
        /**
         * Receives the same list object passed to `fetchAdInfo`, with matching items already
         * changed in place.
         */
        fun <T> onDataLoaded(list: List<T>?)
    }

    /**
     * 广告回调接口
     */
    interface AdCallback {
        fun onSuccess()
        /**
         * Default is a no-op, so implementers may override only `onSuccess`.
         */
        fun onFailure() {} // 可选实现
    }

    /**
     * 获取广告数据（通用方法）
     * @param context 上下文
     * @param adType 广告类型（AD_TYPE_1 到 AD_TYPE_4）
     * @param adItems 待处理的广告项列表
     * @param callback 数据加载完成回调
     */
    fun <T> fetchAdInfo(
        context: Context,
        adType: Int,
        adItems: List<T>?,
        callback: DataCallback?
    ) {
        // 异常检查
        if (adType == 0 || adItems == null || adItems.isEmpty()) {
            // For type 0, a null or empty list, or any type outside 1–4, the callback is never
            // invoked.
            return
        }

        // 检查广告类型是否有效
        if (adType == AD_TYPE_1 || adType == AD_TYPE_2 ||
            adType == AD_TYPE_3 || adType == AD_TYPE_4) {

            // 从数据库查询广告记录
            WidgetDbHelper.getInstance(context)
                .queryAdsByType(adType, object : ListResultCallback {
                    override fun onList(dataList: List<AdDBBean>) {
                        // 如果数据库返回空数据，直接回调原列表
                        if (dataList.isEmpty()) {
                            // No stored records means no item can match, so the list is returned
                            // unchanged.
                            callback?.onDataLoaded(adItems)
                            return
                        }
                        // 分发广告信息到各个项
                        dispatchItems(context, adType, adItems, dataList)
                        // Items were changed in place, so the caller gets back the reference it
                        // passed in.
                        callback?.onDataLoaded(adItems)
                    }

                    override fun onFailure() {
                        // A failed query still answers the caller with the unmodified list.
                        callback?.onDataLoaded(adItems)
                    }
                })
        }
    }

    /**
     * 分发广告项到具体数据类型
     */
    private fun <T> dispatchItems(
        context: Context,
        adType: Int,
        items: List<T>,
        adRecords: List<AdDBBean>
    ) {
        // Items of any other class are left as they are.
        for ((index, item) in items.withIndex()) {
            if (item is WiChildItemInfo) {
                applyChildItemAd(item, adRecords, adType)
            } else if (item is WiThemeConvertInfo) {
                applyThemeAd(item, adRecords, adType)
            } else if (item is WiEditInfo) {
                applyEditAd(item, adRecords, adType)
            }
        }
    }

    /**
     * 应用广告记录到桌面小部件子项
     */
    private fun applyChildItemAd(
        item: WiChildItemInfo,
        adRecords: List<AdDBBean>,
        adType: Int
    ) {
        // Only items flagged as advertising are considered.
        if (!item.isAdvertising) {
            return
        }

        // Every record with this id is applied in turn, so with duplicate ids the last matching
        // record decides the final flag.
        for (record in adRecords) {
            val itemId = record.itemId
            if (itemId != null && itemId == item.id) {
                // 检查更新时间
                val updateTime = record.updateTime
                // A null or blank time leaves the flag untouched, since `applyAdType` parses it as
                // a number.
                if (updateTime != null && !updateTime.isBlank()) {
                    applyAdType(record, item, adType)
                }
            }
        }
    }

    /**
     * 应用广告记录到主题转换信息
     */
    private fun applyThemeAd(
        item: WiThemeConvertInfo,
        adRecords: List<AdDBBean>,
        adType: Int
    ) {
        if (!item.isAdvertising) {
            return
        }

        for (record in adRecords) {
            val itemId = record.itemId
            // Same matching rule as for child items: the record id must equal the item id.
            if (itemId != null && itemId == item.id) {
                // 检查更新时间
                val updateTime = record.updateTime
                if (updateTime != null && !updateTime.isBlank()) {
                    applyAdType(record, item, adType)
                }
            }
        }
    }

    /**
     * 加载有效广告配置（从网络）
     */
    fun loadAdRecords(mView: BaseView) {
        // The result arrives on the main thread and is tied to the view's lifecycle; errors are
        // dropped and the cache is kept.
        RequestBuilder.get("open/widget/advincentiverecord/list")
            .asResponseList(WiAdValidInfo::class.java)
            .to(RxLife.toMain(mView.bindLifecycleOwner()))
            .subscribe({ result ->
                storeAdInfos(result)
            }, { throwable ->
                ignoreError(throwable)
            })
    }

    /**
     * 调用广告记录（从服务器获取最新数据）
     */
    fun requestCallRecord(
        mView: BaseView,
        bean: AdBean.Builder,
        adCallback: AdCallback?
    ) {
        RequestBuilder.post("open/widget/advincentiverecord/call")
            .asResponse(String::class.java)
            .to(RxLife.toMain(mView.bindLifecycleOwner()))
            .subscribe({ serverTime: String ->
                if (!serverTime.isBlank()) {
                    // `onSuccess` fires before the record is saved; a blank server time triggers
                    // neither callback nor save.
                    adCallback?.onSuccess()
                    // 更新数据库中的广告记录时间
                    WidgetDbHelper.getInstance(mView.myContext)
                        .saveAdBean(bean.setUpdateTime(serverTime).build())
                }
            }, { throwable ->
                adCallback?.onFailure()
            })
    }

    /**
     * 存储广告信息（非空时覆盖缓存）
     */
    private fun storeAdInfos(infos: List<WiAdValidInfo>) {
        // An empty response keeps the previous cache rather than clearing it.
        if (!infos.isEmpty()) {
            validAdInfos = infos
        }
    }

    /**
     * 应用广告类型到具体信息
     */
    private fun applyAdType(
        record: AdDBBean,
        info: Any,
        adType: Int
    ) {
        // Works on a snapshot of the cache, so a concurrent reload does not affect this pass.
        val adInfo = validAdInfos
        if (adInfo == null || adInfo.isEmpty()) {
            return
        }

        // 过滤特定类型的广告
        val filteredList = adInfo.filter { adInfoItem ->
            adInfoItem.type?.toInt() == adType
        }

        // With no config entry for this type, the item's flag is left unchanged.
        if (filteredList.isEmpty()) {
            return
        }

        val currentTime = System.currentTimeMillis()
        // The callers already checked this for null and blank; a non-numeric string makes `toLong`
        // throw.
        val updateTime = record.updateTime!!

        // 计算时间差（毫秒转秒）
        val diff = TimeUtils.getTimeSpan(currentTime, updateTime.toLong(), 1000)

        // Only the first matching config's `intervalTime` is used, and it is compared in whole
        // seconds. Example: now 1,000,000 ms and update 400,000 ms give 600 s. With an interval of
        // 300 the flag becomes "2"; with 600 it is not greater, so it becomes "1".
        if (diff > filteredList[0].intervalTime) {
            when (info) {
                is WiChildItemInfo -> info.wallpaperType = "2"
                is WiThemeConvertInfo -> info.wallpaperType = "2"
                is WiEditInfo -> info.componentType = "2"
            }
        } else {
            // An elapsed time at or under the interval gives "1".
            when (info) {
                is WiChildItemInfo -> info.wallpaperType = "1"
                is WiThemeConvertInfo -> info.wallpaperType = "1"
                is WiEditInfo -> info.componentType = "1"
            }
        }
    }

    /**
     * 应用广告到编辑信息
     */
    fun applyEditAd(
        item: WiEditInfo,
        adRecords: List<AdDBBean>,
        adType: Int
    ) {
        // Edit items use their own flag, `isComAdvertising`, instead of `isAdvertising`.
        if (!item.isComAdvertising) {
            return
        }

        for (record in adRecords) {
            val itemId = record.itemId
            // The numeric `componentId` is compared by its string form, so 42 matches the record
            // id "42".
            if (itemId != null && itemId == item.componentId.toString()) {
                // 检查更新时间
                val updateTime = record.updateTime
                if (updateTime != null && !updateTime.isBlank()) {
                    applyAdType(record, item, adType)
                }
            }
        }
    }

    /**
     * 错误处理
     */
    private fun ignoreError(throwable: Throwable?) {
        // 忽略错误
    }
}
