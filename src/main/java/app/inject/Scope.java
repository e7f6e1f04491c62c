/*
 * Runtime-retained marker without @Target, so it is not limited to one declaration kind.
 */
package app.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@app.meta.ScopeMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Scope {
}
