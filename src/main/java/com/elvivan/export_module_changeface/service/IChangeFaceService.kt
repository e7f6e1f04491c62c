/*
 * ARouter provider contract for the face-change feature; callers obtain an implementation through
 * ARouter and see only these signatures.
 */
package com.elvivan.export_module_changeface.service

import launcher.WiBindingHelper
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 变脸服务接口
 */
interface IChangeFaceService : IProvider {

    // 变脸是不是开启
    fun isChangeFaceEnabled(): Boolean

    // 开始变脸
    fun startChangeFace(fragment: Fragment, containerViewId: Int)
    fun setFaceChangeEnabled(show: Boolean)
    fun clearFaceCache()
    fun saveFaceImage( faceImagePath: String)
    fun getFaceImagePath(): String?
    fun refreshFaceList()
    /**
     * onResult is optional and defaults to null, so callers may leave it out.
     */
    fun setFaceWallPaper(wiBindingHelper: WiBindingHelper, onResult: (() -> Unit)? = null)
}
