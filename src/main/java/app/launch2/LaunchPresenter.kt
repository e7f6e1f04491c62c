/*
 * Runs the app's launch sequence and several side loads against a remote API, passing each result
 * to a view callback. Startup runs as a chain: device registration, install report, tourist login,
 * user info, app config, then ad config. Each step calls the next from both its success and error
 * handlers, so the chain only stops early at the login view. Every request is bound to the view's
 * lifecycle owner through life(). The other methods load scene materials by sceneId for the view,
 * and downloadImages fetches each material image before the shortcuts are built.
 */
package app.launch2

import ad.EcpmConfig
import android.content.pm.ShortcutInfo
import android.os.Build
import androidx.annotation.RequiresApi
import mvp.BasePresenter
import com.blankj.utilcode.util.FileUtils
import com.google.gson.JsonObject
import com.elvivan.lib_common_new.bean.ConfigBean
import com.elvivan.lib_common_new.bean.FileFormatBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.module.basepage.bean.InstallBean
import com.rxjava.rxlife.life
import contract.ListCallback.Presenter
import contract.ListCallback.View as WidgetCallback
import helper.ImageFiles
import helper.LoginView
import helper.ShortcutFactory
import app.request.RequestBuilder as Launch
import app.request.ResponseObservable
import app.request.toObservableResponse
import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable
import registry.ServiceCenterRegistry as ServiceCenters
import app.login.cache.UserInfoManager
import util.AppStore
import app.request.errorMessage

class LaunchPresenter @Inject constructor(): BasePresenter<WidgetCallback>(),Presenter {
    override fun reportActiveLog() {
        Launch.postJson("/open/common/user/activeLog")
            .add("userId", UserInfoManager.userId)
            .toObservableResponse<String>()
            .life(view.bindLifecycleOwner()).subscribe({}, {})
    }
    override fun reportEcpm(ecpm: String?) {
        // The report is sent only when the flag is set and ecpm is not empty. Success clears the
        // flag, so later calls skip the report. A failure leaves the flag set, so a later call
        // sends it again.
        if (EcpmConfig.isReportEcpm()&&!ecpm.isNullOrEmpty()){
            Launch.postJson("/open/common/action/report/ecpm")
                .add("ecpm",ecpm)
                .toObservableResponse<String>()
                .life(view.bindLifecycleOwner()).subscribe({ EcpmConfig.setReportEcpm(false) }, {})
        }
    }

    override fun checkDeviceAndLogin() {
        view.showLoading()
        // A stored device id skips registration and the install report. With no token the chain
        // stops at the login view. Otherwise it resumes at fetchUserInfo and skips the tourist
        // login.
        if (AppStore.deviceId().isNotEmpty()) {
            //已获取过设备ID
            if (UserInfoManager.token().isNullOrEmpty()) {
                //没有token，显示登录界面
                view.showLogin()
            } else {
                //拉取用户信息
                fetchUserInfo()
            }
        } else {
            // The install report runs whether registration succeeds or fails. On failure no device
            // id is saved, so the next launch tries to register again.
            Launch.postJson("/open/common/user/device")
                .toObservableResponse<String>()
                .life(view.bindLifecycleOwner()).subscribe({
                AppStore.saveDeviceId(it)
                reportInstall()
            }, {
                reportInstall()
            })
        }
    }

    fun reportInstall() {
        Launch.get("/open/common/action/report/active")
            .toObservableResponse<InstallBean>()
            .life(view.bindLifecycleOwner()).subscribe({
            // The channel is saved only when the response carries one. Analytics init and the
            // tourist login run on both outcomes.
            it.channel?.let { channel -> AppStore.saveChannel(channel) }
            ServiceCenters.getServiceCenter(this)?.initAnalytics(view.getMyContext())
            loginAsTourist()
        }, {
            ServiceCenters.getServiceCenter(this)?.initAnalytics(view.getMyContext())
            loginAsTourist()
        })
    }

    fun loginAsTourist() {
        // 已登录的用户（如刚在登录页登录）保留其会话，不再以游客登录
        if (UserInfoManager.isLogin()) return fetchUserInfo()
        Launch.postJson("/open/common/user/deviceLogin")
            .toObservableResponse<TouristInfoBean>()
            .life(view.bindLifecycleOwner()).subscribe({
            //保存登录信息
            AppStore.saveToken(it.getToken())
            // The token goes into AppStore before the login info is recorded, so the token is
            // stored by the time fetchUserInfo sends its request.
            UserInfoManager.saveLoginInfo(false, it)
            //拉取用户信息
            fetchUserInfo()
        }, {
            //显示登录页
            view.showLogin()
            //显示错误
            view.showFailed(it.errorMessage())
        })
    }

