/*
 * Empty marker interface; RestrictTo limits its use to its own library.
 */
package graphics;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface InternalApi {
}
