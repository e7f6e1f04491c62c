/*
 * Shows a material's image across the whole page. setEntity must be called before the view is
 * created, because onViewCreated loads reloadingBean.showImage from the stored entity into the
 * ImageView. The view is built in code instead of from a layout.
 */
package com.elvivan.implement_module_changeface.preview.fragment

import adapter.MultipleFragmentImpl
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.lib_common_new.bean.PreviewInfoBean
import image.load

/**
 * 素材预览的图片页（dataType -5）：整页显示素材的图片
 */
@Route(path = "/changeFace/preview/PicPreviewFragment")
class PicPreviewFragment : Fragment(), MultipleFragmentImpl<PreviewInfoBean> {
    private var entity: PreviewInfoBean? = null

    override fun setEntity(entity: PreviewInfoBean) {
        this.entity = entity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            // CENTER_CROP fills the page while keeping the image's aspect ratio, so the parts that
            // overflow are cut off.
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as ImageView).load(entity?.reloadingBean?.showImage)
    }
}
