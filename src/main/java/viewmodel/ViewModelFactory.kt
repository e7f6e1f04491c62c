package viewmodel

import contract.ChargeDetailContract
import javax.inject.Inject
import mvp.BasePresenter

/**
 * 充电动画详情页的 presenter；选择动画由 page.PageController 完成
 */
class ViewModelFactory @Inject constructor() : BasePresenter<ChargeDetailContract.View>()
