package app.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a generated factory; read by nothing at run time. */
@Retention(RetentionPolicy.CLASS)
public @interface FragmentScope {
}
