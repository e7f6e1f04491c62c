package callbacks

import android.content.Context
import app.core.AppSettings
import com.talnovex.androidacts.implement_module_widget.widgets.floating.WiSkinFloatView
import core.ListCallback
import permission.PermissionChecker

/**
 * The foreground-app listener of the watchdog: shows the applied skin (WiSkinFloatView) over QQ
 * or WeChat when the skin is on for that app, and hides it over any other app.
 */
object ListCallbackFactory {
    const val QQ_PACKAGE = "com.tencent.mobileqq"
    const val WX_PACKAGE = "com.tencent.mm"

    fun create(): ListCallback.Listener? = SkinOverlay

    private object SkinOverlay : ListCallback.Listener {
        private var view: WiSkinFloatView? = null

        override fun onForegroundAppChanged(context: Context, packageName: String) {
            val skin = when (packageName) {
                QQ_PACKAGE -> if (AppSettings.isQqSkinEnabled()) AppSettings.getQqSkinPath() to AppSettings.getQqSkinAlpha() else null
                WX_PACKAGE -> if (AppSettings.isWxSkinEnabled()) AppSettings.getWxSkinPath() to AppSettings.getWxSkinAlpha() else null
                else -> null
            }
            if (skin == null || skin.first.isBlank() || !AppSettings.isSkinApplied() ||
                !PermissionChecker.hasFloatWindow(context)
            ) {
                view?.dismiss()
                return
            }
            val floatView = view ?: WiSkinFloatView(context.applicationContext).also { view = it }
            floatView.show()
            floatView.setSkin(skin.second, skin.first)
        }
    }
}
