package app.factory;

/** The object the generated ProviderFactory provides; it holds no state. */
public class ProviderModel {
}
