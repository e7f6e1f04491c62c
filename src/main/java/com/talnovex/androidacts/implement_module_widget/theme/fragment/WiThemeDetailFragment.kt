/*
 * Shows a theme's detail screen from route arguments: a theme JSON, an icon pack URL and an
 * illustration URL. initData decodes the JSON into convertInfo first, since the badge, the member
 * ad loader and the two adapter rows all read that field. The icon and illustration zips are
 * downloaded, or taken from the cache, and unpacked. Their files are parsed into entries and
 * stored on convertInfo. The title bar's right button and the apply view both send convertInfo as
 * JSON to the next screen. The apply view goes through AdHelper.showAd first.
 */
package com.talnovex.androidacts.implement_module_widget.theme.fragment

import dagger.hilt.android.AndroidEntryPoint
import com.hjq.bar.OnTitleBarListener
import image.ImageLoader
import image.load
import ad.floating.AdHelper
import ad.AdLoader
import ad.floating.AdWidgetHelper
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.DownloadHelper
import com.blankj.utilcode.util.ZipUtils
import app.home.AppLauncher
import app.home.ImageCachePaths
import com.blankj.utilcode.util.LogUtils
import app.home.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentThemeDetailBinding
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeDetailAdapter
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeIconInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeIllustratingInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.lib_biz.bean.AdBean
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import contract.ThemeContract
import java.io.File
import java.util.Locale
import router.navigate
import presenter.ThemePresenter

