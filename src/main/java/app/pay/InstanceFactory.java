package app.pay;

import lIl1iIl1iIIl1iIi.IIi1lllIII_2;
import lIl1iIl1iIIl1iIi.Iliil1lIlIl1l_2;
import lIl1iIl1iIIl1iIi.i1llIll1IllilIi_2;
import lIl1iIl1iIIl1iIi.il1liIil11I_2;

@IIi1lllIII_2
@Iliil1lIlIl1l_2
@il1liIil11I_2
public final class InstanceFactory<V extends PayCallback> implements i1llIll1IllilIi_2<PayPresenter<V>> {
    /**
     * Returns the one shared factory for any V. The holder's instance is raw-typed, and the
     * factory keeps no state.
     */
    public static <V extends PayCallback> InstanceFactory<V> instance() {
        return InstanceHolder.getInstance();
    }

    public static <V extends PayCallback> PayPresenter<V> create() {
        return new PayPresenter<>();
    }

    /**
     * Every call builds a new PayPresenter; nothing is cached between calls.
     */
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
