package app.provider2

/** Listeners of the widget head presenter's tab loading. */
object AppProvider {
    interface Listener
}
