/*
 * Two independent requests for the settings page, each tied to the view's lifecycle owner: the
 * user's subscription info and the screen-recording whitelist answer. Neither request depends on
 * the other.
 */
package presenter

import app.request.RequestBuilder
import app.request.asResponse
import com.elvivan.implement_module_servicecenter.bean.RecordScreenOnBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.rxjava.rxlife.life
import contract.SetUpContract
import javax.inject.Inject
import mvp.BasePresenter

/**
 * 设置页：订阅信息（彩铃退订入口）与录屏白名单
 */
class SetUpPresenter @Inject constructor() : BasePresenter<SetUpContract.View>() {

    /**
     * A failed request is ignored, so the view keeps whatever it showed before.
     */
    fun loadData() {
        RequestBuilder.get("/open/common/user/subscribeInfo")
            .asResponse<SubscribeInfo>()
            .life(view.bindLifecycleOwner())
            .subscribe({ view?.showSubscribeInfo(it) }, { })
    }

    /** 打开录屏前向服务端查询当前用户是否在录屏白名单内 */
    fun requestLogin() {
        // On failure the view receives null instead of a bean.
        RequestBuilder.get("/open/common/user/screenWhite")
            .asResponse<RecordScreenOnBean>()
            .life(view.bindLifecycleOwner())
            .subscribe({ view?.updateRecordScreen(it) }, { view?.updateRecordScreen(null) })
    }
}
