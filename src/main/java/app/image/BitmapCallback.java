/*
 * Callback through which a loaded Bitmap is handed back to whoever requested it.
 */
package app.image;

import android.graphics.Bitmap;

public interface BitmapCallback {


    public void onBitmapLoaded(Bitmap bitmap);
}
