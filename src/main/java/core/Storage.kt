package core

import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * The app's own storage folders (under its external files folder, else its internal one); nothing
 * there needs a storage permission.
 */
object Storage {
    @JvmStatic
    fun getDirectory(name: String): String {
        val app = Utils.getApp()
        val dir = File(app.getExternalFilesDir(null) ?: app.filesDir, name)
        dir.mkdirs()
        return dir.absolutePath
    }

    @JvmStatic
    fun getFile(path: String): File = File(path)
}