@AndroidEntryPoint
@Route(path = "/widget/fragment/WiThemeDetailFragment")
class WiThemeDetailFragment : Hilt_WiThemeDetailFragment<WiFragmentThemeDetailBinding, ThemeContract.ThemeView, ThemePresenter>(),
    ThemeContract.ThemeView, OnTitleBarListener, View.OnClickListener {
    //适配器
    private var adapter: WiThemeDetailAdapter? = null

    /**
     * Built in requestMemberAd during initData and passed to AdHelper.showAd on click; it stays
     * null until initData has run.
     */
    private var memberRequest: AdLoader? = null

    //当前主题ID
    @Autowired(name = "currentId")
    @JvmField
    var currentId: String? = ""

    //图标包
    @Autowired(name = "themeIcon")
    @JvmField
    var themeIcon: String = ""

    //配图
    @Autowired(name = "illustration")
    @JvmField
    var illustration: String = ""

    //主题实体类
    @Autowired(name = "themeJson")
    @JvmField
    var themeJson: String? = ""

    //主题实体类
    private var convertInfo: WiThemeConvertInfo? = null

    /**
     * Finishes the whole host activity instead of only leaving this fragment.
     */
    override fun onLeftClick(titleBar: TitleBar?) {
        activity?.finish()
    }

    override fun onRightClick(titleBar: TitleBar?) {
        // The JSON holds whatever icon and illustration lists have been stored on convertInfo by
        // the time of the click.
        navigate("/widget/activity/WiThemeResourceActivity", bundleOf("themeCovertInfo" to GsonUtils.toJson(convertInfo)))
    }

    override fun onPageVisible() {
        //加载广告记录
        AdWidgetHelper.loadAdRecords(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            // This is the view registered with this listener in setupListeners.
            binding.ililIlIii1I1I1 -> {
                AdHelper.showAd(this@WiThemeDetailFragment, requireActivity(), mStartActivityLauncher, convertInfo, memberRequest,
                    BizMemberBean.Builder().setFunctionPage("主题详情页").setFunction("主题详情页")
                        .setFunctionId(1309L).build(),
                    object : AdHelper.AdCallback {
                        // Granted, denied and cancelled all open the setting screen, so the ad
                        // outcome never stops the user from going on.
                        override fun onGranted() {
                            openThemeSettingActivity()
                        }

                        override fun onDenied() {
                            openThemeSettingActivity()
                        }

                        override fun onCancel() {
                            openThemeSettingActivity()
                        }
                    })
            }
            else->{}
        }
    }

    /**
     * loadThemeCover must stay first: it sets convertInfo, which requestMemberAd reads for the
     * member type and item id, and which fillAdapter puts into both rows.
     */
    override fun initData() {
        //事件监听
        setupListeners()
        //初始化列表
        setupRecyclerView()
        //加载封面
        loadThemeCover()
        //会员请求
        requestMemberAd()
        //填充适配器
        fillAdapter()
        //加载主题图标
        loadThemeIcon()
        //加载配图
        loadIllustration()
    }

    private fun setupListeners() {
        binding.I11IiI1lIil.setOnTitleBarListener(this)
        binding.ililIlIii1I1I1.setOnClickListener(this)
    }

    /**
     * 初始化列表
     */
    private fun setupRecyclerView() {
        // Starts with no data; fillAdapter supplies the rows later.
        adapter = WiThemeDetailAdapter(null)
        binding.i1ilIiiil1ll1.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Inside run, a bare adapter would mean the RecyclerView's own property, so the
            // qualified this is needed to read the fragment's field.
            adapter = this@WiThemeDetailFragment.adapter
        }
    }

    /**
     * 解析主题数据并加载封面
     */
    private fun loadThemeCover() {
        //刷新数据
        convertInfo = GsonUtils.fromJson(themeJson, WiThemeConvertInfo::class.java)
        // When the JSON does not decode, no cover or badge is set, and later steps see a null
        // theme: the member type falls back to 0 and both adapter rows get a null cover info.
        if (convertInfo == null) {
            return
        }
        // fetchAdInfo takes a list, so the single theme is wrapped, and the callback reads it back
        // from index 0.
        val infoList = ArrayList<WiThemeConvertInfo>().apply {
            clear()
            add(convertInfo!!)
        }
        AdWidgetHelper.fetchAdInfo(requireContext(),
            3,
            infoList,
            object : AdWidgetHelper.DataCallback {
            override fun <T> onDataLoaded(list: List<T>?) {
                // The returned item replaces convertInfo, and a null list leaves convertInfo null,
                // which refreshVipBadge then shows as no badge.
                convertInfo = list?.get(0) as WiThemeConvertInfo?
                refreshVipBadge()
            }
        })

        //加载封面
        ImageLoader.load(
            binding.I1ilII1IlII1ll,
            requireContext(),
            convertInfo?.gaosiImg
        )

        // The badge is drawn now from the decoded data and again when fetchAdInfo calls back.
        refreshVipBadge()
    }

    /**
     * 加载配图
     */
    private fun loadIllustration() {
        // illustration is non-null, so this only rejects empty or blank text.
        if (illustration.isNullOrBlank()) {
            return
        }
        val isUrl = illustration.lowercase(Locale.getDefault())
        if (isUrl.endsWith(".zip") && (illustration.contains("http") || illustration.contains("https"))) {
            // The name runs from just after the last '/' to the last '.', so it is the archive's
            // file name without its extension.
            val startIndex = illustration.lastIndexOf("/") + 1
            val endIndex = illustration.lastIndexOf(".")
            val name = illustration.substring(startIndex, endIndex)
            // The cache lookup uses the same "Theme/" + name folder that the download writes to,
            // so a later visit finds the file and skips the download.
            val cachePath = ImageCachePaths.getCachedPath(requireContext(), illustration, "Theme/" + name)
            // On a cache miss, parsing runs in the download callback with the path it receives;
            // otherwise the cached zip is parsed right away.
            if (!FileUtils.isFileExists(cachePath)) {
                //下载文件
                DownloadHelper.download(
                    context,
                    "Theme/" + name,
                    illustration
                ) {
                    val list = parseIllustrations(it)
                    convertInfo?.illustration = list
                }
            } else {
                val list = parseIllustrations(cachePath)
                convertInfo?.illustration = list
            }
        }
    }

    /**
     * 解析配图
     * @param realPath
     */
    private fun parseIllustrations(realPath: String): MutableList<WiThemeIllustratingInfo> {
        // Unpacks every entry, since the keyword is empty, into the zip's own directory and
        // returns the extracted files.
        val list =
            ZipUtils.unzipFileByKeyword(
                realPath,
                FileUtils.getDirName(realPath),
                ""
            )
        if (list == null || list.isEmpty()) {
            return ArrayList()
        }
        //排除以._开头的文件
        val _list: MutableList<File> = ArrayList()
        for (file: File in list) {
            // Drops files whose names start with "._", ".DS" or "peitu", so they produce no
            // entries.
            if (!file.name.startsWith("._") && !file.name.startsWith("peitu") && !file.name
                    .startsWith(".DS")
            ) {
                _list.add(file)
            }
        }
        val resList: MutableList<WiThemeIllustratingInfo> = ArrayList()
        var i = 0
        val len = _list.size
        while (i < len) {
            var info: WiThemeIllustratingInfo = WiThemeIllustratingInfo()
            // Files that are not jpg, png or webp are still added, with only their path set and
            // the default type.
            if (_list[i].name.endsWith(".jpg") || _list[i].name.endsWith(".png") || _list[i].name.endsWith(
                    ".webp"
                )
            ) {
                // The text that charAfter gives for the name and "a" must be exactly one digit,
                // because matches tests the whole string. For "3", type becomes 3. For "12" or a
                // blank value, a toast is shown and the file is skipped.
                val value = ViewUtils.charAfter(_list[i].name, "a")
                if (value.isNullOrBlank()) {
                    ToastUtils.showShort("配图数据错误")
                    i++
                    continue
                }
                val regex = "[0-9]"
                if (!value.isNotBlank() || !value.matches(regex.toRegex())) {
                    ToastUtils.showShort("配图数据错误")
                    i++
                    continue
                }
                info.type = value.toInt()
            }
            info.path = _list[i].path
            resList.add(info)
            i++
        }
        return resList
    }

    /**
     * 请求会员接口
     */
    private fun requestMemberAd() {
        // The member type is 0 when wallpaperType is null or blank, and its integer value
        // otherwise; "3" gives 3. Non-numeric text would throw in toInt.
        memberRequest = AdHelper.createAdLoader(
            this, AdBean.Builder()
                .setMemberType(if (convertInfo?.wallpaperType.isNullOrBlank()) 0 else convertInfo?.wallpaperType!!.toInt())
                .setItemId(convertInfo?.id).setTypeFunction(3),
            requireContext(),
            requireActivity(), object : AdHelper.ErrorCallback {
                // On error the theme is marked "1", which refreshVipBadge shows as no badge. The
                // setting screen is then opened directly, without the ad.
                override fun onError(i: Int) {
                    convertInfo?.wallpaperType = "1"
                    //打开主题设置
                    openThemeSettingActivity()
                    refreshVipBadge()
                }
            })
    }

    /**
     * 刷新会员徽章
     */
    private fun refreshVipBadge() {
        // "2" shows the ad icon and "3" the VIP icon; every other value, including null, clears
        // the start drawable. setCompoundDrawables draws within the bounds set here, so setBounds
        // must come first.
        when (convertInfo?.wallpaperType) {
            "2" -> {
                val drawableGdt: Drawable =
                    ContextCompat.getDrawable(requireContext(), R.mipmap.wi_ic_advertis_theme_detail)!!

                drawableGdt.setBounds(
                    0,
                    0,
                    getScaledWidth(drawableGdt),
                    getScaledHeight(drawableGdt)
                )
                binding.IiiIIlilII.setCompoundDrawables(
                    drawableGdt,
                    null,
                    null,
                    null
                )
            }
            "3" -> {
                val drawableVip: Drawable =
                    ContextCompat.getDrawable(requireContext(), R.mipmap.wi_ic_big_vip)!!
                // Moving only the top down by 2dp shrinks the drawn height. With an intrinsic
                // height of 40px, the bottom is 32; at density 2 the top is 4, leaving 28px.
                drawableVip.setBounds(
                    0,
                    SizeUtils.dp2px(2f),
                    getScaledWidth(drawableVip),
                    getScaledHeight(drawableVip)
                )
                binding.IiiIIlilII.setCompoundDrawables(drawableVip, null, null, null)
            }
            else -> {
                binding.IiiIIlilII.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    /**
     * 加载图标包
     */
    private fun loadThemeIcon() {
        if (themeIcon.isNullOrBlank()) {
            return
        }
        val isUrl = themeIcon.lowercase(Locale.getDefault())
        // Same zip and URL test as loadIllustration. Here the parsed icons are also matched
        // against installed apps.
        if (isUrl.endsWith(".zip") && (themeIcon.contains("http") || themeIcon.contains("https"))) {
            val startIndex = themeIcon.lastIndexOf("/") + 1
            val endIndex = themeIcon.lastIndexOf(".")
            val name = themeIcon.substring(startIndex, endIndex)
            val cachePath = ImageCachePaths.getCachedPath(requireContext(), themeIcon, "Theme/" + name)
            if (!FileUtils.isFileExists(cachePath)) {
                //下载文件
                DownloadHelper.download(
                    context,
                    "Theme/" + name,
                    themeIcon
                ) {
                    val list = parseThemeIcons(it)
                    convertInfo?.themeIcon = list
                    matchInstalledApps()
                }
            } else {
                val list = parseThemeIcons(cachePath)
                convertInfo?.themeIcon = list
                matchInstalledApps()
            }
        }
    }

    /**
     * Adapter填充数据
     */
    private fun fillAdapter() {
        //填充数据
        val list: MutableList<WiItemThemeInfo> = ArrayList<WiItemThemeInfo>()
        // Row type 0 and row type 1 both carry the same convertInfo reference.
        list.add(
            WiItemThemeInfo.Builder().itemType(0)
                .coverInfo(convertInfo).build()
        )
        list.add(WiItemThemeInfo.Builder().itemType(1).coverInfo(convertInfo).build())
        adapter?.let {
            // The adapter's activity is set before setList hands it the rows.
            it.activity = requireActivity()
            it.setList(list)
        }
    }

    /**
     * 应用列表和主题ICON进行匹配
     */
    private fun matchInstalledApps() {
        // An icon matches when its name equals an app's name. A match marks it installed and
        // selected and copies the package name. If several apps share a name, the package of the
        // last one wins.
        val localApps = AppLauncher.loadLaunchableApps(requireContext())
        val remoteApps = convertInfo?.themeIcon
        if (localApps != null && localApps.isNotEmpty()) {
            if (remoteApps != null && remoteApps.isNotEmpty()) {
                for (i in remoteApps.indices) {
                    val local: WiThemeIconInfo = remoteApps[i]
                    for (j in localApps.indices) {
                        val item: WiAppInfo = localApps[j]
                        if (local.name == item.appName) {
                            local.isInstall = true
                            local.isSelected = true
                            local.packageName = item.packageName
                        }
                    }
                }
                // Installed icons come first, then icons are ordered by name. For example, Mail
                // (not installed), Camera and Browser (installed) sort to Browser, Camera, Mail.
                val comparator = compareByDescending<WiThemeIconInfo> { it.isInstall }.thenBy { it.name }
                // 对列表进行排序
                val sortedList = remoteApps.sortedWith(comparator)
                sortedList.let {
                    convertInfo?.themeIcon = it as MutableList<WiThemeIconInfo>
                }
            }
        }
    }

    /**
     * 解析图标包
     *
     * @param realPath
     */
    private fun parseThemeIcons(realPath: String): MutableList<WiThemeIconInfo> {
        val list = ZipUtils.unzipFileByKeyword(
                realPath,
                FileUtils.getDirName(realPath),
                ""
            )
        if (list == null || list.isEmpty()) {
            return ArrayList()
        }
        //排除以._开头的文件
        val _list: MutableList<File> = ArrayList()
        for (file in list) {
            // Skips "._", ".DS" and "ICON"-prefixed files.
            if (!file.name.startsWith("._") && !file.name.startsWith("ICON") && !file.name.startsWith(".DS")) {
                _list.add(file)
            }
        }
        val resList: MutableList<WiThemeIconInfo> = ArrayList()
        var i = 0
        val len = _list.size
        while (i < len) {
            val info = WiThemeIconInfo()
            if (_list[i].name.endsWith(".jpg") || _list[i].name.endsWith(".png") || _list[i].name.endsWith(
                    ".webp"
                )
            ) {
                // The name ends at the first dot, so "Camera.png" gives "Camera" and "my.app.png"
                // gives "my". This name is what matchInstalledApps compares with app names.
                val name = _list[i].name.substring(
                    0,
                    _list[i].name.indexOf(".")
                )
                info.name = name
            }
            info.path = _list[i].path
            resList.add(info)
            i++
        }
        return resList
    }

    /**
     * 宽度
     */
    private fun getScaledWidth(drawable: Drawable): Int {
        // Scales to 80% and truncates, so an intrinsic width of 50 gives 40 and 33 gives 26.
        val scale = 0.8
        return (drawable.intrinsicWidth * scale).toInt()
    }

    /**
     * 高度
     */
    private fun getScaledHeight(drawable: Drawable): Int {
        val scale = 0.8
        return (drawable.intrinsicHeight * scale).toInt()
    }

    /**
     * 打开主题设置
     */
    private fun openThemeSettingActivity() {
        // Uses the same bundle key as the resource screen opened by onRightClick.
        navigate("/widget/activity/WiThemeSettingActivity", bundleOf("themeCovertInfo" to GsonUtils.toJson(convertInfo)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The log switch is shared, so this switches logging off beyond this screen.
        LogUtils.getConfig().setLogSwitch(false)
    }
}
