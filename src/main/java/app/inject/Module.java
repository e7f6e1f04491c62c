/*
 * Type annotation, kept at runtime, naming included classes and subcomponent classes as Class
 * arrays.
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
public @interface Module {
    /**
     * Both arrays default to empty.
     */
    public Class<?>[] includes() default {};

    public Class<?>[] subcomponents() default {};

}
