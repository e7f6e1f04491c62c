package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.inject.Injection
import me.charity.core.base.fragment.BaseMvpFragment
import mvp.BaseView
import mvp.IPresenter

/** Hilt-style generated base of WiSkinFragment: its members are injected through Injection in onAttach. */
abstract class Hilt_WiSkinFragment<VB : ViewBinding, V : BaseView, P : IPresenter<V>> : BaseMvpFragment<VB, V, P>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injection.inject(this)
    }
}
