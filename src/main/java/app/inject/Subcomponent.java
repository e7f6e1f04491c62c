/*
 * Type annotation listing module classes, kept at runtime, with nested type-only markers for
 * builder and factory types.
 */
package app.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Subcomponent {
    /**
     * Defaults to an empty array when no modules are given.
     */
    public Class<?>[] modules() default {};

    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface SubcomponentBuilder {
    }

    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface SubcomponentFactory {
    }
}
