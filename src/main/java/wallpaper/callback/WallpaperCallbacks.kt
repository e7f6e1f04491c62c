/*
 * Declares the two nested contracts of a wallpaper screen: one takes commands to apply, reset,
 * change or load a wallpaper, and the other takes refresh and paging results.
 */
package wallpaper.callback

import mvp.IPresenter as LoginPresenter
import app.login.presenter.LoginView
import com.elvivan.lib_common_new.bean.ReloadingBean

class WallpaperCallbacks {
    /**
     * Extends mvp.IPresenter, imported under the alias LoginPresenter, typed with the refresh
     * callback below.
     */
    interface WallpaperView : LoginPresenter<WallpaperRefreshCallback> {
        fun showWallpaperApplied()
        fun showWallpaperFailed()
        fun clearWallpaperState()
        fun showWallpaperChanging()

        fun setVideoWallpaper(sourceUrl: String?, saveTempFile: Boolean)
        fun showWallpaperPath(path: String?)
        fun requestLiveWallpaperChange()

        fun showWallpaperReset()
        fun showLoading2()
    }

    interface WallpaperRefreshCallback : LoginView {
        fun onRefreshStart()
        fun onLoadMoreSuccess(list: List<ReloadingBean>?)
        fun onRefreshSuccess(list: List<ReloadingBean>?)
    }
}
