/*
 * ARouter provider contract that lets a submodule run initialization with the Application, through
 * two entry points taking the same argument.
 */
package com.elvivan.export_module_servicecenter.interfaces

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 子模块初始化
 */
interface ISubModuleInitService : IProvider {


    /// 初始化子模块
    fun initSubModule(application: Application)
    fun initSubModuleAsync(application: Application)

}
