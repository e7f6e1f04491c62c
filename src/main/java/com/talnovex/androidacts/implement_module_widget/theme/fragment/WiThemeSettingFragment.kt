/*
 * Applies a theme. One button sets the theme's video or background image as wallpaper through
 * WallpaperDetailPresenter. The other pins launcher shortcuts that open the chosen installed apps
 * with the theme's icon files. Both read convertInfo, which initView decodes from the
 * themeCovertInfo argument, and both record the theme id through presenter.saveMineTheme. For
 * wallpaper this happens after setWallpaper is called; for icons, only when at least one pin
 * request was accepted. The list shows a wallpaper row and a TYPE_ICON_CHECK row built from the
 * same info.
 */
package com.talnovex.androidacts.implement_module_widget.theme.fragment

import android.graphics.BitmapFactory
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentThemeSettingBinding
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeResourceAdapter
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import contract.WiThemeSettingContract
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import presenter.MvpPresenter
import toast.Toast2
import wallpaper.WallpaperDetailPresenter

/**
 * 主题设置：把主题壁纸设为桌面壁纸（视频走动态壁纸），把勾选的已安装应用以主题图标添加到桌面；
 * 设置过的主题记入“我的主题”
 */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiThemeSettingFragment")
class WiThemeSettingFragment :
    Hilt_WiThemeSettingFragment<WiFragmentThemeSettingBinding, WiThemeSettingContract.View, MvpPresenter>(),
    WiThemeSettingContract.View, OnTitleBarListener {

    /**
     * Both apply methods return at once while this is null.
     */
    private var convertInfo: WiThemeConvertInfo? = null
    private var wallpaperPresenter: WallpaperDetailPresenter? = null

    override fun initView() {
        convertInfo = GsonUtils.fromJson(arguments?.getString("themeCovertInfo"), WiThemeConvertInfo::class.java)
        mBinding.titleBar.setTitle("设置主题")
        mBinding.titleBar.setOnTitleBarListener(this)
        val rows = mutableListOf(
            WiItemThemeInfo.Builder().itemType(WiThemeResourceAdapter.TYPE_WALLPAPER).coverInfo(convertInfo).build(),
            WiItemThemeInfo.Builder().itemType(WiThemeResourceAdapter.TYPE_ICON_CHECK).coverInfo(convertInfo).build()
        )
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = WiThemeResourceAdapter(rows).apply { activity = requireActivity() }
        addOnClickListener(mBinding.tvSetWallpaper, mBinding.tvSetIcon)
        // The host activity must be an AppCompatActivity, or the cast throws.
        wallpaperPresenter = WallpaperDetailPresenter(requireActivity() as AppCompatActivity, mStartActivityLauncher)
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.tvSetWallpaper -> applyWallpaper()
            mBinding.tvSetIcon -> applyIcons()
        }
    }

    private fun applyWallpaper() {
        val info = convertInfo ?: return
        // Video is used only if themePaper ends in .mp4 in any letter case: "a/B.MP4" plays as
        // video, while "a/b.jpg" falls back to bgImg.
        val video = info.themePaper?.takeIf { it.lowercase(Locale.getDefault()).endsWith(".mp4") }
        val source = video ?: info.bgImg
        // With neither source, the user is told and the theme is not saved.
        if (source.isNullOrBlank()) {
            Toast2.show("该主题没有壁纸")
            return
        }
        wallpaperPresenter?.setWallpaper(source)
        presenter.saveMineTheme(info.id)
    }

    /** Pins one shortcut per chosen installed app, opening that app, with the theme's icon. */
    private fun applyIcons() {
        val info = convertInfo ?: return
        // Only icons that are installed, selected and have a package name count.
        val chosen = info.themeIcon.orEmpty().filter { it.isInstall && it.isSelected && !it.packageName.isNullOrBlank() }
        if (chosen.isEmpty()) {
            Toast2.show("请先选择要设置的图标")
            return
        }
        val context = requireContext()
        // Checked once before the loop; an unsupported launcher gets a toast, and nothing is
        // saved.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Toast2.show("当前桌面不支持添加图标")
            return
        }
        var added = 0
        for (icon in chosen) {
            // Apps without a launch intent, and icons whose file won't decode, are skipped and not
            // counted.
            val launch = context.packageManager.getLaunchIntentForPackage(icon.packageName!!) ?: continue
            val bitmap = BitmapFactory.decodeFile(icon.path) ?: continue
            // The id joins the theme id and the package: theme 7 with com.x gives theme_7_com.x,
            // so repeating the same pair reuses the id.
            val shortcut = ShortcutInfoCompat.Builder(context, "theme_${info.id}_${icon.packageName}")
                .setShortLabel(icon.name ?: icon.packageName!!)
                .setIcon(IconCompat.createWithBitmap(bitmap))
                .setIntent(launch)
                .build()
            if (ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)) added++
        }
        // For example, with 3 chosen, 1 skipped and 2 accepted, the toast reports 2 and the theme
        // is saved; with 0 accepted, the failure toast shows and nothing is saved.
        Toast2.show(if (added > 0) "已添加${added}个图标到桌面" else "图标添加失败")
        if (added > 0) presenter.saveMineTheme(info.id)
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        activity?.finish()
    }
}
