package contract

import javax.inject.Inject
import mvp.BasePresenter
import mvp.BaseView

/**
 * 壁纸详情
 */
interface DetailView {
    interface WidgetCallback : BaseView {
        fun onRefresh()

        fun onError(throwable: Throwable)
    }

    /** The screen's injected presenter; setting wallpapers goes through WallpaperDetailPresenter. */
    class Presenter @Inject constructor() : BasePresenter<WidgetCallback>()
}
