/*
 * A material that is both Serializable and Parcelable. The Parcelable side writes the whole object
 * as one Serializable, and CREATOR reads it back, so both paths carry the same fields.
 * jumpToAnyWhereWithRoute puts this bean under "data", merges in any extra bundle, and navigates
 * to realRoutePath.
 */
package com.elvivan.lib_common_new.bean

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import java.io.Serializable

/**
 * One scene material (/open/common/scene/material/list?sceneId=...): what it shows and where it
 * routes.
 */
class ReloadingBean : Serializable, Parcelable {
    var coverImage: String? = null
    var materialType: String? = null
    /** 引导页等列表里当前选中的一项 */
    var checked: Boolean = false

    /** 打开这一项的路由页，页面以 "data" 拿到这一项 */
    fun jumpToAnyWhereWithRoute(context: Context, bundle: Bundle? = null, finishCurrent: Boolean = false) {
        val args = bundleOf("data" to this)
        // The caller's bundle is merged last, so a "data" key in it replaces this bean.
        bundle?.let { args.putAll(it) }
        router.RouterUtils.navigate(context, realRoutePath, args, finishCurrent)
    }

    override fun describeContents(): Int = 0

    /**
     * Writing the object as a Serializable means every field goes through Java serialization, not
     * field-by-field parceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object CREATOR : Parcelable.Creator<ReloadingBean> {
        // The cast assumes the parcel holds a ReloadingBean written by writeToParcel.
        override fun createFromParcel(source: Parcel): ReloadingBean = source.readSerializable() as ReloadingBean

        override fun newArray(size: Int): Array<ReloadingBean?> = arrayOfNulls(size)
    }

    var materialId: Long = 0
    var name: String? = null
    var showImage: String = ""
    /** Local file the showImage was downloaded to. */
    var imageDesPath: String? = null
    var realRoutePath: String? = null
    /** 路由原文，带参数（如场景 1027 的图片地址） */
    var routePath: String? = null
    var routeParamId: String? = null
    var functionId: Long = 0
    /**
     * SenceListFragment sets this from its tabId before routing.
     */
    var categoryId: Long = 0
    var storeType: String? = null
    var tags: String? = null
    var templateId: Long = 0
    var materialCategoryType: String? = null
    /**
     * SenceListFragment sets this to 1 when a material is opened from a category list.
     */
    var pageFrom: Int = 0
    var specialId: String? = null
}
