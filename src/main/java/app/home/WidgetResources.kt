/*
 * Turns string keys into drawable resource IDs for widget backgrounds, platform icons and widget
 * icons, and loads a widget background or content image into a view. loadBgImage rejects a blank
 * value, then dispatchBgImage picks one of two callbacks. A built-in background key is drawn from
 * a bundled resource through bgKeyToResId. Any other value is handed to ImageLoader, and an
 * http-prefixed address is also resolved to a cached file under "Widget" or downloaded there, with
 * the resulting path stored on the WiEditUpInfo. The key list in dispatchBgImage must stay in step
 * with the branches of bgKeyToResId.
 */
package app.home

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import app.core.DownloadHelper
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView
import image.ImageLoader

object WidgetResources {

    /**
     * Holds the string keys of the built-in backgrounds, plus two Int codes that select which
     * WiEditUpInfo field loadBgImage fills.
     */
    interface BgKeys {
        companion object {
            const val BG_101 = "bg_101"
            const val BG_102 = "bg_102"
            const val BG_108 = "bg_108"
            const val BG_109 = "bg_109"
            const val BG_114 = "bg_114"
            const val BG_115 = "bg_115"
            const val BG_125 = "bg_125"
            const val BG_126 = "bg_126"
            const val BG_128 = "bg_128"
            const val BG_129 = "bg_129"
            const val BG_142 = "bg_142"
            const val BG_143 = "bg_143"
            const val BG_145 = "bg_145"
            const val BG_146 = "bg_146"
            const val BG_149 = "bg_149"
            const val BG_150 = "bg_150"
            const val BG_151 = "bg_151"
            const val BG_152 = "bg_152"
            const val BG_153 = "bg_153"
            const val BG_154 = "bg_154"
            const val BG_155 = "bg_155"
            const val BG_156 = "bg_156"
            const val BG_157 = "bg_157"
            const val BG_128_MAYI = "bg_128_mayi"
            const val BG_128_CCM = "bg_128_ccm"
            const val BG_128_YSF = "bg_128_ysf"
            /**
             * These two codes are the values for loadBgImage's type parameter, not background
             * keys; any other number makes the remote branch skip caching entirely.
             */
            const val BG_TYPE = 0
            const val CONTENT_IMAGE_TYPE = 1
        }
    }

    /**
     * Matching is exact, so "bg_114" gives wi_bg_pic, while an unknown key, or one with different
     * case or spacing, gives 0 rather than a usable resource ID. Inside loadBgImage this is only
     * reached for keys dispatchBgImage has already accepted, so 0 can appear there only if the two
     * key lists drift apart.
     */
    fun bgKeyToResId(key: String): Int {
        return when (key) {
            BgKeys.BG_101 -> R.mipmap.wi_bg_lupai_small
            BgKeys.BG_102 -> R.mipmap.wi_bg_lupai_mid
            BgKeys.BG_108 -> R.mipmap.wi_bg_decision_small
            BgKeys.BG_109 -> R.mipmap.wi_bg_decision_mid
            BgKeys.BG_114 -> R.mipmap.wi_bg_pic
            BgKeys.BG_115 -> R.mipmap.wi_bg_pic_big
            BgKeys.BG_125 -> R.mipmap.wi_bg_jinianri_small
            BgKeys.BG_126 -> R.mipmap.wi_bg_jinianri_mid
            BgKeys.BG_128 -> R.mipmap.wi_bg_128
            BgKeys.BG_129 -> R.mipmap.wi_bg_129
            BgKeys.BG_142 -> R.mipmap.wi_bg_142
            BgKeys.BG_143 -> R.mipmap.wi_bg_143
            BgKeys.BG_145 -> R.mipmap.wi_bg_145
            BgKeys.BG_146 -> R.mipmap.wi_bg_146
            BgKeys.BG_149 -> R.mipmap.wi_bg_149
            BgKeys.BG_150 -> R.mipmap.wi_bg_150
            BgKeys.BG_151 -> R.mipmap.wi_bg_151
            BgKeys.BG_152 -> R.mipmap.wi_bg_152
            BgKeys.BG_153 -> R.mipmap.wi_bg_153
            BgKeys.BG_154 -> R.mipmap.wi_bg_154
            BgKeys.BG_155 -> R.mipmap.wi_bg_155
            BgKeys.BG_156 -> R.mipmap.wi_bg_156
            BgKeys.BG_157 -> R.mipmap.wi_bg_157
            BgKeys.BG_128_MAYI -> R.mipmap.wi_bg_128_mayi
            BgKeys.BG_128_CCM -> R.mipmap.wi_bg_128_ccm
            BgKeys.BG_128_YSF -> R.mipmap.wi_bg_128_ysf
            else -> 0
        }
    }

