package com.talnovex.androidacts.implement_module_widget.widget.fragment

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.inject.Injection
import me.charity.core.base.fragment.BaseMvpFragment
import mvp.BaseView
import mvp.IPresenter

/** Hilt-style generated base of WiMyWidgetFragment: its members are injected through Injection in onAttach. */
abstract class Hilt_WiMyWidgetFragment<VB : ViewBinding, V : BaseView, P : IPresenter<V>> : BaseMvpFragment<VB, V, P>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injection.inject(this)
    }

    fun getViewBinding(): VB = mBinding

    /** The screen's set-up hook, run once per view. */
    open fun onInitialize() {}

    /** Loads the list afresh; runs when the view is set up. */
    open fun onRefresh() {}

    override fun initView() {
        super.initView()
        onInitialize()
    }

    override fun initData() {
        super.initData()
        onRefresh()
    }
}
