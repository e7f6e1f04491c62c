package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.inject.Injection
import me.charity.core.base.fragment.BaseBindingFragment

/** Hilt-style generated base of WiWallPaperFragment: its members are injected through Injection in onAttach. */
abstract class Hilt_WiWallPaperFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injection.inject(this)
    }
}
