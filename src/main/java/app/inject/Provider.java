/*
 * Supplies a value of type T through its single get method.
 */
package app.inject;

public interface Provider<T> {
    T get();
}
