package urls;

/**
 * The base url every relative request path is resolved against. It is a setting: the system
 * property app.baseUrl (runs and tests point it at the local backend, http://127.0.0.1:PORT/),
 * else the production gateway; it may also be assigned at run time.
 */
public final class Current {
    public static final String PRODUCTION = "https://gateway.app.example/";

    public static volatile String PATH = System.getProperty("app.baseUrl", PRODUCTION);

    private Current() {
    }
}
