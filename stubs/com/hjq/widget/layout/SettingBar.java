// Stand-in for the getActivity Widget library's SettingBar (not served): one settings row, a left and a right text, a right icon; android:text in XML is the left text.
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingBar extends LinearLayout {
    private final TextView leftView;
    private final TextView rightView;
    private Drawable rightIcon;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        rightView = new TextView(context);
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
            leftView.setText(a.getText(0));
            a.recycle();
        }
    }

    public SettingBar setLeftText(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public CharSequence getLeftText() {
        return leftView.getText();
    }

    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return rightView.getText();
    }

    /** The icon shown after the right text; the first argument (the text's start icon) is kept as given. */
    public SettingBar setRightIcon(Drawable start, Drawable end) {
        rightIcon = end;
        rightView.setCompoundDrawablesWithIntrinsicBounds(start, null, end, null);
        return this;
    }

    public Drawable getRightIcon() {
        return rightIcon;
    }
}
