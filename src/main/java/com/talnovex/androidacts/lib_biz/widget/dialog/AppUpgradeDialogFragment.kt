/*
 * Shows an app-upgrade dialog built from AppUpdate JSON passed in the arguments under "upgrade",
 * and either downloads the new APK or installs one that is already on disk. createView inflates
 * and binds the layout, parses the update, sizes the dialog and wires both buttons, then calls
 * updateViews, which stores in the agree button's tag whether a click should install or download.
 * The download writes to the companion's shared apkPath and reports its start, progress, result or
 * error to AppUpdateHolder.listener while also moving the progress bar.
 */
package com.talnovex.androidacts.lib_biz.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.lib_biz.R
import com.talnovex.androidacts.lib_biz.databinding.BizDialogAppUpdateBinding

import app.request.RequestBuilder

import java.io.File

import core.Storage

import ext.hidden
import ext.shown as visible

import viewbinding.ViewBindingHelper

import download.DownloadProgress
import download.setPath

import update.AppUpdateHolder

class AppUpgradeDialogFragment : BaseDialogFragment() {
    /**
     * Assigned in createView; updateViews and setProgress skip the view while it is null.
     */
    private var binding: BizDialogAppUpdateBinding? = null
    /**
     * Parsed in createView; when it is null, no description is shown, the agree click resolves to
     * download, and startDownload stops at its URL check.
     */
    private var appUpdate: AppUpdate? = null
    
    private fun updateViews() {
        val binding = this.binding
        if (binding != null) {
            // Update description
            binding.tvDesc.text = appUpdate?.upgradeDesc

            // Only this line and the next set the tag, and the agree handler in createView reads
            // it to choose between installing and downloading.
            if (isApkDownloaded) {
                binding.tvAgree.tag = "install"
            } else {
                binding.tvAgree.tag = "download"
            }

            // A forced update hides the reject button, so the dialog offers no decline button.
            if (appUpdate?.isForce == true) {
                binding.tvReject.hidden = true
            } else {
                binding.tvReject.hidden = false
            }
        }
    }
    
    @SuppressLint("CheckResult")
    private fun startDownload() {
        val url = appUpdate?.url
        // A null, empty or whitespace URL stops here with a toast, before the old file is deleted
        // or the listener hears of a start.
        if (url.isNullOrBlank()) {
            ToastUtils.showShort("地址错误")
            return
        }
        val path = apkPath
        // Deleting first means that an earlier APK at the shared path can no longer pass
        // isApkDownloaded while the new download is under way.
        FileUtils.delete(path)
        AppUpdateHolder.listener?.onStart()

        RequestBuilder.create(appUpdate?.url)
            .setPath(path)
            .onProgress { download: DownloadProgress ->
                AppUpdateHolder.listener?.onProgress(
                    download.progress,
                    download.total
                )
                // Each progress value goes both to the listener and to this dialog's progress bar.
                setProgress(download.progress)
            }
            .subscribe(
                { path -> 
                    AppUpdateHolder.listener?.onUpdateAvailable(path, appUpdate)
                },
                { throwable -> 
                    AppUpdateHolder.listener?.onError(throwable)
                }
            )
    }
    
    private fun setProgress(progress: Int) {
        binding?.upgradeProgress?.progress = progress
    }
    
    private val isApkDownloaded: Boolean
        get() {
            val file: File = Storage.getFile(apkPath)
            // A missing file or an APK that does not parse counts as not downloaded; otherwise the
            // version codes must match, so an old file with version 41 against an update with
            // version 42 gives false.
            if (!FileUtils.isFileExists(file)) return false
            val info = AppUtils.getApkInfo(file) ?: return false
            return info.versionCode == appUpdate?.versionCode
        }
    
    fun installApk(context: Context?, update: AppUpdate?) {
        val file: File = Storage.getFile(apkPath)
        // If building or starting the install intent throws, the catch opens the update URL with
        // ACTION_VIEW instead.
        try {
            val intent: Intent = IntentUtils.getInstallAppIntent(file)
            context?.startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(update?.url))
            context?.startActivity(intent)
        }
    }
    
    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.biz_dialog_app_update, container, false)
        binding = ViewBindingHelper.bind(view, BizDialogAppUpdateBinding::class.java)

        // 获取升级对象
        appUpdate = GsonUtils.fromJson(
            arguments?.getString("upgrade"),
            AppUpdate::class.java
        )
        
        // 设置尺寸
        setDialogWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(160f))
        // The size is the screen minus 160dp in width and minus 497dp in height; at density 3 on a
        // 1080×2340 px screen that gives 1080 − 480 = 600 px by 2340 − 1491 = 849 px.
        setDialogHeight(ScreenUtils.getScreenHeight() - SizeUtils.dp2px(497f))

        // binding was assigned a few lines above, so the non-null assertion holds here.
        with(binding!!) {
            // 添加滚动效果
            tvDesc.movementMethod = ScrollingMovementMethod.getInstance()

            // 设置拒绝按钮点击事件
            tvReject.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // 设置确认按钮点击事件
            tvAgree.setOnClickListener { v ->
                if ("install" == v.tag) {
                    installApk(context, appUpdate)
                } else if ("download" == v.tag) {
                    startDownload()
                    // For a non-forced update the button stays and the bar stays hidden; for a
                    // forced or null update the progress bar replaces the button.
                    if (appUpdate != null && appUpdate?.isForce == false) {
                        tvAgree.visible = true
                        upgradeProgress.visible = false
                    } else {
                        tvAgree.visible = false
                        upgradeProgress.visible = true
                    }
                }

                // A non-forced update closes the dialog after either action, while a forced or
                // null update keeps it open.
                if (appUpdate != null && appUpdate?.isForce == false) {
                    dismissAllowingStateLoss()
                }
            }
        }
        
        // Runs after appUpdate is parsed, so the tag and the reject button's visibility reflect
        // it.
        updateViews()
        return binding!!.root
    }

    companion object {
        /**
         * Computed once when the companion is initialized and shared by all instances, so the
         * download target, the existence check and the install all use the same file.
         */
        private val apkPath: String =
            Storage.getDirectory("SUPER") + "/" + AppUtils.getAppPackageName() + ".apk"

        fun getApkPath(): String {
            return apkPath
        }

        /**
         * Callers pass a Bundle that holds the AppUpdate JSON under "upgrade", which createView
         * reads.
         */
        fun newInstance(args: Bundle?): AppUpgradeDialogFragment {
            val fragment = AppUpgradeDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
    

}
