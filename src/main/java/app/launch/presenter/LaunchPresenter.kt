/*
 * Runs the launch screen's startup as a chain of network requests, each started by a presenter
 * method and continued by a companion callback that takes the presenter as a parameter.
 * showWallpaperApplied begins the chain. Without a stored channel it runs the steps in order:
 * device id, install report, tourist login, user info, app config, ad config, and finally
 * view.showContent. With a channel and a token it starts at user info instead. Most error
 * callbacks still move on to the next step, and every request is bound to the view's lifecycle
 * owner through life.
 */
package app.launch.presenter

import app.login.cache.UserInfoManager
import mvp.BasePresenter as LoginPresenter
import com.google.gson.JsonObject
import com.elvivan.module.basepage.bean.InstallBean
import com.elvivan.lib_common_new.bean.ConfigBean
import com.elvivan.lib_common_new.bean.FileFormatBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.rxjava.rxlife.life
import util.AppStore as AppStorage
import app.request.errorMessage
import helper.LoginView
import helper.LoginView.ConfigStore as AppConfig
import javax.inject.Inject
import app.request.RequestBuilder as RxHttp
import app.request.javaTypeOf
import wallpaper.callback.WallpaperCallbacks.WallpaperRefreshCallback
import wallpaper.callback.WallpaperCallbacks.WallpaperView
import ad.EcpmConfig as WidgetCallback

/**
 * @ClassName LaunchPresenter
 * @Description 启动页逻辑，Token 申请、广告配置
 */
