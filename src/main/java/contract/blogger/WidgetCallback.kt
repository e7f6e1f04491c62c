/*
 * An author's page view receives either the loaded theme list or a possibly null error message.
 */
package contract.blogger

import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import mvp.BaseView

/**
 * 作者主页：作者的主题
 */
interface WidgetCallback : BaseView {
    fun onThemesLoaded(themeInfo: List<WiChildThemeInfo>)

    fun onLoadError(msg: String?)
}
