package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One image request of ImageLoader: fetches the url and decodes it; the callback gets the bitmap
 * (on this worker thread) only when both succeed.
 */
public class ImageLoadTask implements Runnable {
    private final String url;
    private final BitmapCallback callback;

    public ImageLoadTask(String url, BitmapCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap != null && callback != null) callback.onBitmapLoaded(bitmap);
        } catch (Exception ignored) {
            // no icon: the tab keeps the one it shows
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
