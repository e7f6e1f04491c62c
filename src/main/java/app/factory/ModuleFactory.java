package app.factory;

import app.internal.Documented2;
import dagger.internal.Factory;
import app.internal.Generated;

@Generated
@app.internal.FragmentScope
@Documented2
public final class ModuleFactory implements Factory<ModuleModel> {
    public static ModuleFactory getInstance() {
        return ModuleHolder.getInstance();
    }

    @Override
    public ModuleModel get() {
        return create();
    }

    public static ModuleModel create() {
        return new ModuleModel();
    }

    public static final class ModuleHolder {
        public static final ModuleFactory instance = new ModuleFactory();

        public static ModuleFactory getInstance() {
            return instance;
        }
    }
}
