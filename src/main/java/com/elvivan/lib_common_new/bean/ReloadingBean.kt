package com.elvivan.lib_common_new.bean

import java.io.Serializable

/**
 * One scene material (/open/common/scene/material/list?sceneId=...): what it shows and where it
 * routes.
 */
class ReloadingBean : Serializable {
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
    var categoryId: Long = 0
    var storeType: String? = null
    var tags: String? = null
    var templateId: Long = 0
    var materialCategoryType: String? = null
    var pageFrom: Int = 0
    var specialId: String? = null
}
