package config

/**
 * 这个工程的路由表记录这里, 跨模块中通信用到的键也记录在这里
 */
object RouteTable {

    // 模块名, 用作路由前缀
    private const val MODULE_NAME: String = "changeFace"

    //  全局初始化服务
    const val ChangeFaceInitService: String = "/changeFace/service/ChangeFaceInitServiceImpl"

    //  全局服务
    const val ChangeFaceService: String = "/changeFace/service/ChangeFaceServiceImpl"

    //Activity
    const val MainActivity: String = "/$MODULE_NAME/main/MainActivity"

    //碎图特效视频换脸
    const val ChangeVideoFaceFragment: String ="/$MODULE_NAME/fragment/ChangeVideoFaceFragment"

    //碎图特效照片换脸
    const val ChangePhotoFaceFragment: String ="/$MODULE_NAME/fragment/ChangePhotoFaceFragment"

    //换脸特效
    const val ChangeFaceFragment: String ="/$MODULE_NAME/fragment/ChangeFaceFragment"

    //我的界面
    const val MineFragment: String ="/$MODULE_NAME/mine/MineFragment"

    //我的换脸视频
    const val CollectionVideoFaceListFragment: String ="/$MODULE_NAME/mine/CollectionVideoFaceListFragment"

    // 换脸 视频 保存成功页面
    const val ReloadingVideoSaveSuccessActivity: String ="/$MODULE_NAME/reloading/ReloadingVideoSaveSuccessActivity"

    //我的收藏界面
    const val MyCollectionActivity: String ="/$MODULE_NAME/mine/MyCollectionActivity"

    //我的换脸视频界面
    const val RemakeCallShowActivity: String ="/$MODULE_NAME/mine/RemakeCallShowActivity"

    //我的壁纸重新制作界面
    const val RemakeWallPagerActivity: String ="/$MODULE_NAME/mine/RemakeWallPagerActivity"

    //铃声套餐码界面
    const val EquityCodeCenterActivity: String ="/$MODULE_NAME/mine/EquityCodeCenterActivity"

    //换脸筛选界面
    const val ReloadingSearchActivity: String ="/$MODULE_NAME/reloading/face/ReloadingSearchActivity"

    //换脸搜索结果界面
    const val ReloadingSearchResultActivity: String ="/$MODULE_NAME/reloading/face/ReloadingSearchResultActivity"

    //特技换脸界面
    const val EffectFragment: String ="/$MODULE_NAME/effect/EffectFragment"

    //头像换脸
    const val EffectAvatarFragment: String ="/$MODULE_NAME/effect/EffectAvatarFragment"

    // 图片上传其制作预览页面
    const val EffectPictureVideoActivity: String ="/$MODULE_NAME/effect/EffectPictureVideoActivity"

    // 换脸图片制作成功页面
    const val EffectPictureMakeSuccessActivity: String ="/$MODULE_NAME/effect/EffectPictureMakeSuccessActivity"

    // 头像换脸铃声推送
    const val DiversionADActivity: String ="/$MODULE_NAME/reloading/DiversionADActivity"

    // 视频制作界面
    const val ReloadingVideoMakingActivity: String ="/$MODULE_NAME/reloading/ReloadingVideoMakingActivity"

    // 换脸视频分享页面
    const val ShareUserActivity: String ="/$MODULE_NAME/reloading/ShareUserActivity"

    // 换脸视频制作专属铃声
    const val ReloadingPictureMakingActivity: String ="/$MODULE_NAME/reloading/ReloadingPictureMakingActivity"

    // 换脸图片制作成功页面
    const val ReloadingPictureMakeSuccessActivity: String ="/$MODULE_NAME/reloading/ReloadingPictureMakeSuccessActivity"

    // 换脸视频制作成功页面
    const val ReloadingVideoMakeSuccessActivity: String ="/$MODULE_NAME/reloading/ReloadingVideoMakeSuccessActivity"

    // 设置专属来电页面
    const val SetCallShowSuccessActivity: String ="/$MODULE_NAME/reloading/SetCallShowSuccessActivity"

    // 专属来电 下载支付页面
    const val SetCallShowPayActivity: String ="/$MODULE_NAME/reloading/SetCallShowPayActivity"

    // 专属来电 壁纸 预览页面
    const val ReloadingPreviewActivity: String ="/$MODULE_NAME/reloading/ReloadingPreviewActivity"

    // 专属来电 制作成功
    const val CallShowMakeSuccessActivity: String ="/$MODULE_NAME/reloading/CallShowMakeSuccessActivity"

    // 专属来电 制作中
    const val CallShowMakingActivity: String ="/$MODULE_NAME/reloading/CallShowMakingActivity"

    // 专属来电入口页
    const val CallShowActivity: String ="/$MODULE_NAME/callshow/CallShowActivity"

    // 专属来电专题页
    const val CallShowSpecialDetailsActivity: String ="/$MODULE_NAME/reloading/CallShowSpecialDetailsActivity"

    // 壁纸专题页
    const val ReloadingSpecialListActivity: String ="/$MODULE_NAME/reloading/ReloadingSpecialListActivity"

    // 壁纸专题下视频来电效果详情
    const val ReloadingSpecialDetailsActivity: String ="/$MODULE_NAME/reloading/ReloadingSpecialDetailsActivity"

    // 铃声预览页面
    const val CallShowPreviewActivity: String ="/$MODULE_NAME/reloading/CallShowPreviewActivity"

    // 专属来电管理
    const val CallShowManageEntranceActivity: String ="/$MODULE_NAME/mine/CallShowManageEntranceActivity"


    // 壁纸套餐码设置
    const val SetWallPagerPayActivity: String ="/$MODULE_NAME/reloading/SetWallPagerPayActivity"

    // 设置壁纸成功
    const val SetWallPagerSuccessActivity: String ="/$MODULE_NAME/reloading/SetWallPagerSuccessActivity"

    // 我的壁纸管理
    const val WallPagerManageActivity: String ="/$MODULE_NAME/reloading/WallPagerManageActivity"

    // 我的壁纸管理
    const val MyWallPagerPreviewActivity: String ="/$MODULE_NAME/mine/MyWallPagerPreviewActivity"

    // 专属来电管理
    const val CallShowManageActivity: String ="/$MODULE_NAME/reloading/CallShowManageActivity"

    // 视频预览
    const val VideoPreviewFragment: String ="/$MODULE_NAME/preview/VideoPreviewFragment"

    // 图片预览
    const val PicPreviewFragment: String ="/$MODULE_NAME/preview/PicPreviewFragment"

    //我的换脸视频
    const val CallShowMyCollectionListFragment: String ="/$MODULE_NAME/callshow/CallShowMyCollectionListFragment"

    //我的换脸视频
    const val CallShowMyReloadingListFragment: String ="/$MODULE_NAME/callshow/CallShowMyReloadingListFragment"

    // 我的购买列表
    const val CallShowMyPurchaseListFragment: String ="/$MODULE_NAME/callshow/CallShowMyPurchaseListFragment"

    //精选推荐
    const val CallShowRecommendListFragment: String ="/$MODULE_NAME/reloading/extra/CallShowRecommendListFragment"

    //铃声
    const val CallShowListFragment: String ="/$MODULE_NAME/reloading/extra/CallShowListFragment"

    //换脸视频
    const val ReloadingListFragment: String ="/$MODULE_NAME/reloading/ReloadingListFragment"

    //壁纸
    const val ReloadingRecommendListFragment: String ="/$MODULE_NAME/reloading/ReloadingRecommendListFragment"

}
