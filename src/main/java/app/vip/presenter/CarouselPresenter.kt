/*
 * Fetches carousel text, carousel pictures and reloading material with GET requests and hands each
 * list to the view. Each request is tied to the view's lifecycle owner through life(), so its
 * subscription ends with that owner. No error callback is passed to these subscriptions.
 */
package app.vip.presenter

import mvp.BasePresenter
import app.request.RequestBuilder
import app.vip.contract.CarouselContract
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_vip.bean.CarouselTextBean
import com.elvivan.lib_vip.bean.CarouselTextImageBean
import com.rxjava.rxlife.life
import javax.inject.Inject

class CarouselPresenter @Inject constructor(): BasePresenter<CarouselContract.CarouselView>(), CarouselContract.CarouselPresenter {

    override fun loadTextCarousel() {
        RequestBuilder.get("/open/common/introduction/text/list")
            .toObservableList(CarouselTextBean::class.java)
            .life(view.bindLifecycleOwner())
            .subscribe { view.showTextCarousel(it) }
    }

    override fun loadImageCarousel() {
        RequestBuilder.get("/open/common/introduction/picture/list")
            .toObservableList(CarouselTextImageBean::class.java)
            .life(view.bindLifecycleOwner())
            .subscribe { view.showImageCarousel(it) }

    }

    /**
     * Only the first material reaches the view. An empty list passes null to showReloading.
     */
    override fun loadReloading() {
        RequestBuilder.get("/open/common/scene/material/list")
            .add("sceneId", "1007")
            .toObservableList(ReloadingBean::class.java)
            .life(view.bindLifecycleOwner())
            .subscribe { view.showReloading(it.firstOrNull()) }
    }
}
