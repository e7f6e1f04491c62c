package app.factory;

import app.internal.Documented2;
import dagger.internal.Factory;
import app.internal.Generated;

@Generated
@app.internal.FragmentScope
@Documented2
public final class ProvidesFactory implements Factory<WiPresenter> {
    public static ProvidesFactory getInstance() {
        return ProvidesHolder.getInstance();
    }

    @Override
    public WiPresenter get() {
        return create();
    }

    public static WiPresenter create() {
        return new WiPresenter();
    }

    public static final class ProvidesHolder {
        public static final ProvidesFactory instance = new ProvidesFactory();

        public static ProvidesFactory getInstance() {
            return instance;
        }
    }
}
