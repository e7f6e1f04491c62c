package helper

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import com.elvivan.lib_common_new.bean.ReloadingBean

/**
 * A launcher shortcut for a scene material: its name, its downloaded image as the icon and an
 * intent that opens the app with the material's route in the extra "routePath".
 */
object ShortcutFactory {
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun create(context: Context, bean: ReloadingBean): ShortcutInfo {
        val label = bean.name.orEmpty().ifEmpty { bean.materialId.toString() }
        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .setAction(Intent.ACTION_VIEW)
            .putExtra("routePath", bean.realRoutePath.orEmpty())
        val builder = ShortcutInfo.Builder(context, "material_" + bean.materialId)
            .setShortLabel(label)
            .setIntent(intent)
        BitmapFactory.decodeFile(bean.imageDesPath.orEmpty())?.let { builder.setIcon(Icon.createWithBitmap(it)) }
        return builder.build()
    }
}
