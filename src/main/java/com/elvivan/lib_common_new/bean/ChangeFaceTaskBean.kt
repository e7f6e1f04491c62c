/*
 * Holds the result of the check after making: whether points can unlock it, whether the points are
 * enough, and how many are needed.
 */
package com.elvivan.lib_common_new.bean

/**
 * 制作后校验结果：可用积分解锁、积分是否足够、所需积分
 */
class ChangeFaceTaskBean {
    var useIntegral: Boolean = false
    var integralEnough: Boolean = false
    var integralAmount: Long = 0
}
