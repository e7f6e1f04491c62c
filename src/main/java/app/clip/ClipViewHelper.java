/*
 * Clips a view group's drawn content to the shape a ClipPathManager creator returns. attach stores
 * the view and picks a software layer and a Porter-Duff mode by API level. invalidateClip and
 * onLayout set the dirty flag. The next draw rebuilds the paths at canvas size and paints them
 * over the content, so only the inside of the shape stays visible.
 */
package app.clip;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

public class ClipViewHelper implements ClipViewCallbacks {
    public View view;
    public boolean clipLayout;
    public final Paint paint;
    public PorterDuffXfermode dstOutMode;
    public PorterDuffXfermode dstInMode;

    // Drawn for api <= 27
    public final Path clipPath;

    // Drawn for api >= 28
    public final Path maskPath;

    public ClipPathManager clipPathManager;

    /**
     * Starts true so the first draw builds the paths; invalidateClip sets it and draw clears it.
     */
    public boolean dirty = true;

    public ClipViewHelper() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        clipPath = new Path();
        maskPath = new Path();
        clipPathManager = new ClipPathManager();
    }

    /**
     * 更新蒙层的Path
     *
     * @param width  裁剪的宽度
     * @param height 裁剪的高度
     */
    public final void updateClipPath(int width, int height) {
        // The mask is sized from the view itself, not from the arguments. When width or height is
        // not positive, the clip path keeps its last shape and the mask stays a full rectangle.
        maskPath.reset();
        maskPath.addRect(0, 0, getView().getWidth() * 1.0f
                , getView().getHeight() * 1.0f
                , Path.Direction.CW);

        if (width > 0 && height > 0) {
            clipPathManager.updatePath(width, height);
            clipPath.reset();
            clipPath.set(clipPathManager.getPath());

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                // On API 28 and up the mask becomes the view rectangle minus the clip shape, which
                // draw then erases with DST_OUT.
                maskPath.op(clipPath, Path.Op.DIFFERENCE);
            }

            // Re-apply the outline provider when the view is elevated
            if (ViewCompat.getElevation(getView()) > 0) {
                try {
                    // Reassigning the current provider makes the view recompute its outline; any
                    // failure is only logged.
                    getView().setOutlineProvider(getView().getOutlineProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        getView().postInvalidate();
    }

    public boolean isClipEnabled() {
        // Requires attach to have stored a ViewGroup with clipLayout true; otherwise draw,
        // onLayout and the rest of attach do nothing.
        return getView() != null
                && getView() instanceof ViewGroup
                && clipLayout;
    }

    public View getView() {
        return view;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isClipEnabled()) {
            return;
        }

        if (dirty) {
            // Sized to the canvas, e.g. a 300x200 canvas gives the creator width 300 and height
            // 200.
            updateClipPath(canvas.getWidth(), canvas.getHeight());
            dirty = false;
        }

        // api <= 27 draws the clip path, newer versions draw the mask path
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(clipPath, paint);
        } else {
            canvas.drawPath(maskPath, paint);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!isClipEnabled()) {
            return;
        }
        if (changed) {
            invalidateClip();
        }
    }

    public void attach(View view, boolean clipLayout, ClipPathManager.ClipPathCreator clipPathCreator) {
        this.view = view;
        this.clipLayout = clipLayout;
        if (!isClipEnabled()) {
            return;
        }
        getView().setDrawingCacheEnabled(true);
        getView().setWillNotDraw(false);

        // Both branches keep only the inside of the shape: DST_IN keeps content under the painted
        // clip path, and DST_OUT erases content under the painted outside mask.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(dstInMode);
            getView().setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        } else {
            paint.setXfermode(dstOutMode);
            getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        clipPathManager.setClipPathCreator(clipPathCreator);
        invalidateClip();
    }

    public void invalidateClip() {
        // Needs a prior attach, since getView is used here without a null check.
        dirty = true;
        getView().postInvalidate();
    }
}
