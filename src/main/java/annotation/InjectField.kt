package annotation

/** 标记由路由参数注入（见 X$$ARouter$$Autowired）的字段 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class InjectField