    /**
     * 根据平台名称获取对应的图标资源ID
     * 
     * @param platformName 平台名称（如"微信"、"QQ"、"支付宝"等）
     * @return 对应的图标资源ID，如果未找到则返回默认图标
     */
    fun platformIconResId(platformName: String?): Int {
        // A null name or any string without an exact match falls to the else branch, so the result
        // is always a real icon; "自定义" maps to the same default explicitly.
        return when (platformName) {
            // 聊天类
            "微信" -> R.mipmap.wi_ic_w_wx
            "微信扫一扫" -> R.mipmap.wi_ic_w_wx_sao_sao
            "QQ" -> R.mipmap.wi_ic_w_qq
            "QQ扫一扫" -> R.mipmap.wi_ic_w_qq_sao_sao
            "钉钉" -> R.mipmap.wi_ic_w_ding_ding
            "企业微信" -> R.mipmap.wi_ic_w_qiye_wx
            
            // 支付类
            "支付宝" -> R.mipmap.wi_ic_w_zfb
            "支付宝扫一扫" -> R.mipmap.wi_ic_w_zfu_sao
            "支付宝收款码" -> R.mipmap.wi_ic_w_zfb_shou
            "支付宝付款码" -> R.mipmap.wi_ic_w_zfb_fu
            "支付宝乘车码" -> R.mipmap.wi_ic_zfb_chengchema
            "蚂蚁森林" -> R.mipmap.wi_ic_zfb_mayisenglin
            "云闪付乘车码" -> R.mipmap.wi_ic_yunshanfu_ccm
            
            // 购物类
            "淘宝" -> R.mipmap.wi_ic_w_tao_bao
            "京东" -> R.mipmap.wi_ic_w_jin_dong
            "美团" -> R.mipmap.wi_ic_w_mei_tuan
            "拼多多" -> R.mipmap.wi_ic_w_pin_duoduo
            "饿了么" -> R.mipmap.wi_ic_w_ele_me
            "大众点评" -> R.mipmap.wi_ic_w_dazhong_dianpin
            
            // 社交类
            "抖音" -> R.mipmap.wi_ic_w_douyin
            "微博" -> R.mipmap.wi_ic_w_weibo
            "小红书" -> R.mipmap.wi_ic_w_xhs
            
            // 音乐类
            "QQ音乐" -> R.mipmap.wi_ic_w_qq_yinyue
            "网易云音乐" -> R.mipmap.wi_ic_w_wyy
            
            // 默认图标
            "自定义" -> R.mipmap.wi_ic_w_default
            
            // 未匹配到时返回默认图标
            else -> R.mipmap.wi_ic_w_default
        }
    }


    /** 内置背景key走本地资源，其余按图片地址处理 */
    fun dispatchBgImage(image: String?, callback: ImageCallback?) {
        // A null image matches no key and goes to onRemoteImage, and a null callback makes the
        // call do nothing. Adding a key here but not to bgKeyToResId would draw resource 0, and
        // the reverse would send a built-in key to the remote loader.
        when (image) {
            BgKeys.BG_101, BgKeys.BG_102, BgKeys.BG_108, BgKeys.BG_109, BgKeys.BG_114, BgKeys.BG_115,
            BgKeys.BG_125, BgKeys.BG_126, BgKeys.BG_128, BgKeys.BG_129, BgKeys.BG_142, BgKeys.BG_143,
            BgKeys.BG_145, BgKeys.BG_146, BgKeys.BG_149, BgKeys.BG_150, BgKeys.BG_151, BgKeys.BG_152,
            BgKeys.BG_153, BgKeys.BG_154, BgKeys.BG_155, BgKeys.BG_156, BgKeys.BG_157,
            BgKeys.BG_128_MAYI, BgKeys.BG_128_CCM, BgKeys.BG_128_YSF -> callback?.onLocalImage()
            else -> callback?.onRemoteImage()
        }
    }

