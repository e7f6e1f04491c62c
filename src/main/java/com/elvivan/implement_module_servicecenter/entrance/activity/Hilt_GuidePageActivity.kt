package com.elvivan.implement_module_servicecenter.entrance.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.inject.Injection
import me.charity.core.base.activity.BaseBindingActivity

/** Hilt-style generated base of GuidePageActivity: its members are injected through Injection before onCreate. */
abstract class Hilt_GuidePageActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
