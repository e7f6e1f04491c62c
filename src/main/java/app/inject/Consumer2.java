/*
 * Callback that takes one value of type T and returns nothing.
 */
package app.inject;

public interface Consumer2<T> {
    void accept(T instance);
}
