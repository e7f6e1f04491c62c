package app.media

import android.content.ComponentName
import android.content.Intent

import com.blankj.utilcode.util.IiiIl1i11Ii
import com.blankj.utilcode.util.l1iiII1i1Ii1lil_2

object VideoLauncher {
    const val PACKAGE_NAME = "com.elvivan.android.laidianxiu.acts"
    fun launchVideo(videoUrl: String?, videoCover: String?, videoId: Long) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The launch names an explicit activity in that package, so these extra keys must match
        // what that activity reads.
        intent.component = ComponentName(PACKAGE_NAME, "$PACKAGE_NAME.MainActivity")
        intent.putExtra("videoUrl", videoUrl)
        intent.putExtra("videoCover", videoCover)
        intent.putExtra("videoId", videoId)
        l1iiII1i1Ii1lil_2.lIIiIilII11ii1l(intent)
    }

    /**
     * Checks the same package that launchVideo targets.
     */
    fun isInstalled(): Boolean {
        return IiiIl1i11Ii.i1l111llIIlll1l(PACKAGE_NAME)
    }
}
