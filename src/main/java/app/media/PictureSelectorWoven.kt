package app.media

import android.app.Activity
import androidx.fragment.app.Fragment
import app.permission.aspect.NeedsPermission
import app.permission.aspect.PermissionsAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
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

// What the weaver puts in the place of those @NeedsPermission methods: a join point for the call,
// the closure holding its state, and PermissionsAspect's advice with the method's annotation. The
// advice's proceed() replays the closure, so the method's body runs only once the aspect lets it.
private val weaving = Factory("PictureSelectorUtil.kt", PictureSelectorUtil::class.java)

private fun throughPermissionsAspect(
    name: String, hostType: Class<*>, blockType: Class<*>, host: Any, block: Any, closure: (Array<Any>) -> AroundClosure
) {
    val method = PictureSelectorUtil::class.java.getMethod(name, hostType, blockType)
    val signature = weaving.makeMethodSig(
        method.modifiers, name, PictureSelectorUtil::class.java, method.parameterTypes,
        arrayOf("host", "resultBlock"), arrayOf(), Void.TYPE
    )
    val joinPoint = Factory.makeJP(weaving.makeSJP(JoinPoint.METHOD_EXECUTION, signature, 0), PictureSelectorUtil, PictureSelectorUtil, host, block)
    PermissionsAspect.aspectOf().checkPermissions(
        closure(arrayOf(PictureSelectorUtil, host, block, joinPoint)).linkClosureAndJoinPoint(0x11010),
        method.getAnnotation(NeedsPermission::class.java)
    )
}

fun PictureSelectorUtil.startCameraWoven(activity: Activity, resultBlock: (String) -> Unit) =
    throughPermissionsAspect("startCamera", Activity::class.java, Function1::class.java, activity, resultBlock, ::ActivityTask)

fun PictureSelectorUtil.startGalleryWoven(fragment: Fragment, resultBlock: (String) -> Unit) =
    throughPermissionsAspect("startGallery", Fragment::class.java, Function1::class.java, fragment, resultBlock, ::FragmentTask)

fun PictureSelectorUtil.startVideoGalleryWoven(activity: Activity, resultBlock: (String, Long, Int, Int) -> Unit) =
    throughPermissionsAspect("startVideoGallery", Activity::class.java, Function4::class.java, activity, resultBlock, ::ActivityCallbackTask)
