/*
 * Paint that can be built with a Porter-Duff transfer mode, ignores text locale changes, and
 * clamps alpha to 0–255.
 */
package graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import androidx.core.math.MathUtils;

public class AlphaPaint extends Paint {
    public AlphaPaint() {
        super();
    }

    public AlphaPaint(int flags) {
        super(flags);
    }

    public AlphaPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // 重写setTextLocales方法
    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
        // 空实现
    }

    @Override
    public void setAlpha(int alpha) {
        // Below API 30 the alpha goes straight into the color's top byte. For example, alpha 128
        // on 0xFF336699 gives 0x80336699, and alpha 300 is clamped to 255.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Implement alpha support for API levels below 30
            int color = getColor();
            int alphaValue = MathUtils.clamp(alpha, 0, 255);
            // Clearing the old alpha byte first stops the OR below from merging old and new alpha
            // bits.
            color = color & 0x00FFFFFF;
            color = color | (alphaValue << 24);
            setColor(color);
        } else {
            super.setAlpha(MathUtils.clamp(alpha, 0, 255));
        }
    }

}
