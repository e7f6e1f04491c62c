package app.permission.aspect

/** The permissions a method needs; PermissionsAspect's advice binds it (no weaver runs in this build). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class NeedsPermission(vararg val value: String)
