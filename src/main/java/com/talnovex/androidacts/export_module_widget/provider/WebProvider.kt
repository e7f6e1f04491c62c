/*
 * Opens web pages by handing a Context and request code to the IWebService injected from the
 * router on the object's first access.
 */
package com.talnovex.androidacts.export_module_widget.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.talnovex.androidacts.export_module_widget.service.IWebService
import router.ARouterHolder

object WebProvider {

    init {
        // Fills the @Autowired service field through the router
        ARouterHolder.getInstance().inject(this)
    }

    fun openWebPage(context: Context, requestCode: Int) {
        webService.openWebPage(context, requestCode)
    }

    /**
     * Four Int constants, 0 through 3, held as compile-time values in the interface's companion
     * object.
     */
    interface WebConstants {
        companion object {
            const val CODE_0 = 0
            const val CODE_1 = 1
            const val CODE_2 = 2
            const val CODE_3 = 3
        }
    }

    @Autowired(name = "/exportModule/service/WebService")
    lateinit var webService: IWebService
}
