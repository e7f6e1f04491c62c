package app.factory;

/** The object the generated ModuleFactory provides; it holds no state. */
public class ModuleModel {
}
