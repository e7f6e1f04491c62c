// Stand-in for RxLife (not served): an Observable whose subscriptions end when the LifecycleOwner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe() {
        return subscribe(t -> {});
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        LifeBinding binding = new LifeBinding(owner);
        Disposable d = upstream.doFinally(binding::unbind).subscribe(onNext);
        binding.bind(d);
        return d;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LifeBinding binding = new LifeBinding(owner);
        Disposable d = upstream.doFinally(binding::unbind).subscribe(onNext, onError);
        binding.bind(d);
        return d;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        LifeBinding binding = new LifeBinding(owner);
        Disposable d = upstream.doFinally(binding::unbind).subscribe(onNext, onError, onComplete);
        binding.bind(d);
        return d;
    }

    public void subscribe(Observer<? super T> observer) {
        LifeBinding binding = new LifeBinding(owner);
        upstream.doFinally(binding::unbind).doOnSubscribe(binding::bind).subscribe(observer);
    }
}
