/*
 * An AppCompatTextView subclass that adds no behaviour of its own; each of its three constructors
 * passes its arguments unchanged to the matching superclass constructor, so it can be built in
 * code or inflated from XML.
 */
package com.talnovex.androidacts.lib_biz.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a tips row; a plain TextView.
 */
public class ExtractKeywordTextView extends AppCompatTextView {

    public ExtractKeywordTextView(Context context) {
        super(context);
    }

    public ExtractKeywordTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtractKeywordTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
