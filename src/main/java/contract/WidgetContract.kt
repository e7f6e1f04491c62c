/*
 * Declares the skin detail view as a BaseView with no own methods.
 */
package contract

import mvp.BaseView

/**
 * 皮肤详情
 */
interface WidgetContract {
    interface IView : BaseView
}
