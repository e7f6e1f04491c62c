/*
 * Holds compile-time constants (page-name keys, small integer codes, ad placement names, flag keys
 * and numeric page-id strings) plus one lookup that turns a page-name key into two display labels.
 * Only the page-name constants feed getTitles; the other groups are not read anywhere in this
 * object. Because they are const val, their values are inlined into callers at compile time, so
 * changing one means recompiling every user.
 */
package app.constants

object PageTitles {
    /**
     * getTitles matches these values with string equality, so editing a value, not just the
     * identifier, changes which branch a caller reaches; keys without a branch, such as
     * faceCartoon or styleTrans, get the default pair.
     */
    const val home = "home"
    const val mine = "mine"
    const val guidePage = "guide_page"
    const val aiPhoto = "ai_photo"
    const val ageChange = "age_change"
    const val genderChange = "gender_change"
    const val faceCartoon = "face_cartoon"
    const val avatar="avatar"
    const val aiDm = "ai_dm"
    const val hairPaint = "hair_paint"
    const val photoColouration = "photo_colouration"
    const val photoRestoration = "photo_restoration"
    const val paintFilter = "paint_filter"
    const val photoMove = "photo_move"
    const val callShow = "call_show"
    const val katong = "katong"
    const val faceEffect = "face_effect"
    const val faceVideo = "face_video"
    const val faceMaking = "face_making"
    const val facePicMakeSuccess = "face_pic_make_success"
    const val faceMakeSuccess = "face_make_success"
    const val splashPage = "splash_page"
    const val equityCodeCenter = "equity_code_center"
    const val homeFloat = "home_float"
    const val styleTrans = "style_trans"
    const val pictureSegmentation = "picture_segmentation"
    /**
     * These values are camelCase or capitalised exactly as written (mineBottom is "MineBottom"),
     * unlike the snake_case keys above, so comparisons must use them verbatim.
     */
    const val collectionList = "collectionList"
    const val specialList = "specialList"
    const val storeList = "storeList"
    const val subscribeManager = "subscribe_manager"
    const val videoTemplate = "video_template"
    const val faceList = "faceList"
    const val previewList = "previewList"
    const val chatGpt = "chat_gpt"
    const val callshowList = "callshowList"
    const val mineBottom = "MineBottom"
    const val faceMakingBottom = "faceMakingBottom"

    /**
     * codeTwoB and codeThreeAlt below repeat the values 2 and 3, so checks against either name
     * give the same result.
     */
    const val minusTwo = -2
    const val minusOne = -1
    const val one = 1
    const val codeTwo = 2
    const val codeThree = 3
    const val codeFour = 4
    const val five = 5
    const val minusThree = -3
    const val minusFour = -4
    const val minusFive = -5
    const val minusSix = -6

    const val gromoreSplash = "gromoreSplash"
    const val gromoreInterFull = "gromoreInterFull"
    const val gromoreHorFeed = "gromoreHorFeed"
    const val gromoreVerFeed = "gromoreVerFeed"
    const val gromoreRewardVideo = "gromoreRewardVideo"
    const val gromoreDraw = "gromoreDraw"

    const val orderFrom = "orderFrom"
    const val isStartFromGuide = "isStartFromGuide"
    const val isCreateCoupon = "isCreateCoupon"
    const val isCustomAnim = "isCustomAnim"
    const val faceSuccBackToMainPage = "faceSuccBackToMainPage"

    /**
     * Page ids are strings, so an Int id must be converted before it can equal one of these.
     */
    const val page1001 = "1001"
    const val page1003 = "1003"
    const val page1004 = "1004"
    const val page1005 = "1005"
    const val page1006 = "1006"
    const val page1007 = "1007"
    const val page1011 = "1011"
    const val page1017 = "1017"
    const val page1018 = "1018"
    const val page1019 = "1019"
    const val page1020 = "1020"
    const val page1025 = "1025"
    const val page1028 = "1028"
    const val page1029 = "1029"
    const val codeTwoB = 2
    const val codeThreeAlt = 3
    const val unitOne = 1
    const val spashCodeLaunch = "spashCodeLaunch"
    const val splashHotLaunch = "splashHotLaunch"
    const val faceSaveWindow = "faceSaveWindow"
    const val splashEnterMainPage = "splashEnterMainPage"
    const val QuitWindow = "QuitWindow"


    // Maps a page name to its page title and feature label; unknown or null names fall back to the "mine" entry.
    fun getTitles(pageName: String?): List<String> {

        // The result always has two entries: the page title first, then the feature label. For
        // example, ageChange yields 时光相机页 then 变换年龄. home and homeFloat share the title 首页 and
        // differ only at index 1, so code that must tell them apart has to read the label.
        return when (pageName) {
            ageChange -> listOf("时光相机页", "变换年龄")
            faceEffect -> listOf("特效预览页", "特效制作")
            photoColouration -> listOf("照片上色页", "照片上色")
            photoRestoration -> listOf("老照片修复页", "老照片修复")
            facePicMakeSuccess -> listOf("图片换脸成功页", "保存图片")
            faceMaking -> listOf("AI换脸制作中页", "换脸加速制作")
            faceMakeSuccess -> listOf("AI换脸成功页", "保存视频")
            avatar -> listOf("人像特效页", "人像特效")
            aiPhoto -> listOf("AI写真页", "写真制作")
            callShow -> listOf("来电秀预览页", "来电秀制作")
            katong -> listOf("卡通头像页", "卡通头像")
            home -> listOf("首页", "首页")
            mine -> listOf("我的", "会员铭牌")
            guidePage -> listOf("引导页", "引导页")
            aiDm -> listOf("AI动画预览页", "AI动画制作")
            paintFilter -> listOf("名画滤镜页", "名画滤镜")
            splashPage -> listOf("开屏页", "开屏页")
            faceVideo -> listOf("AI换脸预览页", "换脸制作")
            hairPaint -> listOf("换发型编辑页", "换发型编辑")
            homeFloat -> listOf("首页", "悬浮球")
            genderChange -> listOf("异性的你页", "变换性别")
            else -> listOf("我的", "会员铭牌")
        }
    }
}
