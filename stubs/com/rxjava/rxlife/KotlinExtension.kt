// Stand-in for RxLife (not served): observable.life(owner) disposes the subscription when the owner reaches ON_DESTROY.
package com.rxjava.rxlife

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable

fun <T : Any> Observable<T>.life(owner: LifecycleOwner?): ObservableLife<T> = to(RxConverter<T>(owner, false))
