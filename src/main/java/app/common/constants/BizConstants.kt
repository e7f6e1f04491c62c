/*
 * Builds business keys by joining a shared prefix with a numeric id, so BIZ_1001 reads biz_1001.
 */
package app.common.constants

object BizConstants {
   const val BIZ_PREFIX = "biz_"

   const val BIZ_1001 = BIZ_PREFIX + 1001//首页

   const val BIZ_1006 = BIZ_PREFIX + 1006//首次启动弹窗

   const val BIZ_1007 = BIZ_PREFIX + 1007//续费弹窗

   const val BIZ_1008 = BIZ_PREFIX + 1008//重置弹窗

   const val BIZ_1003 = BIZ_PREFIX + 1003//插屏广告

   const val BIZ_1002 = BIZ_PREFIX + 1002//开屏广告

}
