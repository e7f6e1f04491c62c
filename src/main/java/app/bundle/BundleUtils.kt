package app.bundle

/** Key-value pairs for bundleOf. */
object BundleUtils {
    fun pair(key: String, value: Any?): Pair<String, Any?> = key to value
}
