/*
 * Integer state codes 0 to 2 for home and widget display states.
 */
package app.common.constants

object StateCodes {

   //首页默认展示内容
   const val STATE_0 = 0

   //小部件添加成功
   const val STATE_1 = 1

    //我的小部件默认数据
    const val STATE_2 = 2
}
