package app.media

import android.app.Activity
import androidx.fragment.app.Fragment
import org.aspectj.lang.JoinPoint
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

// The around-bodies an AspectJ weaver adds for the @NeedsPermission methods that the closures
// ActivityTask, FragmentTask and ActivityCallbackTask replay: each runs the method's own body.

fun PictureSelectorUtil.startCameraActivity(util: PictureSelectorUtil, activity: Activity, resultBlock: Function1<String, Unit>, joinPoint: JoinPoint) =
    util.startCamera(activity) { resultBlock.invoke(it) }

fun PictureSelectorUtil.startGalleryFragment(util: PictureSelectorUtil, fragment: Fragment, resultBlock: Function1<String, Unit>, joinPoint: JoinPoint) =
    util.startGallery(fragment) { resultBlock.invoke(it) }

fun PictureSelectorUtil.startVideoGalleryActivity(util: PictureSelectorUtil, activity: Activity, resultBlock: Function4<String, Long, Int, Int, Unit>, joinPoint: JoinPoint) =
    util.startVideoGallery(activity) { path, duration, width, height -> resultBlock.invoke(path, duration, width, height) }
