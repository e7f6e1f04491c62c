package contract

import mvp.BaseView

/**
 * 主题设置：设置壁纸与图标
 */
interface WiThemeSettingContract {
    interface View : BaseView {
        /** The theme is now among the user's themes. */
        fun onThemeSaved() {}
    }
}
