/*
 * Holds an in-memory shortcut list and adds or clears the app's dynamic launcher shortcuts through
 * ShortcutManager, doing nothing below API 25.
 */
package config

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build

/** The app's dynamic launcher shortcuts (API 25+) and the list the splash last loaded. */
object ShortcutUtils {
    private val shortcutList = mutableListOf<ShortcutInfo>()

    /**
     * Returns the live list itself, so callers that add to or clear it change the shared state.
     */
    fun getShortcutList(): MutableList<ShortcutInfo> = shortcutList

    fun removeShortcuts(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // The safe call skips the removal when the system service is unavailable.
            context.getSystemService(ShortcutManager::class.java)?.removeAllDynamicShortcuts()
        }
    }

    fun addShortcuts(context: Context, shortcuts: List<ShortcutInfo>) {
        // An empty list is skipped, so no system call is made for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && shortcuts.isNotEmpty()) {
            context.getSystemService(ShortcutManager::class.java)?.addDynamicShortcuts(shortcuts)
        }
    }
}
