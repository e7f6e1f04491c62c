/*
 * Loads a Glide model into an ImageView through Glide.with(view), which ties the request to the
 * view's lifecycle; a null view does nothing.
 */
package image

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 应用唯一的 View 图片加载（Glide）；代码里各处的加载名字（ImageLoader.load / ImageView.load ...）都指向这里。
 * url 可以是地址、文件、资源 id；为空时清掉原图
 */
object ImageLoader {
    @JvmStatic
    fun load(view: ImageView?, url: Any?) {
        view ?: return
        if (url == null || url == "") {
            view.setImageDrawable(null)
            return
        }
        Glide.with(view).load(url).into(view)
    }
}

fun ImageView.load(url: Any?) = ImageLoader.load(this, url)
