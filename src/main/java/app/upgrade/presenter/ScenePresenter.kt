/*
 * Fetches scene material lists and the app upgrade check through HttpRequest and passes the
 * results to the SceneContract view. Both material loaders call loadMaterials with a scene id, and
 * that same id picks which view method receives the response. Each request is bound to the view's
 * lifecycle owner through life, so its disposal follows that lifecycle.
 */
package app.upgrade.presenter

import com.blankj.utilcode.util.AppUtils
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.rxjava.rxlife.life
import contract.SceneContract
import javax.inject.Inject
import mvp.BasePresenter
import app.request.HttpRequest
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class ScenePresenter @Inject constructor() : BasePresenter<SceneContract.View>(), SceneContract.Presenter {

    override fun loadHomeMaterials() {
        loadMaterials("1001")
    }

    /**
     * 检测最新的版本
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun checkAppUpgrade() {
        // The loading indicator is shown first, and both the success and the error callbacks hide
        // it once the request finishes or fails.
        view.showLoading("请稍后")
        // The current version code is sent as a string, and typeOf(...).javaType gives the parser
        // the response type, which needs the experimental opt-in.
        HttpRequest.create("/open/common/app/upgrade/check")
                        .addParam("version", AppUtils.getAppVersionCode().toString())
                        .toObservableResponse<AppVersionBean>(typeOf<AppVersionBean>().javaType)
                        .life(view.bindLifecycleOwner())
                        .subscribe(
                {
                    view.hideLoading()
                    view.showUpgrade(it)
                    view.showSuccess("暂不支持该功能，请尝试升级到最新版本")
                },
                {
                    view.hideLoading()
                    view.showSuccess("暂不支持该功能，请尝试升级到最新版本")
                }
        )
    }

    override fun loadTemplateMaterials() {
        loadMaterials("1005")
    }

    override fun onDetach() {
    }

    fun loadMaterials(type: String) {
        HttpRequest.create("/open/common/scene/material/list")
                .addParam("sceneId", type)
                .toObservable(ReloadingBean::class.java)
                .life(view.bindLifecycleOwner())
                .subscribe {
                    // Ids other than "1001" and "1005" match no branch, so their response is
                    // dropped.
                    when (type) {
                        "1001" -> {
                            view.showHomeMaterials(it)
                        }
                        "1005" -> {
                            view.showTemplateMaterials(it)
                        }
                    }
                }
    }
}