class LaunchPresenter @Inject constructor(
) : LoginPresenter<WallpaperRefreshCallback>(), WallpaperView {

    /**
     * Reports only while WidgetCallback's report flag is set and ecpm is non-empty. A success
     * clears the flag in onEcpmReported. A failure is ignored and leaves the flag set, so a later
     * call sends the report again.
     */
    override fun showWallpaperPath(ecpm: String?) {
        if (WidgetCallback.isReportEcpm()) {
            if (!ecpm.isNullOrEmpty()) {
                RxHttp.postJson("/open/common/action/report/ecpm")
                     .add("ecpm", ecpm)
                     .toObservableResponse<String>(
                        javaTypeOf<String>()
                    ).life(view.bindLifecycleOwner())
                    .subscribe({ onEcpmReported(it) }, { })
            }
        }
    }

    /**
     * Sends an activity log with the current user id; both the result and any error are discarded.
     */
    override fun showLoading2() {
        RxHttp.postJson("/open/common/user/activeLog")
            .add("userId", UserInfoManager.userId)
            .toObservableResponse<String>(
                javaTypeOf<String>()
            ).life(view.bindLifecycleOwner())
            .subscribe({}, {})
    }

    /**
     * Logs in with the device only. Success stores the token and continues to fetchUserInfo;
     * failure ends the startup chain.
     */
    fun loginAsTourist() {
        RxHttp.postJson("/open/common/user/deviceLogin")
            .toObservableResponse<TouristInfoBean>(
                javaTypeOf<TouristInfoBean>()
            ).life(view.bindLifecycleOwner())
            .subscribe({ onTouristLoggedIn(this, it) }, { onTouristLoginError(this, it) })
    }

    /**
     * Both outcomes continue to fetchAppConfig, so a failure only skips saving the user bean.
     */
    fun fetchUserInfo() {
        RxHttp.get("/open/common/user/getUserInfo")
            .toObservableResponse<UserInfoBean>(
                javaTypeOf<UserInfoBean>()
            ).life(view.bindLifecycleOwner())
            .subscribe({ onUserInfoLoaded(this, it) }, { onUserInfoError(this, it) })
    }

    /**
     * This step is reached after the device id request whether or not that request succeeded, and
     * both of its outcomes continue to loginAsTourist.
     */
    fun reportInstall() {
        RxHttp.get("/open/common/action/report/active")
            .toObservableResponse<InstallBean>(
                javaTypeOf<InstallBean>()
            ).life(view.bindLifecycleOwner())
            .subscribe({ onInstallReported(this, it) }, { onInstallError(this, it) })
    }

    /**
     * Asks for two config modules in one comma-separated value. The error path saves null instead
     * of a bean, and both paths then fetch the ad config.
     */
    fun fetchAppConfig() {
        RxHttp.get("/open/common/config/list")
            .add("moduleName", "common,facechange")
            .toObservableResponse<ConfigBean>(
                javaTypeOf<ConfigBean>()
            ).life(view.bindLifecycleOwner())
            .subscribe({ onConfigLoaded(this, it) }, { onConfigError(this, it) })
    }

    /**
     * Last request in the chain. userIdentity is 1 for a normal member and 0 otherwise, and both
     * outcomes end with view.showContent.
     */
    fun fetchAdConfig() {
        RxHttp.postJson("/open/common/advertise/config")
            .add("userIdentity", if (UserInfoManager.isNormalMember()) 1 else 0)
            .toObservableResponse<JsonObject>(
                javaTypeOf<JsonObject>()
            ).life(view.bindLifecycleOwner())
            .subscribe({ onAdConfigLoaded(this, it) }, { onAdConfigError(this, it) })
    }

    /**
     * Loads the video file formats. Only the first entry in the list is saved, and a failure saves
     * null.
     */
    override fun showWallpaperFailed() {
        RxHttp.get("/open/common/file/format")
            .add("fileType", "video")
            .toObservableResponseList(FileFormatBean::class.java)
            .life(view.bindLifecycleOwner())
            .subscribe({ onVideoFormatLoaded(it) }, { onVideoFormatError(it) })
    }

    /**
     * Only success is handled: the route path of the first item is passed to LoginView. An error
     * leaves the route path unchanged.
     */
    override fun requestLiveWallpaperChange() {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "1006")
            .toObservableResponseList(ReloadingBean::class.java)
            .life(view.bindLifecycleOwner())
            .subscribe({ onRoutePathLoaded(it) }, { })
    }

    /**
     * Scene 1003 materials go to onRefreshSuccess. A failure passes null to the same callback, so
     * the view handles both outcomes in one place.
     */
    override fun showWallpaperReset() {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "1003")
            .toObservableResponseList(ReloadingBean::class.java)
            .life(view.bindLifecycleOwner())
            .subscribe({ onMaterial1003Loaded(this, it) }, { onMaterial1003Error(this, it) })
    }

    /**
     * Works the same way as scene 1003, but delivers its result through onLoadMoreSuccess.
     */
    override fun showWallpaperChanging() {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "1004")
            .toObservableResponseList(ReloadingBean::class.java)
            .life(view.bindLifecycleOwner())
            .subscribe({ onMaterial1004Loaded(this, it) }, { onMaterial1004Error(this, it) })
    }

    /**
     * Entry point of startup. The branch below chooses where in the chain to begin.
     */
    override fun showWallpaperApplied() {
        view.showLoading()
        // An empty channel runs the full chain, starting with the device id request.
        if (AppStorage.channel.isEmpty()) {
            RxHttp.postJson("/open/common/user/device")
                .toObservableResponse<String>(
                    javaTypeOf<String>()
                ).life(view.bindLifecycleOwner())
                .subscribe({ onDeviceIdLoaded(this, it) },{ onDeviceIdError(this, it) })
        } else if (UserInfoManager.token.isNullOrEmpty()) {
            // A channel is stored but there is no token, so control passes to the view's
            // onRefreshStart and no request is made here.
            view.onRefreshStart()
        } else {
            // Channel and token are both present, so the device, install and login steps are
            // skipped.
            fetchUserInfo()
        }
    }

    override fun setVideoWallpaper(value: String?, enabled: Boolean) {}

    override fun clearWallpaperState() {}

    /**
     * Each success handler stores its data first and then triggers the next request. Each error
     * handler either continues the chain or ends it at the view.
     */
    companion object {
        fun onTouristLoggedIn(presenter: LaunchPresenter,bean: TouristInfoBean) {
            // The token goes into AppStorage and the tourist record into UserInfoManager before
            // user info is requested.
            AppStorage.token = bean.token
            UserInfoManager.saveTourist(false, bean)
            presenter.fetchUserInfo()
        }
        fun onTouristLoginError(presenter: LaunchPresenter,error: Throwable) {
            // This is the only error handler that stops the chain. The view gets onRefreshStart
            // together with the text from errorMessage.
            presenter.view.onRefreshStart()
            presenter.view.showFailed(error.errorMessage())
        }


        fun onEcpmReported(data: String?) {
            // Clearing the flag makes later showWallpaperPath calls skip the report.
            WidgetCallback.setReportEcpm(false)
        }

        fun onConfigError(presenter: LaunchPresenter,error: Throwable) {
            AppConfig.saveConfig(null)
            presenter.fetchAdConfig()
        }
        fun onConfigLoaded(presenter: LaunchPresenter,bean: ConfigBean) {
            AppConfig.saveConfig(bean)
            presenter.fetchAdConfig()
        }


        fun onVideoFormatError(obj: Throwable) {
            AppConfig.saveFileFormat(null)
        }
        fun onVideoFormatLoaded(list: MutableList<FileFormatBean>) {
            AppConfig.saveFileFormat(list[0])
        }

        fun onUserInfoError(presenter: LaunchPresenter,error: Throwable) {
            presenter.fetchAppConfig()
        }
        fun onUserInfoLoaded(presenter: LaunchPresenter,bean: UserInfoBean) {
            UserInfoManager.saveUserInfo(bean)
            presenter.fetchAppConfig()
        }

        fun onInstallError(presenter: LaunchPresenter,error: Throwable) {
            presenter.loginAsTourist()
        }
        fun onInstallReported(presenter: LaunchPresenter,bean: InstallBean) {
            // A null channel is not saved, and the login step runs either way.
            bean.channel?.let { AppStorage.saveChannel(it) }
            presenter.loginAsTourist()
        }

        fun onDeviceIdError(presenter: LaunchPresenter,error: Throwable) {
            presenter.reportInstall()
        }
        fun onDeviceIdLoaded(presenter: LaunchPresenter,deviceId: String) {
            // The device id is stored even though the next step, reportInstall, also runs when
            // this request fails.
            AppStorage.saveDeviceId(deviceId)
            presenter.reportInstall()
        }

        fun onAdConfigError(presenter: LaunchPresenter,error: Throwable) {
            presenter.view.showContent()
        }
        fun onAdConfigLoaded(presenter: LaunchPresenter,data: JsonObject) {
            AppConfig.saveAdConfig(data)
            presenter.view.showContent()
        }

        fun onRoutePathLoaded(list: MutableList<ReloadingBean>) {
            // A null route path is replaced with an empty string before it is passed on.
            LoginView.setRoutePath(list[0].realRoutePath?:"")
        }

        fun onMaterial1003Error(presenter: LaunchPresenter,error: Throwable) {
            // Passing null here lets the view treat a failed load the same way as an empty refresh
            // result.
            presenter.view.onRefreshSuccess(null)
        }
        fun onMaterial1003Loaded(presenter: LaunchPresenter,data: MutableList<ReloadingBean>) {
            presenter.view.onRefreshSuccess(data)
        }

        fun onMaterial1004Error(presenter: LaunchPresenter,error: Throwable) {
            presenter.view.onLoadMoreSuccess(null)
        }
        fun onMaterial1004Loaded(presenter: LaunchPresenter,data: MutableList<ReloadingBean>) {
            presenter.view.onLoadMoreSuccess(data)
        }

    }
}
