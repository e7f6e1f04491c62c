/*
 * Plain holder: id defaults to zero and text starts null.
 */
package com.elvivan.lib_vip.bean

/**
 * 文本轮播项
 */
class CarouselTextBean {
    var id: Long = 0
    var text: String? = null
}
