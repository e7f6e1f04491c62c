package me.charity.core.bean

/** 多类型 Fragment 适配器的一项：fragmentType 选出该项的页面 */
interface MultipleFragmentEntity {
    val fragmentType: Int
}
