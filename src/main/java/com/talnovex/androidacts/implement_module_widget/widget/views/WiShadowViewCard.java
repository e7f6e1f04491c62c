package com.talnovex.androidacts.implement_module_widget.widget.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/**
 * The card behind a widget preview in the widget list: a CardView with rounded corners and a
 * light shadow.
 */
public class WiShadowViewCard extends CardView {

    public WiShadowViewCard(Context context) {
        this(context, null);
    }

    public WiShadowViewCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WiShadowViewCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        setRadius(12 * density);
        setCardElevation(2 * density);
    }
}
