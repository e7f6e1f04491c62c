/*
 * Marker annotation for functions, kept at runtime, carrying no parameters.
 */
package app.permission.aspect

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Permissions
