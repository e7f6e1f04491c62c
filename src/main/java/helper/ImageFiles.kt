package helper

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.Utils
import java.io.File

/** Where downloaded material images are kept: the app's cache folder, one file per url. */
object ImageFiles {
    fun cacheDir(): String = Utils.getApp().cacheDir.absolutePath + File.separator + "material" + File.separator

    /** The url's MD5 plus its extension, e.g. 9f0c….png. */
    fun fileName(url: String): String {
        val extension = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
        return EncryptUtils.encryptMD5ToString(url) + if (extension.isEmpty()) "" else ".$extension"
    }
}
