/*
 * Records a theme the user has just set in the user's theme list on the server, then tells the
 * view.
 */
package presenter

import app.request.RequestBuilder
import com.rxjava.rxlife.RxLife
import contract.WiThemeSettingContract
import javax.inject.Inject
import mvp.BasePresenter

/**
 * 主题设置页的 presenter：设置过的主题记入“我的主题”
 */
class MvpPresenter @Inject constructor() : BasePresenter<WiThemeSettingContract.View>() {
    fun saveMineTheme(themeId: String?) {
        // A null or blank id sends nothing, and a failed request is dropped, so onThemeSaved fires
        // only after the server succeeds.
        if (themeId.isNullOrBlank()) return
        RequestBuilder.post("open/widget/theme/user/add")
            .add("themeId", themeId)
            .asResponse(Boolean::class.java)
            .to(RxLife.toMain(view.bindLifecycleOwner()))
            .subscribe({ view?.onThemeSaved() }, { })
    }
}
