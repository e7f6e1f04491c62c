package home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import ad.floating.GuideDialogs
import com.blankj.utilcode.util.BarUtils

/** The add-widget guide of the widget tab: the tap-the-widget-area guide over the screen. */
object GuideDialog {
    fun show(context: Context, fragmentManager: FragmentManager?) {
        fragmentManager?.let { GuideDialogs.showClickGuide(it) }
    }
}

/** The widget tab's header: the bar and its title sit below the status bar, over the background picture. */
object ViewStyler {
    fun applyStyle(background: ImageView, bar: View, title: TextView) {
        bar.setPadding(bar.paddingLeft, BarUtils.getStatusBarHeight(), bar.paddingRight, bar.paddingBottom)
    }
}
