/*
 * Gives Dagger a factory for PayPresenter that builds a new presenter on every get(). instance()
 * returns one shared factory held by InstanceHolder, which stores the raw type. The result is cast
 * unchecked to whatever V the caller asks for.
 */
package app.pay;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InstanceFactory<V extends PayCallback> implements Factory<PayPresenter<V>> {
    public static <V extends PayCallback> InstanceFactory<V> instance() {
        return InstanceHolder.getInstance();
    }

    public static <V extends PayCallback> PayPresenter<V> create() {
        return new PayPresenter<>();
    }

    @Override
    public PayPresenter<V> get() {
        return create();
    }

    public static final class InstanceHolder {
        public static final InstanceFactory INSTANCE = new InstanceFactory();

        public static InstanceFactory getInstance() {
            return INSTANCE;
        }
    }
}
