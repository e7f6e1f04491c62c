package com.elvivan.module.ringring.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.inject.Injection

/** Hilt-style generated base of RingSubscribeActivity: its members are injected through Injection before onCreate. */
abstract class Hilt_RingSubscribeActivity<VB : ViewBinding> : BaseRingSubscribeActivity<VB>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
