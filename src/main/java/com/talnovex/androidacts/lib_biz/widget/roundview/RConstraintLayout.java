package com.talnovex.androidacts.lib_biz.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnovex.androidacts.lib_biz.R;

/**
 * A ConstraintLayout with a rounded background: attrs ri_corner_radius and ri_background_color; the
 * children are clipped to the rounded outline.
 */
public class RConstraintLayout extends ConstraintLayout {

    public RConstraintLayout(Context context) {
        this(context, null);
    }

    public RConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RViewGroup);
        final float radius = a.getDimension(R.styleable.RViewGroup_ri_corner_radius, 0f);
        if (a.hasValue(R.styleable.RViewGroup_ri_background_color)) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(radius);
            background.setColor(a.getColor(R.styleable.RViewGroup_ri_background_color, 0));
            setBackground(background);
        }
        a.recycle();
        if (radius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            setClipToOutline(true);
        }
    }
}
