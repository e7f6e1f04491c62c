/*
 * Declares the theme detail view as a BaseView with no extra callbacks.
 */
package contract

import mvp.BaseView

/**
 * 主题详情、主题大图
 */
interface ThemeContract {
    interface ThemeView : BaseView
}
