package com.talnovex.androidacts.implement_module_widget.main.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.inject.Injection
import me.charity.core.base.activity.BaseMvpActivity
import mvp.BaseView
import mvp.IPresenter

/** Hilt-style generated base of WiMainActivity: its members are injected through Injection before onCreate. */
abstract class Hilt_WiMainActivity<VB : ViewBinding, V : BaseView, P : IPresenter<V>> : BaseMvpActivity<VB, V, P>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
