package mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * The view side of the MVP pair: what a presenter may ask of its screen. The base screens
 * (BaseMvpActivity, BaseMvpFragment, BasePreloadActivity/Fragment) implement all of it.
 */
public interface BaseView {

    /** Owner whose lifecycle the presenter's requests are bound to. */
    LifecycleOwner bindLifecycleOwner();

    Context getMyContext();

    void showLoading(String msg);

    void showLoading(String msg, boolean cancelable);

    void hideLoading();

    void showSuccess(String message);

    void showFailed(String message);
}
