package app.factory;

/** The object the generated ConfigFactory provides; it holds no state. */
public class Config {
}
