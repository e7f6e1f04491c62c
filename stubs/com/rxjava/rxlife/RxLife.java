// Stand-in for RxLife (not served): observable.to(RxLife.toMain(owner)) delivers on the main thread and disposes the subscription when the owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {}

    /** A null owner binds nothing. */
    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return new RxConverter<>(owner, true);
    }
}
