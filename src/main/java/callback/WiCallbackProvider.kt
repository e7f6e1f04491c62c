package callback

/**
 * What a wallpaper detail page asks of its screen: set the page's image or video as wallpaper.
 */
interface WiCallbackProvider {
    fun setWallpaper(url: String?)
}
