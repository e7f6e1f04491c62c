/*
 * Shared compile-time constants: string keys whose values spell their own names in camel case, and
 * three integer values.
 */
package app.constant

object AppConstants {
    const val HIGH_PRICE = "highPrice"
    const val COMMON = "common"
    const val INTEGRAL = "integral"

    //vip等级
    const val MEMBER = "member"
    const val RING = "ring"

    const val TERMINATED = "terminated"

    const val UNSIGNED = "unsigned"
    const val SIGNED = "signed"
    const val CANCELED = "canceled"

    const val UNPAID = "unpaid"
    const val PAID = "paid"
    const val UPGRADE = "upgrade"

    /**
     * Hex literals still yield plain Int values 1, 2 and 3.
     */
    const val VALUE_ONE = 0x01
    const val VALUE_TWO = 0x02
    const val VALUE_THREE = 0x03

}
