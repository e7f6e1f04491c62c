/*
 * Gathers the auth module's constants: auth result codes, remind types, Long function permission
 * ids, unlock and exchange type strings and scene ids. isFace reports whether a function id is one
 * of the 13 listed ids for cartoon, picture, video, call-show and wallpaper, so isFace(1007) is
 * true and isFace(1005) is false.
 */
package com.elvivan.module.auth.constant

object AuthConstant {

    /**
     * AuthAfterImplement passes this code itself when the request succeeds; it is not read from a
     * response.
     */
    const val AUTH_CODE_SUCCESS = 0

    /**
     * AuthAfterImplement sends this code to requestLockInfo instead of reporting failure.
     */
    const val AUTH_CODE_LOCK = 1010600008

    /**
     * AuthAfterImplement does not check this code, so it takes the failure branch like any unknown
     * code.
     */
    const val AUTH_CODE_USECOUNT = 1010600009

    /**
     * Remind types are plain Ints from 1 to 4; nothing in this object checks that a passed value
     * is one of them.
     */
    const val REMIND_TYPE_WINDOW1 = 1
    const val REMIND_TYPE_WINDOW2 = 2
    const val REMIND_TYPE_CALLSHOW = 3
    const val REMIND_TYPE_WALLPAPER = 4

    //功能权限Id
    //视频换脸
    const val CHANGE_FACE_VIDEO = 1001L
    //多段视频换脸
    const val CHANGE_FACE_VIDEO_MULTIPLE = 1002L
    //单张图片换脸
    const val CHANGE_FACE_PIC = 1003L
    //多张图片换脸
    const val CHANGE_FACE_PIC_MULTIPLE = 1004L
    //编辑风格和发色
    const val CHANGE_FACE_EDITHAIR = 1005L
    //推荐特效
    const val CHANGE_FACE_EFFECT = 1006L
    //卡通形象
    const val CHANGE_FACE_CARTOON = 1007L
    //风格转换、创意装扮换脸
    const val CHANGE_FACE_TRANSSTYLE = 1008L
    //老照片上色
    const val CHANGE_FACE_COLORPHOTO = 1009L
    //年龄变化
    const val CHANGE_FACE_CHANGEAGE = 1010L
    //性别变化
    const val CHANGE_FACE_CHANGESEX = 1011L
    //普通手机视频来电秀(通用权限-1013、1014特权权限-4个)
    const val CHANGE_FACE_CALLSHOW = 1012L
    //普通手机视频来电秀
    const val CHANGE_FACE_NORMAL_CALLSHOW = 1013L
    //特权手机视频来电秀
    const val CHANGE_FACE_CUSTOM_CALLSHOW = 1014L
    //设置壁纸 通用权限-1016、1017特权权限-2个
    const val CHANGE_FACE_SETWALLPAPER = 1015L
    //普通设置壁纸
    const val CHANGE_FACE_NORMALWALLPAPER = 1016L
    //特权设置壁纸
    const val CHANGE_FACE_CUSTOMWALLPAPER = 1017L
    //手机视频来电秀多段
    const val CHANGE_FACE_CALLSHOW_MULTIPLE = 1018L
    //设置壁纸多段
    const val CHANGE_FACE_SETWALLPAPER_MULTIPLE = 1019L
    //变发
    const val CHANFE_HAIR_BAIDU = 1020L
    //AI 绘画
    const val CHANGE_FACE_AIPAINT = 1030L

    /**
     * requestLockInfo sends this as useType when the task uses integral and the integral is
     * enough.
     */
    const val UNLOCK_TYPE_INTEGRAL = "integral"
    const val EXCHANGE_TYPE_ADS = "ads"

    /**
     * Scene ids are Int while function ids are Long, so Kotlin will not compile an == between the
     * two kinds.
     */
    const val SENCE_TYPE_AUTH_JUMP = 1002
    const val SENCE_TYPE_AUTH_EXCHANGE = 1027

    /**
     * 换脸操作
     */
    fun isFace(chosenFunction: Long) =
        (chosenFunction == CHANGE_FACE_CARTOON)  //卡通形象
                || (chosenFunction == CHANGE_FACE_SETWALLPAPER_MULTIPLE)
                || (chosenFunction == CHANGE_FACE_CUSTOMWALLPAPER)
                || (chosenFunction == CHANGE_FACE_NORMALWALLPAPER)
                || (chosenFunction == CHANGE_FACE_SETWALLPAPER)
                || (chosenFunction == CHANGE_FACE_CUSTOM_CALLSHOW)
                || (chosenFunction == CHANGE_FACE_NORMAL_CALLSHOW)
                || (chosenFunction == CHANGE_FACE_CALLSHOW_MULTIPLE)
                || (chosenFunction == CHANGE_FACE_CALLSHOW)
                || (chosenFunction == CHANGE_FACE_PIC_MULTIPLE) //多张图片换脸
                || (chosenFunction == CHANGE_FACE_PIC) //单张图片换脸
                || (chosenFunction == CHANGE_FACE_VIDEO_MULTIPLE) //多段视频换脸
                || (chosenFunction == CHANGE_FACE_VIDEO) //视频换脸
}
