/*
 * Tracks cigarettes smoked for one widget component. Each tap on the smoke view plays an
 * animation, adds one to a stored count and works out money and milligram totals from
 * per-cigarette defaults in AppSettings. It then redraws the totals and sends an update broadcast
 * to each placed widget of the component. initView must run first: it gets the WidgetDbHelper,
 * reads componentId, and compares app versions to decide whether saved totals are shown or reset.
 * Brand and defaults arrive from WiSmokeSettingDialog through onValuesChanged, and the destroyed
 * flag stops delayed view work after onDestroyView.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import callback.WidgetListCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentSmokeSettingBinding
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiSmokeSettingDialog
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import app.core.AppSettings
import core.AppVersion
import dagger.hilt.android.AndroidEntryPoint
import com.hjq.bar.OnTitleBarListener
import app.home.ViewUtils
import widget.db.WidgetDbHelper

@AndroidEntryPoint
@Route(path = "/widget/fragment/WiSmokeSettingFragment")
class WiSmokeSettingFragment :
    Hilt_WiSmokeSettingFragment<WiFragmentSmokeSettingBinding>(),
    OnTitleBarListener, View.OnClickListener, WiSmokeSettingDialog.OnValuesChangedListener {
    /**
     * Assigned in initView and null until then, so widget lookups made before it do nothing.
     */
    private var repository: WidgetDbHelper? = null

    companion object {
        fun newInstance(arguments: Bundle?): WiSmokeSettingFragment {
            val fragment = WiSmokeSettingFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    private var animation: AnimationDrawable? = null

    /**
     * Set in onDestroyView and checked by all three runnables posted from onClick, so none of them
     * touches a destroyed view.
     */
    private var destroyed = false

    /**
     * These are fallbacks until AppSettings has values. count, price and milligrams then hold the
     * latest totals. priceDefault and mgDefault only feed the display on reset, since
     * refreshSmokeCount reads its defaults from AppSettings.
     */
    private var brandName = "中华"
    private var price = "0.0"
    private var milligrams = "0.00"
    private var priceDefault = "0.0"
    private var mgDefault = "0.00"
    private var count = "0"
    /**
     * -1 means no component, which makes loadWidgetIds return without querying.
     */
    private var componentId: Long? = -1

    private val viewBinding get() = mBinding

    override fun initView() {

        destroyed = false
        repository = WidgetDbHelper.getInstance(requireContext())
        val args = arguments
        // Only a non-empty bundle replaces the -1 default.
        if (args != null && !args.isEmpty) {
            componentId = args.getLong("componentId")
        }

        viewBinding.titleBar.setTitle("戒烟组件")
        showFormattedBrand()
        viewBinding.titleBar.setOnTitleBarListener(this)
        viewBinding.tvSmokeView.setOnClickListener(this)
        val curVersionName = AppVersion.currentVersion()
        // Stored values are only shown again when the app version is unchanged
        if (!AppSettings.getLastVersion().isBlank()) {
            val compare =
                AppVersion.compare(
                    AppVersion.parse(curVersionName),
                    AppVersion.parse(AppSettings.getLastVersion())
                )
            if (compare == 0) {
                showSpanValues(
                    (AppSettings.getCount()),
                    (AppSettings.getPrice()),
                    (AppSettings.getMilligrams())
                )
            } else {
                // The fields still hold their initial values here, so the stored totals become
                // "0", "0.0" and "0.00" and the widgets are notified.
                resetValues()
                loadWidgetIds()
                showSpanValues(count, priceDefault, mgDefault)
            }
        } else {
            // Nothing has been stored yet, so the defaults are shown.
            showSpanValues(count, priceDefault, mgDefault)
        }
        // Saved after the comparison so the next start compares against this version.
        AppSettings.saveVersion(curVersionName.toString())
    }

    private fun loadWidgetIds() {

        if (componentId != null && componentId == -1L) {
            return
        }

        // For each stored widget of the component, findWidgetCallback reports through
        // WidgetIdCallback, whose onItemClicked sends the update broadcast for that id.
        repository?.queryWidgetsByComponent(componentId!!, object : WidgetListCallback {
            override fun onDataLoaded(dataList: List<WidgetDBBean>) {
                if (dataList.isNullOrEmpty()) return
                for (widget in dataList) {
                    // A saved widget with no home-screen copy (-1) is skipped.
                    if (widget.appWidgetId == -1) continue
                    repository?.findWidgetCallback(widget.appWidgetId, WidgetIdCallback(this@WiSmokeSettingFragment))
                }
            }

            override fun onItemClicked(dbBean: WidgetDBBean?) {
            }
        })
    }

    private fun showSpanValues(count: String, price: String, milligrams: String) {

        // Each value is drawn at 16dp, followed by a space and its unit at 10dp, because
        // setFontSize styles only the segment appended just before it.
        SpanUtils.with(viewBinding.smokeCountView)
            .append(count)
            .setFontSize(SizeUtils.dp2px(16f))
            .append(" ")
            .append("支")
            .setFontSize(SizeUtils.dp2px(10f))
            .create()

        SpanUtils.with(viewBinding.smokeMoneyView)
            .append(price)
            .setFontSize(SizeUtils.dp2px(16f))
            .append(" ")
            .append("元")
            .setFontSize(SizeUtils.dp2px(10f))
            .create()

        SpanUtils.with(viewBinding.smokeOilView)
            .append(milligrams)
            .setFontSize(SizeUtils.dp2px(16f))
            .append(" ")
            .append("mg")
            .setFontSize(SizeUtils.dp2px(10f))
            .create()
    }

    /**
     * Persisted so that initView shows them again on the next start of the same version.
     */
    private fun saveValues() {
        AppSettings.saveCount(count)
        AppSettings.savePrice(price)
        AppSettings.saveMilligrams(milligrams)
    }

    private fun showFormattedBrand() {
        if (destroyed) return
        viewBinding?.let {
            val name = AppSettings.getBrandName()
            // A stored name takes precedence, and the field default is used when none is stored.
            val brandName = if (name.isBlank()) this.brandName else name
            // Break the name after every two characters
            var lineNum = 0
            val newName = StringBuilder()
            for (ch in brandName.toCharArray()) {
                newName.append(ch)
                if (++lineNum >= 2) {
                    newName.append("\n")
                    lineNum = 0
                }
            }
            // trim drops the trailing newline an even-length name leaves: "ABCD" builds "AB\nCD\n"
            // and shows "AB\nCD", while "ABC" shows "AB\nC".
            it.smokeNameView.text = newName.toString().trim()
        }
    }

    /**
     * Makes the same writes as saveValues, and is called from initView while the fields are still
     * at their initial values.
     */
    private fun resetValues() {
        AppSettings.saveCount(count)
        AppSettings.savePrice(price)
        AppSettings.saveMilligrams(milligrams)
    }

    private fun refreshSmokeCount() {
        if (destroyed) return
        val smokedCount = AppSettings.getCount()
        // The stored count takes precedence over the field, so taps carry on from earlier
        // sessions.
        count = if (smokedCount.isBlank()) count else smokedCount
        count = (count.toInt() + 1).toString()
        // Totals are recomputed from the whole count each time: a stored count "3" and a price
        // default "1.5" give count "4" and price "6.0". A changed default therefore reprices
        // earlier cigarettes too.
        price = (count.toInt() * AppSettings.getPriceDefault().toDouble()).toString()
        milligrams = (count.toInt() * AppSettings.getMgDefault().toDouble()).toString()
        showSpanValues(count, price, milligrams)
        saveValues()
        // Runs after saving, so every placed widget of the component is notified once the new
        // totals are stored.
        loadWidgetIds()
    }

    /**
     * Null or blank values are ignored and keep the previous setting. Only the brand is redrawn
     * here; totals pick up new defaults on the next tap.
     */
    override fun onValuesChanged(brandName: String?, priceDefault: String?, mgDefault: String?) {
        if (brandName != null && !brandName.isBlank()) {
            this.brandName = brandName
            AppSettings.saveBrandName(brandName)
        }
        if (priceDefault != null && !priceDefault.isBlank()) {
            this.priceDefault = priceDefault
            AppSettings.savePriceDefault(priceDefault)
        }
        if (mgDefault != null && !mgDefault.isBlank()) {
            this.mgDefault = mgDefault
            AppSettings.saveMgDefault(mgDefault)
        }
        showFormattedBrand()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v == viewBinding.tvSmokeView) {
            // Taps that ViewUtils.isRapidClick(2000) flags are dropped, so the delayed steps below
            // do not stack.
            if (ViewUtils.isRapidClick(2000)) {
                return
            }
            // One tap's timeline: the name is cleared at 1200 ms, the count is updated at 1500 ms,
            // and the brand and static image come back at 2225 ms while the animation plays.
            viewBinding.ivSmokeView.postDelayed(
                ::refreshSmokeCount,
                1500
            )
            viewBinding.smokeNameView.also {
                it.postDelayed(
                    {
                        if (destroyed) return@postDelayed
                        it.text = ""
                    }, 1200
                )
            }
            viewBinding.ivSmokeView.also {
                it.setImageResource(R.drawable.wi_smoke_animation)
                it.postDelayed(
                    {
                        if (destroyed) return@postDelayed
                        showFormattedBrand()
                        it.setImageResource(R.drawable.wi_smoke_00)
                    }, 2225
                )
                // The cast needs the drawable just set from wi_smoke_animation to be an
                // AnimationDrawable.
                animation = it.drawable as AnimationDrawable
                animation?.start()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runnables still pending from onClick see this flag and return early.
        destroyed = true
    }

    override fun onTitleClick(titleBar: TitleBar?) {
        super<OnTitleBarListener>.onTitleClick(titleBar)
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        activity?.finish()
    }

    /**
     * The dialog reports back through onValuesChanged because this fragment is set as its
     * listener.
     */
    override fun onRightClick(titleBar: TitleBar?) {
        val supportFragmentManager = activity?.supportFragmentManager!!
        WiSmokeSettingDialog.newInstance().also {
            it.setListener(this)
        }.show(supportFragmentManager, "dialog")
    }

    /**
     * Sends an explicit broadcast to WiWidgetProvider22 with a custom action and the id under
     * EXTRA_APPWIDGET_ID. An id of -1 is ignored, matching the skip in loadWidgetIds.
     */
    internal fun sendUpdateBroadcast(appWidgetId: Int) {
        if (appWidgetId == -1) return
        val intent = Intent(requireActivity(), WiWidgetProvider22::class.java).apply {
            action = "com.talnovex.widget_update"
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        requireActivity().sendBroadcast(intent)
    }
}
