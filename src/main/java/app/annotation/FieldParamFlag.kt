package app.annotation

/**
 * 用于字段和参数的源码级标记注解
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER,AnnotationTarget.FIELD)
annotation class FieldParamFlag
