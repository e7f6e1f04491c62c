package services

import android.app.Application
import com.talnovex.androidacts.lib_biz.base.CoreAppDelegate

/** After the user agrees to the privacy policy: the init the app delegate held back (PrivacyGate). */
fun initServices(application: Application) {
    CoreAppDelegate.instance.initIfNeeded()
}
