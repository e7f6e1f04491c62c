/*
 * The view is built in code: a centered vertical column holds a ProgressBar over a white TextView,
 * on a translucent dark backing. The window has a transparent background and no dim, so only that
 * box shows over the screen. show(message, cancelable) resets the text and cancel rule on every
 * call but calls show() only while hidden, so one instance serves successive messages.
 */
package me.charity.core.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The base screens' loading indicator: a spinner with an optional message. */
public class LoadingDialog extends Dialog {

    private final TextView mMessageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 24 dp in pixels; at density 2.0 that is 48 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setGravity(Gravity.CENTER);
        content.addView(mMessageView);
        content.setBackgroundColor(0xB3000000);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    public void show(String message, boolean cancelable) {
        mMessageView.setText(message);
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
        setCancelable(cancelable);
        // Outside touches never cancel; cancelable governs only the back key.
        setCanceledOnTouchOutside(false);
        if (!isShowing()) {
            show();
        }
    }
}
