package com.elvivan.implement_module_servicecenter.tab.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.inject.Injection
import me.charity.core.base.activity.BasePreloadActivity
import mvp.BasePresenter
import mvp.BaseView

/** Hilt-style generated base of ReloadingSpecialDetailsActivity: its members are injected through Injection before onCreate. */
abstract class Hilt_ReloadingSpecialDetailsActivity<VB : ViewBinding, V : BaseView, P : BasePresenter<V>, T> : BasePreloadActivity<VB, V, P, T>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
