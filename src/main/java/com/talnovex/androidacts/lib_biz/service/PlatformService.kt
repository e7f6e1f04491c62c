/*
 * ARouter provider contract with one operation that opens a URL with a context; both may be null.
 */
package com.talnovex.androidacts.lib_biz.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * PlatformService
 * 方法抽象
 */
interface PlatformService : IProvider {
    fun open(context: Context?, url: String?)

}
