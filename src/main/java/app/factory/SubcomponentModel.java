package app.factory;

/** The object the generated SubcomponentFactory provides; it holds no state. */
public class SubcomponentModel {
}
