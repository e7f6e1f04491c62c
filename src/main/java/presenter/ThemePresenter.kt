package presenter

import contract.ThemeContract
import javax.inject.Inject
import mvp.BasePresenter

/**
 * 主题详情、大图页的 presenter；两页只用到基类的视图绑定
 */
class ThemePresenter @Inject constructor() : BasePresenter<ThemeContract.ThemeView>()
