package presenter

import contract.WidgetContract
import javax.inject.Inject
import mvp.BasePresenter

/**
 * 皮肤详情页的 presenter；皮肤设置保存在本地（AppSettings）
 */
class WidgetPresenter @Inject constructor() : BasePresenter<WidgetContract.IView>()
