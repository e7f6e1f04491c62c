package com.talnovex.androidacts.lib_biz.bean

/**
 * Where the member (VIP) page is opened from: the page and function names and the function id the
 * member page reports its order under.
 */
class BizMemberBean private constructor(
    val functionPage: String?,
    val function: String?,
    val functionId: Long
) {
    class Builder {
        private var functionPage: String? = null
        private var function: String? = null
        private var functionId: Long = 0

        fun setFunctionPage(functionPage: String?) = apply { this.functionPage = functionPage }

        fun setFunction(function: String?) = apply { this.function = function }

        fun setFunctionId(functionId: Long) = apply { this.functionId = functionId }

        fun build() = BizMemberBean(functionPage, function, functionId)
    }
}
