/*
 * Makes a centred text badge draggable: with draggable off it acts as a plain text view. With it
 * on, each touch sequence moves the view by translation from the down point, then on release
 * either hides it or puts it back.
 */
package com.talnovex.androidacts.implement_module_widget.navigation.dragview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tab's reminder badge. When draggable, it follows the finger and is dismissed (hidden) when let
 * go farther than DISMISS_DISTANCE_DP from where it sits; nearer, it springs back.
 */
public class WiDraggableFlagView extends AppCompatTextView {
    /**
     * Converted to pixels on release: at density 2.75 the limit is 110px.
     */
    private static final float DISMISS_DISTANCE_DP = 40f;

    private boolean draggable;
    /**
     * Raw screen coordinates of the down event, so moving the view does not shift the reference
     * point.
     */
    private float downX;
    private float downY;

    public WiDraggableFlagView(Context context) {
        this(context, null);
    }

    public WiDraggableFlagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // Keeps a scrolling parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on down is what makes the view receive the later move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float limit = DISMISS_DISTANCE_DP * getResources().getDisplayMetrics().density;
                // Cancel never dismisses. At density 3 the limit is 120px, and a release at offset
                // 90,90 is about 127px away, so the badge hides.
                boolean dismissed = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(getTranslationX(), getTranslationY()) > limit;
                setTranslationX(0);
                setTranslationY(0);
                if (dismissed) setVisibility(View.GONE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
