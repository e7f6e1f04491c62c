package com.elvivan.implement_module_servicecenter.tab.fragment

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.inject.Injection
import me.charity.core.base.fragment.BasePreloadFragment
import mvp.BaseView
import mvp.BasePresenter

/** Hilt-style generated base of SenceListFragment: its members are injected through Injection in onAttach. */
abstract class Hilt_SenceListFragment<VB : ViewBinding, V : BaseView, P : BasePresenter<V>, T> : BasePreloadFragment<VB, V, P, T>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injection.inject(this)
    }
}
