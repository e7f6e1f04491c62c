package widget.db

/**
 * The files the editor's option rows hand over: a font or a piece of music as its local path (the
 * option rows download them first). A blank value finds nothing, so the widget goes back to its
 * default.
 */
class WidgetDb {
    fun findFont(path: String?): String? = path?.takeIf { it.isNotBlank() }

    fun findMusic(path: String?): String? = path?.takeIf { it.isNotBlank() }

    companion object {
        val client = WidgetDb()
    }
}