    fun fetchUserInfo() {
        Launch.get("/open/common/user/getUserInfo")
            .toObservableResponse<UserInfoBean>()
            .life(view.bindLifecycleOwner()).subscribe({
            // A failed user-info fetch is not fatal, and the config is fetched either way.
            UserInfoManager.saveUserInfo(it)
            //拉取配置
            fetchAppConfig()
        }, {
            //拉取配置
            fetchAppConfig()
        })
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    override fun loadUiConfig() {
        // Materials for scene 1029 become launcher shortcuts. On failure the view gets null
        // instead of a list. The API-level annotation matches the ShortcutInfo use in
        // downloadImages.
        Launch.get("/open/common/scene/material/list")
            .add("sceneId", "1029")
            .toObservableList(ReloadingBean::class.java)
            .life(view.bindLifecycleOwner()).subscribe({
            downloadImages(it)
        }, {
            view.showShortcuts(null)
        })
    }


    /**
     * 加载素材，保存第一个素材的路由路径
     */
    override fun loadRecommendMaterials() {
        Launch.get("/open/common/scene/material/list")
            .add("sceneId", "1006")
            .toObservableList(ReloadingBean::class.java)
            .life(view.bindLifecycleOwner()).subscribe({ list ->
            val first = list.firstOrNull() ?: return@subscribe
            val routePath = first.realRoutePath
            LoginView.setRoutePath(routePath.orEmpty())
        }, {})
    }

    /**
     * 加载banner
     */
    override fun loadBanners() {
        Launch.get("/open/common/scene/material/list")
            .add("sceneId", "1003")
            .toObservableList(ReloadingBean::class.java)
            .life(view.bindLifecycleOwner()).subscribe({
            view.showBanners(it)
        }, {
            // As in loadScenes, a null list tells the view that the request failed.
            view.showBanners(null)
        })
    }

    override fun loadScenes() {
        Launch.get("/open/common/scene/material/list")
            .add("sceneId", "1028")
            .toObservableList(ReloadingBean::class.java)
            .life(view.bindLifecycleOwner()).subscribe({
            view.showScenes(it)
        }, {
            view.showScenes(null)
        })
    }

    fun fetchAppConfig() {
        Launch.get("/open/common/config/list")
            .add("moduleName", "common,facechange")
            .toObservableResponse<ConfigBean>()
            .life(view.bindLifecycleOwner()).subscribe({
            LoginView.ConfigStore.saveConfig(it)
            //拉取广告配置
            fetchAdConfig()
        }, {
            // A failed config fetch still hands null to saveConfig and still continues to the ad
            // config.
            LoginView.ConfigStore.saveConfig(null)
            //拉取广告配置
            fetchAdConfig()
        })
    }

    override fun checkRiskTrial() {
        Launch.postJson("/open/common/risk/trial/auth")
            .toObservableResponse<String>()
            .life(view.bindLifecycleOwner())
            .subscribe({
                // Any error, including a network error, is reported to the view as false.
                view.showRiskTrial(true)
            }, {
                view.showRiskTrial(false)
            })
    }

    override fun fetchVideoFormats() {
        Launch.get("/open/common/file/format")
            .add("fileType", "video")
            .toObservableList(FileFormatBean::class.java)
            .life(view.bindLifecycleOwner()).subscribe({
            // Only the first format in the returned list is stored.
            LoginView.ConfigStore.saveFileFormat(it[0])
        }, {
            LoginView.ConfigStore.saveFileFormat(null)
        })
    }

    fun fetchAdConfig() {
        // The value is 1 for a normal member and 0 otherwise. It reads user info saved by
        // fetchUserInfo earlier in the chain, so this call has to follow that step.
        Launch.postJson("/open/common/advertise/config")
            .add("userIdentity",if(UserInfoManager.isNormalMember()) 1 else 0)
            .toObservableResponse<JsonObject>()
            .life(view.bindLifecycleOwner()).subscribe({
            LoginView.ConfigStore.saveAdConfig(it)
            //无论成功失败都进入首页
            view.goHome()
        }, {
            view.goHome()
        })
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun downloadImages(recommends: List<ReloadingBean>) {
        // Items with an empty showImage get no download and no imageDesPath. They still receive a
        // shortcut after the merge completes.
        val list = mutableListOf<ResponseObservable<String>>()
        recommends.forEach {
            val showImage = it.showImage
            if (showImage.isNotEmpty()) {
                val fileName = ImageFiles.cacheDir() + ImageFiles.fileName(showImage)
                // Any old file at this path is deleted before the download writes to it.
                // imageDesPath is set first so that ShortcutFactory can read the local path later.
                FileUtils.createFileByDeleteOldFile(fileName)
                it.imageDesPath = fileName
                Launch.get(showImage).toDownloadObservable(fileName).let { o -> list.add(o) }
            }
        }
        //全部下载结束后为所有素材创建快捷方式
        Observable.merge(list).life(view.bindLifecycleOwner()).subscribe({}, {
            view.showShortcuts(null)
        }, {
            val shortcuts = mutableListOf<ShortcutInfo>()
            recommends.forEach {
                // One shortcut is built per material, in list order, including materials whose
                // image was not downloaded.
                val shortcut = ShortcutFactory.create(view.getMyContext(), it)
                shortcuts.add(shortcut)
            }
            view.showShortcuts(shortcuts)
        })
    }


}
