package com.elvivan.lib_login.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.inject.Injection
import me.charity.core.base.activity.BaseMvpActivity
import mvp.BaseView
import mvp.IPresenter

/** Hilt-style generated base of LoginActivity: its members are injected through Injection before onCreate. */
abstract class Hilt_LoginActivity<VB : ViewBinding, V : BaseView, P : IPresenter<V>> : BaseMvpActivity<VB, V, P>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
