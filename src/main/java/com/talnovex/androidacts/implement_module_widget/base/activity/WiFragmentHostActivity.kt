package com.talnovex.androidacts.implement_module_widget.base.activity

import android.os.Bundle
import app.inject.Injection
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityFragmentHostBinding
import me.charity.core.base.activity.BaseBindingActivity
import router.RouterUtils

/**
 * A screen that only shows the fragment of its route, handing it the launch extras as arguments.
 * Its members are injected through Injection before onCreate, as the Hilt_ bases do.
 */
abstract class WiFragmentHostActivity : BaseBindingActivity<WiActivityFragmentHostBinding>() {

    /** Route of the hosted fragment. */
    abstract val fragmentPath: String

    /** The hosted fragment's arguments: the launch extras. */
    open fun fragmentArguments(): Bundle? = intent.extras

    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = RouterUtils.createFragment(this, fragmentPath, fragmentArguments())
                ?: error("no fragment at $fragmentPath")
            supportFragmentManager.beginTransaction()
                .replace(mBinding.flContainer.id, fragment)
                .commitNow()
        }
    }

    override fun isCreateBaseTitleBar(): Boolean = false
}
