/*
 * Holds two mutable Long counts, num and integral, both starting at zero.
 */
package com.elvivan.module.auth.bean

/**
 * 积分推荐（/open/common/integral/get/recommend）
 */
class IntegralInfoBean {
    var num: Long = 0
    var integral: Long = 0
}
