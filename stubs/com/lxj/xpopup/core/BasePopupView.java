// Stand-in for XPopup (not served): a popup view laid over the activity's decor view that inflates getImplLayoutId().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Shows and hides in one synchronous step on the activity's decor view, with no dialog window,
 * animation or shadow fade, unlike XPopup.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();

    private View implView;
    private boolean created;
    private boolean showing;
    private Runnable afterDismiss;
    private Lifecycle boundLifecycle;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            destroy();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        // a tap that reaches the overlay itself is a tap outside the popup's content
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
    }

    /** The layout inflated as the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 means no limit. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** 0 means no limit. */
    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /** Called once, on the first show after creation, with the content inflated. */
    protected void onCreate() {}

    protected void onShow() {}

    protected void onDismiss() {}

    protected void onDestroy() {}

    /** Where the content sits in the overlay; subclasses place it centred or at the bottom. */
    protected FrameLayout.LayoutParams createContentParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        View anchor = popupInfo.atView;
        if (anchor != null) {
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            lp.gravity = Gravity.TOP | Gravity.START;
            PopupPosition position = popupInfo.popupPosition == null ? PopupPosition.Bottom : popupInfo.popupPosition;
            switch (position) {
                case Top:
                    lp.gravity = Gravity.BOTTOM | Gravity.START;
                    lp.leftMargin = at[0];
                    lp.bottomMargin = Math.max(0, getRootHeight(anchor) - at[1]);
                    break;
                case Left:
                    lp.gravity = Gravity.TOP | Gravity.END;
                    lp.topMargin = at[1];
                    lp.rightMargin = Math.max(0, anchor.getRootView().getWidth() - at[0]);
                    break;
                case Right:
                    lp.leftMargin = at[0] + anchor.getWidth();
                    lp.topMargin = at[1];
                    break;
                default:
                    lp.leftMargin = at[0];
                    lp.topMargin = at[1] + anchor.getHeight();
                    break;
            }
            lp.leftMargin += popupInfo.offsetX;
            lp.topMargin += popupInfo.offsetY;
        }
        return lp;
    }

    private static int getRootHeight(View anchor) {
        return anchor.getRootView().getHeight();
    }

    /** Inflates the content view; overridden where the content is built in code. */
    protected View createImplView() {
        int layoutId = getImplLayoutId();
        if (layoutId == 0) {
            return new FrameLayout(getContext());
        }
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    public View getPopupImplView() {
        if (implView == null) {
            implView = createImplView();
            // taps on the content must not count as taps outside
            implView.setClickable(true);
            addView(implView, createContentParams());
        }
        return implView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (implView == null) return;
        int maxW = getMaxWidth();
        int maxH = getMaxHeight();
        boolean tooWide = maxW > 0 && implView.getMeasuredWidth() > maxW;
        boolean tooTall = maxH > 0 && implView.getMeasuredHeight() > maxH;
        if (tooWide || tooTall) {
            implView.measure(
                    MeasureSpec.makeMeasureSpec(tooWide ? maxW : implView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(tooTall ? maxH : implView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        getPopupImplView();
        if (!created) {
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (activity instanceof LifecycleOwner && boundLifecycle == null) {
            boundLifecycle = ((LifecycleOwner) activity).getLifecycle();
            boundLifecycle.addObserver(hostObserver);
        }
        // Runs within show() itself; XPopup calls onShow only after the show animation has ended.
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        showing = false;
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        // The action given to dismissWith runs synchronously here, before any destroy, while
        // XPopup runs it once the dismiss animation is over.
        Runnable next = afterDismiss;
        afterDismiss = null;
        if (next != null) next.run();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Dismisses, then runs the given action once the popup is gone. */
    public void dismissWith(Runnable runnable) {
        afterDismiss = runnable;
        dismiss();
    }

    /** Releases the content; the next show inflates and creates it again. */
    public void destroy() {
        if (boundLifecycle != null) {
            boundLifecycle.removeObserver(hostObserver);
            boundLifecycle = null;
        }
        if (!created) return;
        onDestroy();
        created = false;
        removeAllViews();
        implView = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                boolean handled = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this);
                if (!handled && popupInfo.isDismissOnBackPressed) dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
