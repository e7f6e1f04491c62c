/*
 * Plain holder: id defaults to zero; text and image start null.
 */
package com.elvivan.lib_vip.bean

/**
 * 图文轮播项
 */
class CarouselTextImageBean {
    var id: Long = 0
    var text: String? = null
    var image: String? = null
}
