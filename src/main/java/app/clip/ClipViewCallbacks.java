/*
 * Hooks a host view group forwards to a clip helper: layout changes and each draw pass.
 */
package app.clip;

import android.graphics.Canvas;

public interface ClipViewCallbacks {
    /**
     * ViewGroup在大小变化时调用，重新设置Path
     */
    void onLayout(boolean changed, int l, int t, int r, int b);

    /**
     * 绘制回调
     */
    void draw(Canvas canvas);
}
