/*
 * Builds and shows three setups of GuideDialogFragment, each set up through setters before show is
 * called with the tag "dialog". The first and slide guides are gated by flags read from and
 * written to AppSettings, imported here as LogUtils, so once a flag is set, later calls skip that
 * guide. The click guide has no gate.
 */
package ad.floating

import androidx.fragment.app.FragmentManager
import app.core.AppSettings as LogUtils
import com.talnovex.androidacts.lib_biz.R
import com.talnovex.androidacts.lib_biz.widget.dialog.GuideDialogFragment

/**
 * 新手引导弹窗集合。
 * 统一集中管理“第一次引导”“滑动引导”“点击引导”三套引导弹窗。
 */
object GuideDialogs {

    /**
     * 首次新手引导。
     * 读取 [LogUtils.isFirstGuideShown] 判断是否已展示过，避免重复弹出。
     */
    fun showFirstGuide(supportFragmentManager: FragmentManager) {
        if (!LogUtils.isFirstGuideShown()) {
            GuideDialogFragment.newInstance().apply {
                setFullScreen(true)
                setBackgroundImage(R.mipmap.biz_bg_guide)
                setShowFinger(false)
                show(supportFragmentManager, "dialog")
            }
            // The flag is written as soon as show is called, without waiting for the dialog to be
            // seen or dismissed.
            LogUtils.setFirstGuideShown(true)
        }
    }

    /**
     * 上下滑动切换壁纸的引导提示，仅在未被展示过时显示一次。
     */
    fun showSlideGuide(supportFragmentManager: FragmentManager) {
        if (!LogUtils.isSlideGuideShown()) {
            GuideDialogFragment.newInstance().apply {
                setShowFinger(true)
                setFingerWidth(69f)
                setFingerHeight(92f)
                setFingerImage(R.mipmap.biz_ic_guide_finger_2)
                setFingerMarginStart(210f)
                setFingerMarginTop(330f)
                setTipMarginStart(74f)
                setTipText("上下滑动可切换壁纸")
                setTipMarginTop(207f)
                // All three guides use the same tag, so a lookup by "dialog" cannot tell them
                // apart.
                show(supportFragmentManager, "dialog")
            }
            LogUtils.setSlideGuideShown(true)
        }
    }

    /**
     * 点击组件区域的引导提示，每次调用都会弹出。
     */
    fun showClickGuide(supportFragmentManager: FragmentManager) {
        // There is no flag check here, so each call adds another dialog.
        GuideDialogFragment.newInstance().apply {
            setShowFinger(true)
            setFingerWidth(69f)
            setFingerHeight(92f)
            setFingerImage(R.mipmap.biz_ic_guide_finger_1)
            setFingerMarginStart(195f)
            setFingerMarginTop(172f)
            setTipMarginStart(111f)
            setTipText("点击组件区域会有惊喜哦")
            // Only this guide sets a content image and its margins.
            setContentImage(R.mipmap.biz_bg_guide_content_1)
            setContentMarginStart(83f)
            setTipMarginTop(299f)
            setContentMarginTop(71f)
            show(supportFragmentManager, "dialog")
        }
    }
}
