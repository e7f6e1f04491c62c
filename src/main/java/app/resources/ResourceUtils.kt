/*
 * Looks up a localized string by resource id through the Context.
 */
package app.resources

import android.content.Context
import androidx.annotation.StringRes

/** Resource lookups. */
object ResourceUtils {
    fun getString(context: Context, @StringRes id: Int): String = context.getString(id)
}
