package me.charity.core.base.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;



import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import launcher.WiBindingHelper;
import me.charity.core.base.LoadingDialog;
import me.charity.core.base.TypeArguments;
import me.charity.core.bean.EventBusMessageEvent;

/**
 * Base of the app's fragments. The view is mBinding, inflated from the binding class the
 * subclass gives as VB. Once it exists: initView(), initListeners(), initData(), in that order.
 * loadData() runs once, when the fragment first resumes (first shown), or already when it
 * first starts if isLazyLoadDisabled(). While isEventBusEnabled(), bus events arrive in
 * messageEventBusMain and stickyMessageEventBusMain.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment
        implements View.OnClickListener {

    private static final String TAG = "BaseBindingFragment";

    protected VB mBinding;

    /** Starts activities for a result; registered with this fragment when it is made. */
    public final WiBindingHelper mStartActivityLauncher = new WiBindingHelper(this);

    private LoadingDialog mLoadingDialog;
    private boolean mDataLoaded;

    public VB getBinding() {
        return mBinding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ARouter.getInstance().inject(this);
        } catch (RuntimeException e) {
            Log.w(TAG, "route extras not injected: " + e);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mBinding = TypeArguments.inflateBinding(this, BaseBindingFragment.class, inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDataLoaded = false;
        if ((isEventBusEnabled() || isLoginRequired()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        setupView();
        initListeners();
        initData();
        if (isLoginRequired()) {
            refreshLoginState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isLazyLoadDisabled()) {
            loadDataOnce();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDataOnce();
        onPageVisible();
    }

    /** Each time the page shows (on resume). */
    public void onPageVisible() {
    }

    private void loadDataOnce() {
        if (!mDataLoaded) {
            mDataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public void initView() {
    }

    /** Sets the page's views up, once per view, right after initView(). */
    public void setupView() {
    }

    /**
     * True for a page of the signed-in user: refreshLoginState() then runs once its view is set up
     * and again after each login ("EventLogin_1").
     */
    public boolean isLoginRequired() {
        return false;
    }

    /** Shows the page for the current login; see isLoginRequired(). */
    public void refreshLoginState() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    /** Loads the page's data; runs once per view, see isLazyLoadDisabled(). */
    public void loadData() {
    }

    /** False: loadData() waits until the fragment is first shown. */
    public boolean isLazyLoadDisabled() {
        return false;
    }

    /** Loads the page's data again. */
    public void autoRefresh() {
        loadData();
    }

    /** Makes this fragment the click listener of each given view (null entries are skipped). */
    public void addOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void showLoadingDialog(String msg) {
        showLoadingDialog(msg, true);
    }

    public void showLoadingDialog(String msg, boolean cancelable) {
        if (getContext() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(requireContext());
        }
        mLoadingDialog.show(msg, cancelable);
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** Whether this fragment's view receives bus events; false unless overridden. */
    public boolean isEventBusEnabled() {
        return false;
    }

    public void messageEventBusMain(EventBusMessageEvent messageEvent) {
    }

    /** Gets the events too, and also the last sticky event posted before the view was made. */
    public void stickyMessageEventBusMain(EventBusMessageEvent messageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessageEvent messageEvent) {
        if (isLoginRequired() && "EventLogin_1".equals(messageEvent.getEventCode())) {
            refreshLoginState();
        }
        messageEventBusMain(messageEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyMessageEvent(EventBusMessageEvent messageEvent) {
        stickyMessageEventBusMain(messageEvent);
    }
}
