package app.factory;

import app.internal.Documented2;
import dagger.internal.Factory;
import app.internal.Generated;

@Generated
@app.internal.FragmentScope
@Documented2
public final class SubcomponentFactory implements Factory<SubcomponentModel> {
    public static SubcomponentFactory getInstance() {
        return SubcomponentHolder.getInstance();
    }

    @Override
    public SubcomponentModel get() {
        return create();
    }

    public static SubcomponentModel create() {
        return new SubcomponentModel();
    }

    public static final class SubcomponentHolder {
        public static final SubcomponentFactory instance = new SubcomponentFactory();

        public static SubcomponentFactory getInstance() {
            return instance;
        }
    }
}
