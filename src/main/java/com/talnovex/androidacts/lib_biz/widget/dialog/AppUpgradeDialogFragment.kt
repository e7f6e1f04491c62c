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

import com.blankj.utilcode.util.IiiIl1i11Ii
import com.blankj.utilcode.util.IliliI11IiiilllI_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.i1iiiliiI1lll_2
import com.blankj.utilcode.util.iilIlIIIi1I_2
import com.blankj.utilcode.util.ilI1i1lIIl1i_2
import com.blankj.utilcode.util.lI1liIlliI1I_2
import com.blankj.utilcode.util.lli1I1I11i_2
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.lib_biz.R
import com.talnovex.androidacts.lib_biz.databinding.BizDialogAppUpdateBinding

import app.request.RequestBuilder

import java.io.File

import core.Storage

import ext.hidden
import ext.visible

import viewbinding.ViewBindingHelper

import download.DownloadProgress

import update.AppUpdateHolder

class AppUpgradeDialogFragment : BaseDialogFragment() {
    private var binding: BizDialogAppUpdateBinding? = null
    private var appUpdate: AppUpdate? = null
    
    private fun updateViews() {
        val binding = this.binding
        if (binding != null) {
            // Update description
            binding.tvDesc.text = appUpdate?.upgradeDesc

            if (isApkDownloaded) {
                binding.tvAgree.tag = "install"
            } else {
                binding.tvAgree.tag = "download"
            }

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
        if (url.isNullOrBlank()) {
            ToastUtils.illli1iIiliiiII("地址错误")
            return
        }
        val path = apkPath
        ilI1i1lIIl1i_2.I111lll1l1ll(path)
        AppUpdateHolder.listener?.onStart()

        RequestBuilder.create(appUpdate?.url)
            .setPath(path)
            .onProgress { download: DownloadProgress ->
                AppUpdateHolder.listener?.onProgress(
                    download.progress,
                    download.total
                )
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
        get() = i1iiiliiI1lll_2.ii1ilI11Ilii(Storage.getFile(apkPath))
    
    private fun installApk(context: Context?, update: AppUpdate?) {
        val file: File = Storage.getFile(apkPath)
        try {
            val intent: Intent = IliliI11IiiilllI_2.IlIIIliil1(file)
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
        appUpdate = lI1liIlliI1I_2.i1llIll1IllilIi(
            arguments?.getString("upgrade"),
            AppUpdate::class.java
        )
        
        // 设置尺寸
        setDialogWidth(iilIlIIIi1I_2.IliIlillIl1Il() - lli1I1I11i_2.I111lll1l1ll(160f))
        setDialogHeight(iilIlIIIi1I_2.lliiii111I1li() - lli1I1I11i_2.I111lll1l1ll(497f))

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
                    if (appUpdate != null && appUpdate?.isForce == false) {
                        tvAgree.visible = true
                        upgradeProgress.visible = false
                    } else {
                        tvAgree.visible = false
                        upgradeProgress.visible = true
                    }
                }

                if (appUpdate != null && appUpdate?.isForce == false) {
                    dismissAllowingStateLoss()
                }
            }
        }
        
        updateViews()
        return binding!!.root
    }

    companion object {
        private val apkPath: String =
            Storage.getDirectory("SUPER") + "/" + IiiIl1i11Ii.llI1llI1ll1iliiI() + ".apk"

        fun getApkPath(): String {
            return apkPath
        }

        fun newInstance(args: Bundle?): AppUpgradeDialogFragment {
            val fragment = AppUpgradeDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
    

}
