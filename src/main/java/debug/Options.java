package debug;

/**
 * Debug switches of the network layer.
 */
public final class Options {
    private static volatile boolean loggingEnabled;

    private Options() {
    }

    /** When on, every request and answer is logged (interceptor.ClientInterceptor). */
    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }
}
