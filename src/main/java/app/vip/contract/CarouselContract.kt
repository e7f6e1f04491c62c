/*
 * Pairs the carousel presenter with its view: the presenter loads text carousels, image carousels
 * and a reloading flag, and results come back through the view's show methods.
 */
package app.vip.contract

import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_vip.bean.CarouselTextBean
import com.elvivan.lib_vip.bean.CarouselTextImageBean
import mvp.IPresenter as BasePresenter

class CarouselContract {
    interface CarouselPresenter : BasePresenter<CarouselView> {
        /**
         * 加载文本类型轮播
         */
        fun loadTextCarousel()

        /**
         * 加载图文类型轮播
         */
        fun loadImageCarousel()


        /**
         * 加载用户是否加载弹窗
         */
        fun loadReloading()
    }

    /**
     * Extends the VIP subscribe view, so carousel views must also handle goods, rules and payment
     * callbacks.
     */
    interface CarouselView : VipSubscribeContract.VipSubscribeView {
        fun showTextCarousel(list: List<CarouselTextBean>)
        fun showReloading(reloadingBean: ReloadingBean?)
        fun showImageCarousel(list: List<CarouselTextImageBean>)
    }
}
