/*
 * Shows one guide page as a full-size ImageView cropped to fill. The image is the showImage of the
 * ReloadingBean stored as a Serializable under "guidePageBean" in the arguments.
 */
package com.elvivan.implement_module_servicecenter.entrance.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.lib_common_new.bean.ReloadingBean
import image.load

/**
 * 引导页的一页：整页显示该页素材的图片（参数 guidePageBean）
 */
@Route(path = "/servicecenter/entrance/GuidePageFragment")
class GuidePageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // as? yields null, rather than throwing, when the arguments or the key are missing or hold
        // another type; load then gets null.
        val bean = arguments?.getSerializable("guidePageBean") as? ReloadingBean
        (view as ImageView).load(bean?.showImage)
    }
}
