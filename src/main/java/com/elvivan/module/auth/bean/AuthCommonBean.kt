/*
 * Holds a single mutable flag, useAds, which defaults to false.
 */
package com.elvivan.module.auth.bean

/**
 * 权益校验失败时携带的数据：useAds 可看激励广告解锁
 */
class AuthCommonBean {
    var useAds: Boolean = false
}