    /**
     * dispatchBgImage calls exactly one of these two methods per call, and never calls either when
     * the callback is null.
     */
    interface ImageCallback {
        fun onLocalImage()
        fun onRemoteImage()
    }

    /**
     * @param type 0 背景图   1 内容图片
     * @param image 图片地址或资源key
     * @param view 显示view
     * @param activity 上下文
     */
    fun loadBgImage(type: Int, image: String?, view: RImageView, activity: Context, info: WiEditUpInfo?) {
        // This early return lets the callbacks below treat image as a non-null String.
        if (image == null || image.isBlank()) {
            ToastUtils.showShort("图片错误")
            return
        }
        dispatchBgImage(image, object : ImageCallback {
            override fun onLocalImage() {
                // The local branch only sets the drawable and leaves info untouched, so bgImage or
                // contentLocalImage keeps whatever value it already had.
                view.setImageDrawable(AppCompatResources.getDrawable(activity, bgKeyToResId(image)))
            }

            override fun onRemoteImage() {
                // The view is loaded for every value that is not a built-in key, including strings
                // that are not web addresses; only values starting with "http" go on to the cache
                // and download step.
                ImageLoader.load(view, image)

                //判断图片来源 本地还是网络  网络则下载
                if (image.startsWith("http") || image.startsWith("https")) {
                    // The same "Widget" folder name is passed to DownloadHelper.download
                    // below.
                    val pathFileDir = ImageCachePaths.getCachedPath(activity, image, "Widget")
                    // If the cached file exists, its path is stored right away; otherwise the path
                    // is stored only when DownloadHelper calls back with the downloaded file's
                    // path.
                    val exists = FileUtils.isFileExists(pathFileDir)
                    // This when has no else branch, so a type other than BG_TYPE or
                    // CONTENT_IMAGE_TYPE still shows the image but records no path.
                    when (type) {
                        BgKeys.BG_TYPE -> {
                            if (!exists) {
                                // The download writes to the same "Widget" folder name that
                                // getCachedPath was given, so a later call with the same address
                                // can find the cached file.
                                DownloadHelper.download(
                                    activity, "Widget", image
                                ) { path ->
                                    applyBgImage(info, path)
                                }
                            } else {
                                // If info is null, the image is still displayed, but no path is
                                // recorded.
                                info?.bgImage = pathFileDir
                            }
                        }

                        // Same flow as the background case, except the path goes to
                        // contentLocalImage.
                        BgKeys.CONTENT_IMAGE_TYPE -> {
                            if (!exists) {
                                DownloadHelper.download(
                                    activity, "Widget", image
                                ) { path ->
                                    applyContentLocalImage(info, path)
                                }
                            } else {
                                info?.contentLocalImage = pathFileDir
                            }
                        }
                    }
                }
            }

            // The helpers are private to this anonymous callback and are reached only from the
            // download lambdas above.
            private fun applyBgImage(info: WiEditUpInfo?, path: String) {
                info?.bgImage = path
            }

            private fun applyContentLocalImage(info: WiEditUpInfo?, path: String) {
                info?.contentLocalImage = path
            }
        })
    }

    /**
     * 本地图标资源映射器
     * 将字符串标识符转换为资源ID
     */
    fun widgetIconResId(localIcon: String?): Int {
        // Unlike platformIconResId, this returns 0 for a null or unrecognised identifier instead
        // of falling back to a default, so callers must handle 0 themselves.
        return when (localIcon) {
            "wi_icon_zfb_fu" -> R.mipmap.wi_icon_zfb_fu
            "wi_icon_zfb_shao" -> R.mipmap.wi_icon_zfb_shao
            "wi_icon_zfb_shou" -> R.mipmap.wi_icon_zfb_shou
            "wi_icon_wx_sao" -> R.mipmap.wi_icon_wx_sao
            "wi_icon_qq_sao" -> R.mipmap.wi_icon_qq_sao
            "wi_icon_yunshanfu_ccm" -> R.mipmap.wi_icon_yunshanfu_ccm
            "wi_icon_zfb_chengchema" -> R.mipmap.wi_icon_zfb_chengchema
            "wi_icon_zfb_mayisenglin" -> R.mipmap.wi_icon_zfb_mayisenglin
            else -> 0
        }
    }

}
