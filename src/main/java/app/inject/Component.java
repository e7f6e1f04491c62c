/*
 * Type-level annotation, kept at runtime, whose two members list dependency and module classes;
 * nested markers tag builder or factory types.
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
public @interface Component {
    /**
     * Empty by default, so leaving it out lists no classes.
     */
    public Class<?>[] dependencies() default {};

    public Class<?>[] modules() default {};

    /**
     * Nested markers are type-only, runtime-retained and have no members.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface ComponentBuilder {
    }

    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface ComponentFactory {
    }
}
