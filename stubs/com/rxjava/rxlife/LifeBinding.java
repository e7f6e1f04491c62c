// Stand-in for RxLife (not served): disposes one subscription when its LifecycleOwner reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.Disposable;

final class LifeBinding implements LifecycleEventObserver {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner owner;
    private Disposable disposable;
    private boolean finished;
    private boolean observing;

    LifeBinding(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** Ties the subscription to the owner; an owner already destroyed disposes it at once. */
    synchronized void bind(Disposable d) {
        if (owner == null || finished || d.isDisposed()) return;
        disposable = d;
        onMain(() -> {
            synchronized (this) {
                if (finished || disposable == null) return;
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    disposeNow();
                } else if (!observing) {
                    observing = true;
                    owner.getLifecycle().addObserver(this);
                }
            }
        });
    }

    /** The stream ended or was disposed: stop watching the owner. */
    synchronized void unbind() {
        finished = true;
        disposable = null;
        if (owner != null) onMain(this::stopObserving);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            synchronized (this) {
                disposeNow();
            }
        }
    }

    private void disposeNow() {
        Disposable d = disposable;
        disposable = null;
        finished = true;
        stopObserving();
        if (d != null) d.dispose();
    }

    private synchronized void stopObserving() {
        if (observing) {
            observing = false;
            owner.getLifecycle().removeObserver(this);
        }
    }

    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else MAIN.post(action);
    }
}
