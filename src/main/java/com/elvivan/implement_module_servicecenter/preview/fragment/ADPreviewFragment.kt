/*
 * Gives a preview page an empty full-size FrameLayout and, on each resume, moves into it the draw
 * ad view of the entity set through setEntity. setEntity has to come before onResume, or the page
 * stays empty.
 */
package com.elvivan.implement_module_servicecenter.preview.fragment

import adapter.MultipleFragmentImpl
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.lib_common_new.bean.PreviewInfoBean

/**
 * 素材预览的 draw 广告位（dataType -2）：页面显示时放上已加载的广告；广告由预览页加载，
 * 加载失败的页由预览页移除
 */
@Route(path = "/servicecenter/preview/ADPreviewFragment")
class ADPreviewFragment : Fragment(), MultipleFragmentImpl<PreviewInfoBean> {
    private var entity: PreviewInfoBean? = null

    override fun setEntity(entity: PreviewInfoBean) {
        this.entity = entity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onResume() {
        super.onResume()
        val adView = entity?.gmDrawAd?.adView ?: return
        val place = view as FrameLayout
        // A view can have only one parent, so the ad is removed from any other container before it
        // is added. When it is already here, nothing changes.
        if (adView.parent === place) return
        (adView.parent as? ViewGroup)?.removeView(adView)
        place.addView(adView)
    }
}
