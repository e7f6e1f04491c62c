/*
 * Lets a binding fragment act as the view of its injected presenter. onViewCreated attaches the
 * presenter before calling the base class, so any presenter call made during the base class's
 * setup already finds a view. onDestroyView detaches it only after the base class has torn the
 * view down. The BaseView methods pass presenter requests on to the base fragment's loading
 * dialog, to the view lifecycle and to short toasts.
 */
package me.charity.core.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;



import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import javax.inject.Inject;

import mvp.BaseView;
import mvp.IPresenter;

/**
 * A binding fragment with one presenter of type P, injected into mvpPresenter (see the screen's
 * Hilt_ base), attached to this fragment as V while its view exists: from onViewCreated, before
 * the init hooks run, to onDestroyView.
 */
public abstract class BaseMvpFragment<VB extends ViewBinding, V extends BaseView, P extends IPresenter<V>>
        extends BaseBindingFragment<VB> implements BaseView {

    @Inject
    protected P mvpPresenter;

    public P getPresenter() {
        return mvpPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Null when nothing was injected; the fragment then runs without a presenter, and
        // getPresenter returns null.
        if (mvpPresenter != null) {
            // The cast is unchecked: nothing here verifies that the concrete subclass is a V.
            mvpPresenter.attachView((V) this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    @Override
    public LifecycleOwner bindLifecycleOwner() {
        // This is the view's lifecycle, not the fragment's, so requests bound to it end when the
        // view is destroyed even if the fragment stays on the back stack.
        return getViewLifecycleOwner();
    }

    @Override
    public Context getMyContext() {
        return requireContext();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void showLoading(String msg, boolean cancelable) {
        showLoadingDialog(msg, cancelable);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showSuccess(String message) {
        // getContext is null once the fragment is detached, so a late result or an empty message
        // shows nothing instead of throwing.
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFailed(String message) {
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
