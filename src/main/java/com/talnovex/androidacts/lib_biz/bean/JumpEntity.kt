package com.talnovex.androidacts.lib_biz.bean

/**
 * A deep link's jump data (the JSON of its "data" parameter): the tab title for links to the main
 * screen, the ring page's url and the function it is opened for.
 */
class JumpEntity {
    var title: String? = null
    var subUrl: String? = null
    var functionPage: String? = null
    var function: String? = null
}
