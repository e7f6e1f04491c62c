/*
 * Annotation whose single required element records a top-level class reference.
 */
package app.marker2;

public @interface TopLevelClassAnnotation {
  Class<?> topLevelClass();
}
