/*
 * Static UI helpers: choosing an image scale type from the screen aspect, widening touch targets
 * through a parent TouchDelegate, tinting drawables, clipboard and keyboard calls, music stream
 * volume, small string cuts, and click throttling. The touch-area and ellipsis helpers put off
 * their work with view.post or a pre-draw listener until layout has given the view its size.
 * lastClickTime is static state shared by every isRapidClick caller, so all callers are throttled
 * together.
 */
package app.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class ViewUtils {
    public static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Time of the last accepted click. Starting at 0 makes the first call always accepted.
     */
    public static long lastClickTime = 0;

    public static void scaleImageType(
            @NonNull Drawable drawable,
            ImageView imageView) {

        int scrWidth = ScreenUtils.getScreenWidth();
        int scrHeight = ScreenUtils.getScreenHeight();
        int width = drawable.getIntrinsicWidth();

        // Landscape or square images, and a zero screen side or zero width, fall back to
        // FIT_CENTER. The zero checks keep the ratio below from being infinite.
        if (scrWidth == 0 || scrHeight == 0 || width == 0 ||
                width >= drawable.getIntrinsicHeight()) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if ((drawable.getIntrinsicHeight() * 1f / width) / (scrWidth * 1f / scrHeight) > 1) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Returns false for a null view or one that is not an EditText. X is taken from getRawX and Y
     * from getY, each compared with the view's window location, and a touch exactly on an edge
     * counts as outside.
     */
    public static boolean isTouchOutsideEditText(View view, MotionEvent event) {
        boolean isOutside = false;
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            if (!(event.getRawX() > left && event.getRawX() < right
                    && (event.getY() > top && event.getY() < bottom))) {
                isOutside = true;
            }
        }

        return isOutside;
    }

    /**
     * The color resource is resolved to a color int before tinting, so colorResId must be a
     * resource id, not a color.
     */
    public static Drawable getTintedDrawable(Context context, int drawableResId, int colorResId) {
        return tint(ContextCompat.getDrawable(context, drawableResId),
                                                            ContextCompat.getColor(context, colorResId));
    }

    public static Drawable tint(Drawable drawable, int color) {
        // Mutating gives the drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    public static void expandTouchAreaSmall(final View view) {
        // Posted so that getHitRect reads real bounds after layout. The delegate goes on the
        // parent, which holds only one TouchDelegate, so a later call on a sibling replaces this
        // one.
        view.post(new Runnable() {
            @Override public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= SizeUtils.dp2px(20); // Extend touch area to the left
                bounds.right += SizeUtils.dp2px(30); // Extend touch area to the right
                bounds.top -= SizeUtils.dp2px(10); // Extend touch area upwards
                bounds.bottom += SizeUtils.dp2px(10); // Extend touch area downwards
                ((View) view.getParent()).setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    /**
     * Works like expandTouchAreaSmall but adds 50dp on every side.
     */
    public static void expandTouchAreaLarge(final View view) {
        view.post(new Runnable() {
            @Override public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= SizeUtils.dp2px(50);
                bounds.right += SizeUtils.dp2px(50);
                bounds.top -= SizeUtils.dp2px(50);
                bounds.bottom += SizeUtils.dp2px(50);
                ((View) view.getParent()).setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    /**
     * expandPadding is in dp and added to each side equally; for example, 8 makes the rect 16dp
     * wider and 16dp taller than the hit rect.
     */
    public static void expandTouchArea(final View view, int expandPadding) {
        view.post(new Runnable() {
            @Override public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= SizeUtils.dp2px(expandPadding);
                bounds.right += SizeUtils.dp2px(expandPadding);
                bounds.top -= SizeUtils.dp2px(expandPadding);
                bounds.bottom += SizeUtils.dp2px(expandPadding);
                ((View) view.getParent()).setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static void copyToClipboard(CharSequence text) {
        // Uses the application context from Utils.getApp, so the caller needs no context; "text"
        // is only the clip label.
        ClipboardManager clipboard = (ClipboardManager)
                Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * The end marker is searched for only after the whole start match, so the two markers never
     * overlap. For example, "a[b]c" with "[" and "]" finds start 1 and end 3 and returns "b"; if
     * either marker is missing, null is returned.
     */
    public static String substringBetween(String text, String start, String end) {
        // Find the index of the first occurrence of the start substring
        int startIndex = text.indexOf(start);
        if (startIndex == -1) {
            // start substring is not found
            return null;
        }

        // Find the index of the first occurrence of the end substring after the start substring
        int endIndex = text.indexOf(end, startIndex + start.length());
        if (endIndex == -1) {
            // end substring is not found
            return null;
        }

        // Return the substring between the start and end substrings
        return text.substring(startIndex + start.length(), endIndex);
    }

    /**
     * Focus is forced first so that showSoftInput has a focused target; flag 0 asks for the
     * keyboard with no extra flags.
     */
    public static void focusAndShowKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    // This function determines whether text is too long for the given view and sets the end to ellipsize and shows or hides the given view.
    public static void ellipsizeOnOverflow(final TextView textView, final String text, final int maxLines, final View moreView) {
        if (textView == null) {
            return;
        }

        // Attach a pre-draw listener to the text view.
        textView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        // Measured in onPreDraw because the width and line count are only known
                        // after layout. Total text width is compared against width times lines:
                        // with maxLines 2, two lines, width 300 and text measuring 650, 650 is
                        // more than 600, so the text is ellipsized and moreView is shown.
                        int textViewWidth = textView.getWidth();
                        int lines = textView.getLineCount();
                        float lineWidth = textView.getPaint().measureText(text);

                        if (lines < maxLines || (lines == maxLines && lineWidth <= textViewWidth * lines)) {
                            textView.setEllipsize(null);
                            moreView.setVisibility(View.GONE);
                        } else {
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            moreView.setVisibility(View.VISIBLE);
                        }

                        // Removed after one pass so the check runs once; returning true lets this
                        // frame draw.
                        textView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                }
        );
    }

    /**
     * A click is accepted, and its time recorded, only when at least intervalMs has passed since
     * the last accepted click; rejected clicks do not move the window. With 1000, clicks at 0, 600
     * and 1100 ms give accepted, rapid, accepted.
     */
    public static boolean isRapidClick(int intervalMs) {
        long currentTime = System.currentTimeMillis();
        boolean isRapid = currentTime - lastClickTime < intervalMs;
        if (!isRapid) {
            lastClickTime = currentTime;
        } else {
            return true;
        }
        return false;
    }

    public static void setVolumeHalf(Context context) {
        if (context == null) return;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Half the music stream maximum, rounded down by integer division, so a maximum of 15
        // gives 7; FLAG_PLAY_SOUND plays the volume-change sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1 * streamMaxVolume / 2, AudioManager.FLAG_PLAY_SOUND);
    }

    public static void setVolumeZero(Context context) {
        if (context == null) return;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Returns the current music stream volume, or 0 when context is null.
     */
    public static int getVolume(Context context) {
        if (context == null) return 0;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Strings longer than 7 characters are cut to their first chars characters plus "...". For
     * example, "abcdefghij" with 5 gives "abcde...". The 7 does not depend on chars.
     */
    public static String truncate(String str, int chars) {
        if (str.length() > 7) {
            return str.substring(0, chars) + "...";
        }
        return str;
    }

    /**
     * Returns the character one past where charSequence first starts, or null when it is absent or
     * starts at the last index. For example, "key=v" with "=" finds index 3 and returns "v".
     */
    public static String charAfter(String str, String charSequence) {
        int index = str.indexOf(charSequence);
        if (index != -1 && index < str.length() - 1) {
            return String.valueOf(str.charAt(index + 1));
        } else {
            return null;
        }
    }

    // Function to disable a view and enable it again after a certain duration
    public static void disableTemporarily(View view, long durationMs) {
        // Disable the view
        view.setEnabled(false);

        // Schedule a task to enable the view after the specified duration
        view.postDelayed(() -> enableView(view), durationMs);
    }

    // Function to enable the view
    public static void enableView(View view) {
        // Enable the view
        view.setEnabled(true);
    }
}
