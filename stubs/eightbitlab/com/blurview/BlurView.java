// Stand-in for BlurView (not served): a FrameLayout that keeps the blur settings and draws the overlay colour (no live blur renderer).
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private ViewGroup blurRoot;
    private BlurAlgorithm algorithm;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private int overlayColor;
    private boolean blurEnabled = true;
    private boolean blurAutoUpdate = true;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Blurs what rootView shows behind this view with the given algorithm. */
    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        if (this.algorithm != null && this.algorithm != algorithm) this.algorithm.destroy();
        this.blurRoot = rootView;
        this.algorithm = algorithm;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        // Only the flag is kept here; the library uses it to re-blur on each frame.
        blurAutoUpdate = enabled;
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
        return this;
    }

    public ViewGroup getBlurRoot() {
        return blurRoot;
    }

    public BlurAlgorithm getBlurAlgorithm() {
        return algorithm;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    /**
     * This stub never calls the algorithm and draws no blurred background, only the overlay
     * colour; the library draws a blurred copy of the root view's content behind this view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // the overlay tints what lies behind the children
        if (blurEnabled && overlayColor != 0) canvas.drawColor(overlayColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (algorithm != null) algorithm.destroy();
    }
}
