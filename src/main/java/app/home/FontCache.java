/*
 * Loads typefaces either from the fonts asset folder or from a file path, and memoizes both kinds
 * in one static map keyed by the name or path exactly as given. Both loaders lock that map, so
 * concurrent calls load each key only once. An empty or null key maps to Typeface.DEFAULT. When a
 * load fails, null is returned and nothing is cached, so the next call tries again.
 */
package app.home;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

public class FontCache {
    public static final String UNIDREAM_LED_FONT_FILE = "UnidreamLED.ttf";
    public static final String DOT_MATRIX_FONT_FILE = "6px2bus.ttf";
    public static final SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap<>();

    public static Typeface loadAssetTypeface(Context context, String fileName) {
        synchronized(typefaceCache) {
            if (!typefaceCache.containsKey(fileName)) {
                try {
                    // The asset path is built under fonts/, so for example "UnidreamLED.ttf" is
                    // read from fonts/UnidreamLED.ttf.
                    Typeface t = TextUtils.isEmpty(fileName) ? Typeface.DEFAULT
                            : Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", fileName));

                    typefaceCache.put(fileName, t);
                } catch (RuntimeException e) {
                    // Catch any exception thrown when attempting to load the font
                    // asset file
                    return null;
                }
            }
            return typefaceCache.get(fileName);
        }
    }

    /**
     * Shares typefaceCache with the asset loader, so a file path that equals an asset name returns
     * whichever typeface was cached first.
     */
    public static Typeface loadFileTypeface(Context context, String filePath) {
        synchronized(typefaceCache) {
            if (!typefaceCache.containsKey(filePath)) {
                try {
                    Typeface t = TextUtils.isEmpty(filePath) ? Typeface.DEFAULT
                            : Typeface.createFromFile(filePath);

                    typefaceCache.put(filePath, t);
                } catch (RuntimeException e) {
                    // Catch any exception thrown when attempting to load the font
                    // file
                    return null;
                }
            }
            return typefaceCache.get(filePath);
        }
    }
}
