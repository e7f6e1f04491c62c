package com.talnovex.androidacts.lib_biz.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 组件服务接口
 */
interface IComponentService : IProvider
