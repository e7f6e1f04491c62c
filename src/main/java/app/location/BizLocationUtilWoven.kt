package app.location

import app.permission.aspect.NeedsPermission
import app.permission.aspect.PermissionsAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

// What an AspectJ weaver makes for BizLocationUtil.requestPermission (@NeedsPermission): the woven
// entry hands the call to PermissionsAspect's advice, whose proceed() replays the closure, which
// runs the method's own body once the location permissions are granted.

class RequestPermissionTask(state: Array<Any>) : AroundClosure(state) {
    override fun run(args: Array<Any>): Any? {
        (state[0] as BizLocationUtil).requestPermission(state[1] as BizLocationUtil.PermissionCallback)
        return null
    }
}

private val weaving = Factory("BizLocationUtil.kt", BizLocationUtil::class.java)

fun BizLocationUtil.requestPermissionWoven(callback: BizLocationUtil.PermissionCallback) {
    val method = BizLocationUtil::class.java.getMethod("requestPermission", BizLocationUtil.PermissionCallback::class.java)
    val signature = weaving.makeMethodSig(
        method.modifiers, method.name, BizLocationUtil::class.java, method.parameterTypes, arrayOf("callback"), arrayOf(), Void.TYPE
    )
    val joinPoint = Factory.makeJP(weaving.makeSJP(JoinPoint.METHOD_EXECUTION, signature, 0), this, this, callback)
    PermissionsAspect.aspectOf().checkPermissions(
        RequestPermissionTask(arrayOf(this, callback, joinPoint)).linkClosureAndJoinPoint(0x11010),
        method.getAnnotation(NeedsPermission::class.java)
    )
}
