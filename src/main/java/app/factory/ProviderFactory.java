package app.factory;

import app.internal.Documented2;
import dagger.internal.Factory;
import app.internal.Generated;

@Generated
@app.internal.FragmentScope
@Documented2
public final class ProviderFactory implements Factory<ProviderModel> {
    public static ProviderFactory getInstance() {
        return ProviderHolder.getInstance();
    }

    @Override
    public ProviderModel get() {
        return create();
    }

    public static ProviderModel create() {
        return new ProviderModel();
    }

    public static final class ProviderHolder {
        public static final ProviderFactory instance = new ProviderFactory();

        public static ProviderFactory getInstance() {
            return instance;
        }
    }
}
