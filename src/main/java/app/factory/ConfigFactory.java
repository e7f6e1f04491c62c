package app.factory;

import app.internal.Documented2;
import dagger.internal.Factory;
import app.internal.Generated;

@Generated
@app.internal.FragmentScope
@Documented2
public final class ConfigFactory implements Factory<Config> {
    public static ConfigFactory getInstance() {
        return ConfigHolder.getInstance();
    }

    @Override
    public Config get() {
        return create();
    }

    public static Config create() {
        return new Config();
    }

    public static final class ConfigHolder {
        public static final ConfigFactory instance = new ConfigFactory();

        public static ConfigFactory getInstance() {
            return instance;
        }
    }
}
