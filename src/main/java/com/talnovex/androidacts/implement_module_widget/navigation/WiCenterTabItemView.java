package com.talnovex.androidacts.implement_module_widget.navigation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The middle tab of a tab bar: a tab item whose icon is drawn larger than the label.
 */
public class WiCenterTabItemView extends WiTabItemView {

    public WiCenterTabItemView(Context context) {
        super(context);
        enlargeIcon();
    }

    public WiCenterTabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        enlargeIcon();
    }

    private void enlargeIcon() {
        imageView.getLayoutParams().width *= 2;
        imageView.getLayoutParams().height *= 2;
    }
}
