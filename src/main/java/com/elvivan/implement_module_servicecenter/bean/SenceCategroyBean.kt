/*
 * Holds one category node; children are the same type, so categories nest as a tree that
 * serializes whole.
 */
package com.elvivan.implement_module_servicecenter.bean

import java.io.Serializable

/** 场景下的分类（或合集）：id、名称、封面，以及子分类 */
class SenceCategroyBean : Serializable {
    var id: Long = 0
    var name: String? = null
    var thumbnail: String? = null
    var children: ArrayList<SenceCategroyBean>? = null
}
