/*
 * Collects string constants for analytics keys and event names in one stateless object, plus one
 * lazily built map. The constants are grouped by app area, such as home, subscription, tutorial,
 * templates, customer service, face change, hair change and effects. Each value is the snake_case
 * spelling of its property name. Callers get the string itself, so changing a value changes what
 * is recorded, while renaming a property does not.
 */
package app.analytics

/**
 * Analytics events keys.
 */
object AnalyticsEvents {

    // key of page name, used to hint what page current analytics event from
    const val pageName = "page_name"
    /**
     * Key paired with pageName: pageParams stores this string as the value under the pageName key.
     */
    const val pageFrom = "page_from"

    /**
     * Home group: plain names first, then click, show and ad event names.
     */
    const val home = "home"
    const val main = "main"
    const val me = "me"
    const val templateSegmentation = "template_segmentation"
    const val homeFunctionClick = "home_function_click"
    const val homeShow = "home_show"
    const val homeBannerClick = "home_banner_click"
    const val webTransAd = "web_trans_ad"
    const val homeTransAdShow = "home_trans_ad_show"

    const val subscribe = "subscribe"
    const val subscribePaytypeClick = "subscribe_paytype_click"
    const val subscribePayClick = "subscribe_pay_click"
    const val equityCode = "equity_code"
    const val subscribeShow = "subscribe_show"
    const val subscribeProtocol = "subscribe_protocol"
    const val subscribeProtocolShow = "subscribe_protocol_show"

    /**
     * Unlike its neighbours, this block mixes keys from several areas (login, face and hair saves,
     * ad download, startup) with no common prefix.
     */
    const val login = "login"
    const val facechangeSingSave = "facechange_sing_save"
    const val hairchangeSaveClick = "hairchange_save_click"
    const val transAdDownload = "trans_ad_download"
    const val coldStartup = "cold_startup"
    const val attr = "attr"

    const val tutorial = "tutorial"
    const val tutorialClick = "tutorial_click"
    const val tutorialShow = "tutorial_show"

    const val templateMain = "template_main"
    const val templateFriendsMake = "template_friends_make"
    const val templateFriendsSave = "template_friends_save"

    const val customerService = "customer_service"
    const val customerServiceClick = "customer_service_click"
    const val customerServiceShow = "customer_service_show"

    const val privateProtocol = "private_protocol"
    const val privateProtocolShow = "private_protocol_show"

    const val facechangeMain = "facechange_main"
    const val facechangeMake = "facechange_make"
    const val facechangePictureSave = "facechange_picture_save"
    const val facechangeVideoSave = "facechange_video_save"
    const val facechangeWallpaper = "facechange_wallpaper"
    const val facechangeRingtone = "facechange_ringtone"

    const val hairchangeHome = "hairchange_home"
    const val hairchangeHomeButtonClick = "hairchange_home_button_click"
    const val hairchangeHomeShow = "hairchange_home_show"
    const val hairchangeHomeClick = "hairchange_home_click"
    const val hairchangeCamera = "hairchange_camera"
    const val hairchangeMake = "hairchange_make"
    const val hairchangeMakeShow = "hairchange_make_show"
    const val hairchangeMakeHairClick = "hairchange_make_hair_click"

    const val settings = "settings"

    const val effectMain = "effect_main"
    const val effectGender = "effect_gender"
    const val effectAge = "effect_age"
    const val effectRestoration = "effect_restoration"
    const val effectColouring = "effect_colouring"
    const val effectAvatarMake = "effect_avatar_make"
    const val effectAvatarSave = "effect_avatar_save"

    const val other = "other"
    const val eventId = "event_id"

    /**
     * Single-entry map from "page_name" to "page_from". By default, lazy synchronizes the first
     * access, so the map is built only once and then shared by every caller.
     */
    val pageParams: Map<String, String> by lazy {
        mapOf(pageName to pageFrom)
    }
}
