/*
 * Lazily created singleton that sends image requests to one shared cached thread pool; each
 * loadImage call queues an ImageLoadTask holding the URL and callback.
 */
package app.image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

    public static final String TAG = "l1iiII1i1Ii1lil";
    //线程池
    public ExecutorService executor = Executors.newCachedThreadPool();
    public static volatile ImageLoader instance;

    /**
     * 单例模式
     */
    public static ImageLoader getInstance() {
        //线程安全
        if (instance == null) {
            synchronized (ImageLoader.class) {
                // Rechecked under the lock so threads racing past the first check create only one
                // instance.
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 添加图片请求到线程池
     */
    public void loadImage(final String url, BitmapCallback callback) {

        executor.execute(new ImageLoadTask(url, callback));
    }

}
