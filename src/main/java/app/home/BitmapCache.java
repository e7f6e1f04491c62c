/*
 * Keeps bitmaps keyed by path behind weak references, so an entry lives only while something else
 * still holds the bitmap. get returns null for a missing key, for a bitmap that has been
 * collected, or after clear. remove recycles the bitmap, and clear recycles every entry and then
 * nulls the map. After clear, put and get do nothing.
 */
package app.home;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

public class BitmapCache {

    public HashMap<String, WeakReference<Bitmap>> cache = new HashMap<>();

    /**
     * Default-argument bridge: when bit value 2 is set in defaults, removeFromCache is forced to
     * false, so a call with defaults 2 only recycles the bitmap.
     */
    public static void remove$default(BitmapCache bitmapCache, String path, boolean removeFromCache, int defaults, Object marker) {
        if ((defaults & 2) != 0) {
            removeFromCache = false;
        }
        bitmapCache.remove(path, removeFromCache);
    }

    public final Bitmap get(String path) {
        WeakReference<Bitmap> bitmapRef;

        HashMap<String, WeakReference<Bitmap>> hashMap = this.cache;
        return (hashMap == null || (bitmapRef = hashMap.get(path)) == null) ? null : bitmapRef.get();
    }

    public final void put(String path, Bitmap bitmap) {
        HashMap<String, WeakReference<Bitmap>> hashMap = this.cache;
        if (hashMap != null) {
            hashMap.put(path, new WeakReference<>(bitmap));
        }
    }

    /**
     * The bitmap is recycled even when removeFromCache is false, which leaves the key mapped to a
     * recycled bitmap. Nothing happens when get finds no live bitmap, and any exception thrown
     * inside is swallowed.
     */
    public final void remove(String path, boolean removeFromCache) {
        try {
            Bitmap bitmap = get(path);
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (removeFromCache) {
                    HashMap<String, WeakReference<Bitmap>> hashMap = this.cache;
                    if (hashMap != null) {
                        hashMap.remove(path);
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    public final void clear() {
        HashMap<String, WeakReference<Bitmap>> hashMap = this.cache;
        if (hashMap != null) {
            Set<String> keySet = hashMap.keySet();
            if (keySet != null) {
                // Passes false so the map is not changed while its key set is being iterated,
                // which would throw ConcurrentModificationException; the map is emptied afterwards
                // in one step.
                for (String key : keySet) {
                    remove$default(this, key, false, 2, null);
                }
            }
        }

        HashMap<String, WeakReference<Bitmap>> hashMap2 = this.cache;
        if (hashMap2 != null) {
            hashMap2.clear();
        }

        // Nulling the map disables the cache for good: from here on put ignores bitmaps and get
        // returns null.
        this.cache = null;
    }

    public final HashMap<String, WeakReference<Bitmap>> getCache() {
        return cache;
    }
}
