package presenter

import contract.WiThemeResourceContract
import javax.inject.Inject
import mvp.BasePresenter

/**
 * 主题资源页的 presenter；资源都来自页面参数里的主题
 */
class WiThemeResourcePresenter @Inject constructor() : BasePresenter<WiThemeResourceContract.View>()
