package app.login.presenter

import mvp.BaseView

/** View side of app.launch's launch presenter (see wallpaper.callback.WallpaperCallbacks). */
interface LoginView : BaseView {
    /** The launch chain starts. */
    fun showLoading()

    /** The launch chain is done. */
    fun showContent()
}
