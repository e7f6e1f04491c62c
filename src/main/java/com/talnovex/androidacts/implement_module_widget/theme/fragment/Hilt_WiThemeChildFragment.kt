package com.talnovex.androidacts.implement_module_widget.theme.fragment

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.inject.Injection
import me.charity.core.base.fragment.BasePreloadFragment
import mvp.BasePresenter
import mvp.BaseView

/** Hilt-style generated base of WiThemeChildFragment: its members are injected through Injection in onAttach. */
abstract class Hilt_WiThemeChildFragment<VB : ViewBinding, V : BaseView, P : BasePresenter<V>, T> : BasePreloadFragment<VB, V, P, T>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injection.inject(this)
    }
}
