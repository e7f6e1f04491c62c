/*
 * Meta-annotation that can only annotate other annotation types; its value stays readable at
 * runtime.
 */
package app.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Unwrap {
    /**
     * Defaults to true.
     */
    boolean unwrapValue() default true;
}
