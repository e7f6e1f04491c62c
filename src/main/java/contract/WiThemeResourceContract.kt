/*
 * Declares the theme resource screen's view as a bare BaseView marker.
 */
package contract

import mvp.BaseView

/**
 * 主题资源（壁纸、图标、配图）
 */
interface WiThemeResourceContract {
    interface View : BaseView
}
